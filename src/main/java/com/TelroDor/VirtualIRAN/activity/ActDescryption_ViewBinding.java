/*
 * Looks up the two labels of ActDescryption by id and assigns them to its fields, then routes
 * clicks on the back image to ClickBack. unbind undoes all of this and may be called only once,
 * because the target reference is cleared on the first call.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActDescryption_ViewBinding implements Unbinder {
  private ActDescryption target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View imgBackView;

  @UiThread
  public ActDescryption_ViewBinding(final ActDescryption target, View source) {
    this.target = target;

    View view;
    target.Lbl = Utils.findRequiredViewAsType(source, R.id.lblSampleActDescription, "field 'Lbl'", TextView.class);
    target.LblTl = Utils.findRequiredViewAsType(source, R.id.lblTitleActDescryption, "field 'LblTl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackActDescryption, "method 'ClickBack'");
    imgBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls ClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDescryption target = this.target;
    // target is nulled just below, so a second call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lbl = null;
    target.LblTl = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
