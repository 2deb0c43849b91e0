/*
 * Wires a place row's views into an AdPlace.ViewHolder and clears them again. The constructor
 * looks up each required view by id in the inflated row and assigns it to the holder's fields.
 * unbind nulls those fields. Each list field keeps the order of its ids, which is the order
 * AdPlace reads them by index.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class AdPlace$ViewHolder_ViewBinding implements Unbinder {
  private AdPlace.ViewHolder target;

  @UiThread
  public AdPlace$ViewHolder_ViewBinding(AdPlace.ViewHolder target, View source) {
    this.target = target;

    target.Img = Utils.findRequiredViewAsType(source, R.id.imgRecyclerPlace, "field 'Img'", ImageView.class);
    target.Root = Utils.findRequiredViewAsType(source, R.id.rootRecyclerPlace, "field 'Root'", LinearLayout.class);
    // Index 1 is the RlViewRecyclerPlace layout, which AdPlace shows or hides, so swapping these
    // ids would toggle the other layout.
    target.RL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.RlLockRecyclerPlace, "field 'RL'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.RlViewRecyclerPlace, "field 'RL'", RelativeLayout.class));
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblRecyclerPlace, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblViewRecyclerPlace, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPlace.ViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Img = null;
    target.Root = null;
    target.RL = null;
    target.Lbls = null;
  }
}
