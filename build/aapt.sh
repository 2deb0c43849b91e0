#!/usr/bin/env bash
# One aapt run over the app's resources and every AAR's: it makes R for the app, for the SDK
# (net.melsafen.jhub.inappsdk) and for each AAR package, and the resource package (resources.ap_)
# that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$1
target=$2
res=(-S "$base/src/main/res")
packages=net.melsafen.jhub.inappsdk
for dir in "$target"/aar/*/; do
  case "$dir" in */androidx.*) continue ;; esac  # androidx.core: classes only (TapTargetView)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$base/src/main/assets" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
