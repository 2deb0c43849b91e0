/*
 * Fills FrIntroTwo's image and two-label list from the inflated view, in the index order init
 * relies on, and nulls them on unbind. Each lookup is required, so a missing or wrongly typed view
 * throws during construction.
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

public class FrIntroTwo_ViewBinding implements Unbinder {
  private FrIntroTwo target;

  @UiThread
  public FrIntroTwo_ViewBinding(FrIntroTwo target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.imgFragTwo, "field 'img'", ImageView.class);
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblOneIntroTwo, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblTwoIntroTwo, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FrIntroTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call throws IllegalStateException.
    this.target = null;

    target.img = null;
    target.Lbls = null;
  }
}
