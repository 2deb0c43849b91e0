/*
 * Binds FrIntroFour's single label to a required TextView in the given view. On unbind it nulls
 * that field and its own target reference, so a second unbind throws IllegalStateException.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class FrIntroFour_ViewBinding implements Unbinder {
  private FrIntroFour target;

  @UiThread
  public FrIntroFour_ViewBinding(FrIntroFour target, View source) {
    this.target = target;

    target.Lbl = Utils.findRequiredViewAsType(source, R.id.lblOneIntroFour, "field 'Lbl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrIntroFour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lbl = null;
  }
}
