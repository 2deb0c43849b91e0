/*
 * Fills FrIntroOne's image, label list and layout list from the inflated view, and clears them on
 * unbind. Lists are built in the same order as the annotation ids, so the indices that
 * FrIntroOne.init relies on match the layout ids listed here. Each lookup is required and typed,
 * so a missing view or one of the wrong class fails while this object is being constructed, before
 * init runs.
 */
package com.TelroDor.VirtualIRAN.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class FrIntroOne_ViewBinding implements Unbinder {
  private FrIntroOne target;

  @UiThread
  public FrIntroOne_ViewBinding(FrIntroOne target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.imgFragOne, "field 'img'", ImageView.class);
    // Twenty entries, in order: the two headings, the nine IntroOne labels, then the nine
    // IntroOneEn labels; reordering these would shift the indices init uses.
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblOneIntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblTwoIntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl1IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl2IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl3IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl4IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl5IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl6IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl7IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl8IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl9IntroOne, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl1IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl2IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl3IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl4IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl5IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl6IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl7IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl8IntroOneEn, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lbl9IntroOneEn, "field 'Lbls'", TextView.class));
    // Index 0 must stay IntroOneFa and index 1 IntroOneEn, since init chooses between them by
    // position.
    target.LL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.IntroOneFa, "field 'LL'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.IntroOneEn, "field 'LL'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FrIntroOne target = this.target;
    // The target is cleared before the fields, so unbind can run only once and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views once bindings are
    // released.
    target.img = null;
    target.Lbls = null;
    target.LL = null;
  }
}
