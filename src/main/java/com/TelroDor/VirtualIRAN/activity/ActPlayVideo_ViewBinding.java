/*
 * Binds ActPlayVideo's Player field to the VideoView with id videoview and clears it on unbind.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActPlayVideo_ViewBinding implements Unbinder {
  private ActPlayVideo target;

  @UiThread
  public ActPlayVideo_ViewBinding(ActPlayVideo target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is of another type.
    target.Player = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'Player'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPlayVideo target = this.target;
    // Guards against unbinding twice; target is set to null right after, so a repeat call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Player = null;
  }
}
