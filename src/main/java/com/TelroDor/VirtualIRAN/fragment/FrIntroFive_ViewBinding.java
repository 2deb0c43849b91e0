/*
 * Fills FrIntroFive's label list with views found in the inflated layout and clears it again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails here in the
 * constructor. unbind may run only once; a second call throws IllegalStateException.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class FrIntroFive_ViewBinding implements Unbinder {
  private FrIntroFive target;

  @UiThread
  public FrIntroFive_ViewBinding(FrIntroFive target, View source) {
    this.target = target;

    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblSignupFrIntroFive, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblDescriptionFrIntroFive, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FrIntroFive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lbls = null;
  }
}
