/*
 * Binds the views of one content row to an AdContent.ViewHolder. The constructor looks up each
 * required child view by resource ID and stores it in the matching holder field, grouping three
 * layouts into RL and the label into Lbls. unbind later sets all of those fields to null. The
 * target field records whether the holder is still bound, so unbind works only once per binding.
 */
package com.TelroDor.VirtualIRAN.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class AdContent$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder. It is null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private AdContent.ViewHolder target;

  @UiThread
  public AdContent$ViewHolder_ViewBinding(AdContent.ViewHolder target, View source) {
    this.target = target;

    target.Img = Utils.findRequiredViewAsType(source, R.id.imgRecyclerContent, "field 'Img'", ImageView.class);
    target.ImgLock = Utils.findRequiredViewAsType(source, R.id.imgLockRecyclerContent, "field 'ImgLock'", ImageView.class);
    target.Play = Utils.findRequiredViewAsType(source, R.id.imgPlayRecyclerContent, "field 'Play'", ImageView.class);
    target.ImgStopDwonload = Utils.findRequiredViewAsType(source, R.id.imgCloseRecyclerContent, "field 'ImgStopDwonload'", ImageView.class);
    target.CPB = Utils.findRequiredViewAsType(source, R.id.ProgressDownloadRecyclerContent, "field 'CPB'", CircularProgressBar.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.progressDownload, "field 'Loading'", ProgressBar.class);
    // The order here sets the RL indices that the adapter relies on: 0 is the download layout, 1
    // the play layout and 2 the progress layout.
    target.RL = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.RLDonwnloadRecyclerContent, "field 'RL'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.RLPlayRecyclerContent, "field 'RL'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.RLProgress, "field 'RL'", RelativeLayout.class));
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblRecyclerContent, "field 'Lbls'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AdContent.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Img = null;
    target.ImgLock = null;
    target.Play = null;
    target.ImgStopDwonload = null;
    target.CPB = null;
    target.Loading = null;
    target.RL = null;
    target.Lbls = null;
  }
}
