/*
 * Connects ActState to its inflated layout. The constructor finds the search box, recycler and
 * label by id and stores them in the activity's fields. It then wires three views to ClickAll,
 * ClickBack and ClickClear. The clicked views are kept in fields so unbind can detach their
 * listeners and drop every reference, and unbind may run only once.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActState_ViewBinding implements Unbinder {
  private ActState target;

  private View viewRlIranActState;

  private View viewImgBackActState;

  private View viewImgClearActState;

  @UiThread
  public ActState_ViewBinding(ActState target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all three views.
    target.Txt = Utils.findRequiredViewAsType(source, R.id.txtSearchActState, "field 'Txt'", EditText.class);
    target.Rv = Utils.findRequiredViewAsType(source, R.id.recyclerState, "field 'Rv'", RecyclerView.class);
    target.Lbl = Utils.findRequiredViewAsType(source, R.id.lblAllIranActState, "field 'Lbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.RlIranActState, "method 'ClickAll'");
    viewRlIranActState = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the row does not call ClickAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackActState, "method 'ClickBack'");
    viewImgBackActState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearActState, "method 'ClickClear'");
    viewImgClearActState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActState target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Txt = null;
    target.Rv = null;
    target.Lbl = null;

    viewRlIranActState.setOnClickListener(null);
    viewRlIranActState = null;
    viewImgBackActState.setOnClickListener(null);
    viewImgBackActState = null;
    viewImgClearActState.setOnClickListener(null);
    viewImgClearActState = null;
  }
}
