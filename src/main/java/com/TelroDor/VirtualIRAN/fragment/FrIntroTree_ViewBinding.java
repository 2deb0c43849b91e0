/*
 * Fills FrIntroTree's image and two-label list from the inflated view, in the order init indexes
 * them, and nulls them on unbind. Each lookup is required, so a missing or mistyped view throws
 * during construction.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class FrIntroTree_ViewBinding implements Unbinder {
  private FrIntroTree target;

  @UiThread
  public FrIntroTree_ViewBinding(FrIntroTree target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.imgFragThree, "field 'img'", ImageView.class);
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblOneIntroTree, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblTwoIntroTree, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FrIntroTree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // silently repeating.
    this.target = null;

    target.img = null;
    target.Lbls = null;
  }
}
