/*
 * Wires ActPhotoGallery's Gallery field to the view with id scroll_gallery_view when bound, and
 * sets it back to null on unbind.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.custome.scrollgallery.ScrollGalleryView;

public class ActPhotoGallery_ViewBinding implements Unbinder {
  private ActPhotoGallery target;

  @UiThread
  public ActPhotoGallery_ViewBinding(ActPhotoGallery target, View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not a ScrollGalleryView.
    target.Gallery = Utils.findRequiredViewAsType(source, R.id.scroll_gallery_view, "field 'Gallery'", ScrollGalleryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPhotoGallery target = this.target;
    // A second unbind fails here, since the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Gallery = null;
  }
}
