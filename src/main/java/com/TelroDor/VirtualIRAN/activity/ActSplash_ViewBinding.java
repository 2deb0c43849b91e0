/*
 * Connects ActSplash to its layout by assigning the image, the progress bar and the two-button
 * list, and by routing clicks on the English and Persian buttons to ClickEn and ClickFa. unbind
 * sets those fields to null and removes the click listeners.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActSplash_ViewBinding implements Unbinder {
  private ActSplash target;

  /**
   * The button views are kept so unbind can detach the listeners set here.
   */
  private View btnEnView;

  private View btnFaView;

  @UiThread
  public ActSplash_ViewBinding(ActSplash target, View source) {
    this.target = target;

    target.Img = Utils.findRequiredViewAsType(source, R.id.imgActSplash, "field 'Img'", ImageView.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.progressActSplash, "field 'Loading'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnENActSplash, "method 'ClickEn'");
    btnEnView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickEn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFaActSplash, "method 'ClickFa'");
    btnFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickFa();
      }
    });
    // The list order, English then Persian, is what ActSplash relies on through Btns.get(0) and
    // Btns.get(1).
    target.Btns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.btnENActSplash, "field 'Btns'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.btnFaActSplash, "field 'Btns'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSplash target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Img = null;
    target.Loading = null;
    target.Btns = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    btnEnView.setOnClickListener(null);
    btnEnView = null;
    btnFaView.setOnClickListener(null);
    btnFaView = null;
  }
}
