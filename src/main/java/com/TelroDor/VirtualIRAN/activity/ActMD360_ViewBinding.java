/*
 * Binds the 360-degree viewer layout to an ActMD360. The progress bar goes into Loading and the
 * four icons go into Imgs. Taps on the same four icons are routed to GlassClick,
 * ClickLittlePlanet, ClickFinger and ClickGyroscop. unbind clears the two fields and detaches the
 * four listeners, and it throws if called a second time.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActMD360_ViewBinding implements Unbinder {
  private ActMD360 target;

  private View glassView;

  private View littlePlanetView;

  private View fingerView;

  private View gyroscopeView;

  /**
   * Must run on the UI thread with the inflated layout as source; any of the five ids missing from
   * it makes a required lookup throw.
   */
  @UiThread
  public ActMD360_ViewBinding(ActMD360 target, View source) {
    this.target = target;

    target.Loading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'Loading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgVrActVideo, "method 'GlassClick'");
    glassView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not toggle a mode
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GlassClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWorldGridVideo, "method 'ClickLittlePlanet'");
    littlePlanetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLittlePlanet();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFingerActVideo, "method 'ClickFinger'");
    fingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickFinger();
      }
    });
    view = Utils.findRequiredView(source, R.id.img360ActVideo, "method 'ClickGyroscop'");
    gyroscopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickGyroscop();
      }
    });
    // List order fixes the indices ActMD360 uses: 0 imgVrActVideo, 1 img360ActVideo, 2
    // imgWorldGridVideo, 3 imgFingerActVideo.
    target.Imgs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.imgVrActVideo, "field 'Imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img360ActVideo, "field 'Imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgWorldGridVideo, "field 'Imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgFingerActVideo, "field 'Imgs'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMD360 target = this.target;
    // A second unbind call fails here instead of reaching the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Loading = null;
    target.Imgs = null;

    // Listeners are removed before the references are dropped, so the icons stop calling back into
    // the activity.
    glassView.setOnClickListener(null);
    glassView = null;
    littlePlanetView.setOnClickListener(null);
    littlePlanetView = null;
    fingerView.setOnClickListener(null);
    fingerView = null;
    gyroscopeView.setOnClickListener(null);
    gyroscopeView = null;
  }
}
