/*
 * Assigns the title label and RecyclerView of ActInbox by id and routes clicks on the back image
 * to ClickBack. unbind clears the fields and the listener, and a second call throws because target
 * is already null.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActInbox_ViewBinding implements Unbinder {
  private ActInbox target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View imgBackView;

  @UiThread
  public ActInbox_ViewBinding(final ActInbox target, View source) {
    this.target = target;

    View view;
    target.Lbl = Utils.findRequiredViewAsType(source, R.id.lblTitleActInbox, "field 'Lbl'", TextView.class);
    target.Rv = Utils.findRequiredViewAsType(source, R.id.recyclerInbox, "field 'Rv'", RecyclerView.class);
    // findRequiredView throws if the back image id is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.imgBackActInbox, "method 'ClickBack'");
    imgBackView = view;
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
    ActInbox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lbl = null;
    target.Rv = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
