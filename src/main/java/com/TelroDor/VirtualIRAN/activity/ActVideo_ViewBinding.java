/*
 * Connects ActVideo to its layout after the parent binding has handled the same target and view.
 * It stores the seek bar and builds the Lbls, Rows and Imgs lists in the order the activity
 * indexes them. It also wires the pause, stop and mute icons to PlayPause, Stop and Mute. Those
 * three views are both click sources and entries in Imgs, so the activity can change the icon of
 * the view that was tapped. unbind clears this class's references and listeners before calling the
 * parent's unbind, and it throws if called twice.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActVideo_ViewBinding extends ActMD360_ViewBinding {
  private ActVideo target;

  private View viewImgPause;

  private View viewImgStop;

  private View viewImgMute;

  @UiThread
  public ActVideo_ViewBinding(ActVideo target, View source) {
    // The parent runs first, so whatever it binds is in place before this class sets its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbarActVideo, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imgPause, "method 'PlayPause'");
    viewImgPause = view;
    // The debounced listener ignores taps in quick succession, so one double tap cannot pause and
    // then immediately resume.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgStop, "method 'Stop'");
    viewImgStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMute, "method 'Mute'");
    viewImgMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Mute();
      }
    });
    // Order matters: ActVideo writes the current position to index 0 and the total duration to
    // index 1.
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblDurationActVideo, "field 'Lbls'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lblTotalTimeActVideo, "field 'Lbls'", TextView.class));
    target.Rows = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.RLOne, "field 'Rows'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.RLTwo, "field 'Rows'", RelativeLayout.class));
    // The order must stay mute, pause, stop. ActVideo uses Imgs.get(0) for the mute icon and
    // Imgs.get(1) for the play/pause icon.
    target.Imgs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.imgMute, "field 'Imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgPause, "field 'Imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imgStop, "field 'Imgs'", ImageView.class));
  }

  @Override
  public void unbind() {
    ActVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.Lbls = null;
    target.Rows = null;
    target.Imgs = null;

    viewImgPause.setOnClickListener(null);
    viewImgPause = null;
    viewImgStop.setOnClickListener(null);
    viewImgStop = null;
    viewImgMute.setOnClickListener(null);
    viewImgMute = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
