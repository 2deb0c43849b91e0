/*
 * Binds the RLTwo row into ActBitmap.Rows on top of the parent ActMD360 bindings, and clears it
 * again on unbind.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActBitmap_ViewBinding extends ActMD360_ViewBinding {
  private ActBitmap target;

  @UiThread
  public ActBitmap_ViewBinding(ActBitmap target, View source) {
    super(target, source);

    this.target = target;

    target.Rows = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.RLTwo, "field 'Rows'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    ActBitmap target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rows = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
