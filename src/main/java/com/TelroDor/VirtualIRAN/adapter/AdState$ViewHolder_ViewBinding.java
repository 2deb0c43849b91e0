/*
 * Binds a state row's name label and root layout into one-element lists on an AdState.ViewHolder.
 * unbind nulls both fields and throws on a second call, because the first call clears target.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class AdState$ViewHolder_ViewBinding implements Unbinder {
  private AdState.ViewHolder target;

  @UiThread
  public AdState$ViewHolder_ViewBinding(AdState.ViewHolder target, View source) {
    this.target = target;

    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblNameRecyclerState, "field 'Lbls'", TextView.class));
    // Root is typed as ViewGroup, so the root id can be any layout container.
    target.Root = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rootRecyclerState, "field 'Root'", ViewGroup.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AdState.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Lbls = null;
    target.Root = null;
  }
}
