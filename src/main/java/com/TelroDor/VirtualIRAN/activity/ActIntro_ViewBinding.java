/*
 * Binds ActIntro's Previous label, pager, indicator and button by id. It wires two click targets:
 * the label calls ClickIntro and the button calls ClickStart. Each click view is kept in a field
 * so unbind can remove its listener after the fields on ActIntro are nulled. unbind may run only
 * once.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

import me.relex.circleindicator.CircleIndicator;

public class ActIntro_ViewBinding implements Unbinder {
  private ActIntro target;

  /**
   * Kept so unbind can detach the ClickIntro listener from the same view.
   */
  private View lblIntroView;

  private View btnStartView;

  @UiThread
  public ActIntro_ViewBinding(final ActIntro target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click target, so it is looked up once and then cast
    // to TextView with castView.
    view = Utils.findRequiredView(source, R.id.lblStartIntro, "field 'LblIntro' and method 'ClickIntro'");
    target.LblIntro = Utils.castView(view, R.id.lblStartIntro, "field 'LblIntro'", TextView.class);
    lblIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickIntro();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerIntro, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicatior, "field 'circleIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.btnStartActIntro, "field 'BtnStart' and method 'ClickStart'");
    target.BtnStart = Utils.castView(view, R.id.btnStartActIntro, "field 'BtnStart'", TextView.class);
    btnStartView = view;
    // Debounced like the label, so quick repeated taps collapse into one ClickStart call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActIntro target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LblIntro = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.BtnStart = null;

    // Both listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    lblIntroView.setOnClickListener(null);
    lblIntroView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
