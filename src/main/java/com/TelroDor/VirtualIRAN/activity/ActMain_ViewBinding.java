/*
 * Links an ActMain instance to the views found under a root view, and undoes that link on request.
 * Construction resolves each view by resource id. It writes nine typed views and a twenty-entry
 * label list into the target's fields. It wires twenty views to debounced click listeners that
 * call matching no-argument target methods, and records those views locally for later cleanup. A
 * single successful unbind then empties the target's fields, strips every listener and forgets the
 * recorded views.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TelroDor.VirtualIRAN.R;

public class ActMain_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on that null check to refuse
   * a repeated call.
   */
  private ActMain target;

  /**
   * Click-only views: the target keeps no field for them, so this binding stores them purely to be
   * able to call setOnClickListener(null) during unbind.
   */
  private View overlyView;
  private View imgSearchView;
  private View imgBackView;
  private View llActivationView;
  private View imgClearView;
  private View imgMenuView;
  private View llInboxView;
  private View llShareView;
  private View llAboutView;
  private View llLearnView;
  private View llPlaceView;
  private View rowMenuEn1View;
  private View rowMenuEn2View;
  private View rowMenuEn3View;
  private View rowMenuEn4View;
  private View rowMenuEn5View;
  private View rowMenuEn6View;
  private View rowMenuEn7View;
  private View rowMenuEn8View;
  private View rowMenuEn9View;

  /**
   * Expected on the UI thread. Every lookup is mandatory: a missing id or a view of the wrong
   * class makes ButterKnife throw an exception whose message includes the quoted field or method
   * description. Because assignments happen in sequence, an exception midway leaves the target
   * with only the fields bound before the failing line.
   */
  @UiThread
  public ActMain_ViewBinding(ActMain target, View source) {
    this.target = target;

    // Holds each click target briefly between lookup and storage in its dedicated field.
    View view;
    target.Rv = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'Rv'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawer'", DrawerLayout.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.LoadingActMain, "field 'Loading'", LinearLayout.class);
    target.RlSearch = Utils.findRequiredViewAsType(source, R.id.RLSearchActMain, "field 'RlSearch'", RelativeLayout.class);
    target.Txt = Utils.findRequiredViewAsType(source, R.id.txtSearchActMain, "field 'Txt'", EditText.class);
    target.LLContent = Utils.findRequiredViewAsType(source, R.id.llContentActMain, "field 'LLContent'", LinearLayout.class);
    target.Spinner = Utils.findRequiredViewAsType(source, R.id.SpinnerContentActMain, "field 'Spinner'", Spinner.class);
    // The fab id must resolve to a CardView or one of its subclasses; any other view class makes
    // this call throw.
    target.Fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'Fab'", CardView.class);
    target.Switch = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'Switch'", SwitchCompat.class);
    // Pattern for all twenty click bindings: look up the view, save it for unbind, and attach a
    // DebouncingOnClickListener. After one click passes, that listener ignores further clicks on
    // every debounced view until a runnable posted to the clicked view turns clicks back on.
    view = Utils.findRequiredView(source, R.id.overly, "method 'ClickOverly'");
    overlyView = view;
    // The listener closes over the constructor's target argument instead of this.target, so
    // clearing this.target alone would not stop clicks; only removing the listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickOverly();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchActMain, "method 'ClickSearch'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackActMain, "method 'ClickBackSearch'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickBackSearch();
      }
    });
    // llActivationActMain is bound here, before imgClearActMain, and unbind follows the same
    // order; the order has no effect on behavior, since each binding is independent.
    view = Utils.findRequiredView(source, R.id.llActivationActMain, "method 'ClickActiveDeactive'");
    llActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickActiveDeactive();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearActMain, "method 'ClickClearSearch'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickClearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMenuActMain, "method 'ClickMenu'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInboxActMain, "method 'ClickInbox'");
    llInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickInbox();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShareActMain, "method 'ClickShare'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAboutActMain, "method 'ClickAbout'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLearnActMain, "method 'ClickLearn'");
    llLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickLearn();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlaceActMain, "method 'ClickPlace'");
    llPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickPlace();
      }
    });
    // Rows are matched by number, rowMenuEn1 to ClickMenuOne up to rowMenuEn9 to ClickMenuNine,
    // and the eighth row calls ClickMenuEghit.
    view = Utils.findRequiredView(source, R.id.rowMenuEn1, "method 'ClickMenuOne'");
    rowMenuEn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn2, "method 'ClickMenuTwo'");
    rowMenuEn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn3, "method 'ClickMenuThree'");
    rowMenuEn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn4, "method 'ClickMenuFour'");
    rowMenuEn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn5, "method 'ClickMenuFive'");
    rowMenuEn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuFive();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn6, "method 'ClickMenuSix'");
    rowMenuEn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuSix();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn7, "method 'ClickMenuSeven'");
    rowMenuEn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuSeven();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn8, "method 'ClickMenuEghit'");
    rowMenuEn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuEghit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowMenuEn9, "method 'ClickMenuNine'");
    rowMenuEn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickMenuNine();
      }
    });
    // Lbls is built in argument order, so positions are fixed by this call. Index 0 is
    // lblActivationActMain, index 10 is lblLanguageActMain, and indices 11 through 19 are
    // lblRowEn1 through lblRowEn9, twenty labels in total. Adding or moving an entry changes the
    // index of every label after it.
    target.Lbls = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.lblActivationActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblInboxActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblShareActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblAboutActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblLearnActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblVersionActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblPlaceActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblLoadingActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblBadgeActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblPersonActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblLanguageActMain, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn1, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn2, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn3, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn4, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn5, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn6, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn7, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn8, "field 'Lbls'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.lblRowEn9, "field 'Lbls'", TextView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the target no longer references the bound views, so the view
    // hierarchy can be released independently of the target; target code must stop using these
    // fields.
    target.Rv = null;
    target.drawer = null;
    target.Loading = null;
    target.RlSearch = null;
    target.Txt = null;
    target.LLContent = null;
    target.Spinner = null;
    target.Fab = null;
    target.Switch = null;
    target.Lbls = null;

    // Each view gives up its listener, and with it the captured target, before its field here is
    // cleared, leaving this binding with no view references.
    overlyView.setOnClickListener(null);
    overlyView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llActivationView.setOnClickListener(null);
    llActivationView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    llInboxView.setOnClickListener(null);
    llInboxView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llLearnView.setOnClickListener(null);
    llLearnView = null;
    llPlaceView.setOnClickListener(null);
    llPlaceView = null;
    rowMenuEn1View.setOnClickListener(null);
    rowMenuEn1View = null;
    rowMenuEn2View.setOnClickListener(null);
    rowMenuEn2View = null;
    rowMenuEn3View.setOnClickListener(null);
    rowMenuEn3View = null;
    rowMenuEn4View.setOnClickListener(null);
    rowMenuEn4View = null;
    rowMenuEn5View.setOnClickListener(null);
    rowMenuEn5View = null;
    rowMenuEn6View.setOnClickListener(null);
    rowMenuEn6View = null;
    rowMenuEn7View.setOnClickListener(null);
    rowMenuEn7View = null;
    rowMenuEn8View.setOnClickListener(null);
    rowMenuEn8View = null;
    rowMenuEn9View.setOnClickListener(null);
    rowMenuEn9View = null;
  }
}
