/*
 * Connects the login screen's layout to an ActLogin instance. It finds the phone and code inputs,
 * the action button, the progress bar and six labels by id, and stores them in the target's
 * fields. It then routes taps on three views to the target's ClickAction, CorrectAction and
 * ClickGuset methods. The constructor must run on the UI thread with the already inflated layout
 * as source. unbind reverses the binding by clearing those fields and detaching the listeners, and
 * it may run only once.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActLogin_ViewBinding implements Unbinder {
  private ActLogin target;

  /**
   * Kept so unbind can detach the click listener; it is the same view object stored in target.Btn.
   */
  private View btnActionView;

  private View correctPhoneView;

  private View guestView;

  @UiThread
  public ActLogin_ViewBinding(ActLogin target, View source) {
    this.target = target;

    target.TxtPhone = Utils.findRequiredViewAsType(source, R.id.txtInputActLogin, "field 'TxtPhone'", EditText.class);
    target.TxtAffi = Utils.findRequiredViewAsType(source, R.id.txtAfiiCodeActLogin, "field 'TxtAffi'", EditText.class);
    View view;
    // Looked up once as a plain View so one reference serves both the Btn field and the click
    // listener; a missing id makes the required lookup throw.
    view = Utils.findRequiredView(source, R.id.btnActionActLogin, "field 'Btn' and method 'ClickAction'");
    target.Btn = Utils.castView(view, R.id.btnActionActLogin, "field 'Btn'", Button.class);
    btnActionView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // does not fire ClickAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickAction();
      }
    });
    target.Loading = Utils.findRequiredViewAsType(source, R.id.progressInputActLogin, "field 'Loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.lblCorrectPhoneActLogin, "method 'CorrectAction'");
    correctPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CorrectAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.lblGustActLogin, "method 'ClickGuset'");
    guestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickGuset();
      }
    });
    // The guest and correct-phone labels sit in this list as well as being click targets; the list
    // holds six views in exactly this argument order.
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblNameActLogin, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblVersionActLogin, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblHelpActLogin, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblGustActLogin, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblCorrectPhoneActLogin, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblActLogin, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLogin target = this.target;
    // A second unbind call fails here instead of reaching the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TxtPhone = null;
    target.TxtAffi = null;
    target.Btn = null;
    target.Loading = null;
    target.Lbls = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that call back into the activity.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    correctPhoneView.setOnClickListener(null);
    correctPhoneView = null;
    guestView.setOnClickListener(null);
    guestView = null;
  }
}
