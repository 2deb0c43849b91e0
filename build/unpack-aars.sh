#!/usr/bin/env bash
# Unpacks every AAR that Maven copied: the classes go where javac (target/classes) or, for the
# test-only androidx.test:monitor, where the tests (target/test-aar-classes) see them; res and the
# manifest stay under target/aar/<name>/ for aapt.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes" "$target/test-aar-classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ -d "$dir" ] && [ "$dir" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  case "$name" in
    androidx.test*) out="$target/test-aar-classes" ;;
    *) out="$target/classes" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$out" || [ $? -eq 11 ]; }
  done
done
exit 0
