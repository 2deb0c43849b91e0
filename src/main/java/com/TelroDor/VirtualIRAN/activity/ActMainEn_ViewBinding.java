/*
 * Connects an ActMainEn instance to the views under a given root view, and later disconnects it.
 * The constructor looks up each required view by resource id and stores nine typed views and a
 * list of eleven labels directly in the target's fields. It also gives twenty views a debounced
 * click listener that forwards each click to a no-argument target method. Those twenty views are
 * kept in this object's own fields because unbind needs them to detach the listeners. unbind may
 * succeed only once; it clears the target's fields and every listener.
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

public class ActMainEn_ViewBinding implements Unbinder {
  /**
   * The bound instance, set by the constructor and cleared by unbind; null here means unbinding
   * already happened, so a second unbind call fails.
   */
  private ActMainEn target;

  /**
   * Views that only receive click listeners have no field on the target, so they are held here
   * solely so that unbind can detach their listeners.
   */
  private View overlyView;
  private View imgSearchView;
  private View imgBackView;
  private View imgClearView;
  private View llActivationView;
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
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: if source lacks an id, or the view is not of the requested class, ButterKnife
   * throws, and the quoted description names the field or method in the message. Lookups run top
   * to bottom, so a failure partway leaves the earlier target fields assigned and the later ones
   * untouched.
   */
  @UiThread
  public ActMainEn_ViewBinding(ActMainEn target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound view before that view is copied into its own
    // field.
    View view;
    target.Rv = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'Rv'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawer'", DrawerLayout.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.LoadingActMain, "field 'Loading'", LinearLayout.class);
    target.RlSearch = Utils.findRequiredViewAsType(source, R.id.RLSearchActMain, "field 'RlSearch'", RelativeLayout.class);
    target.Txt = Utils.findRequiredViewAsType(source, R.id.txtSearchActMain, "field 'Txt'", EditText.class);
    target.LLContent = Utils.findRequiredViewAsType(source, R.id.llContentActMain, "field 'LLContent'", LinearLayout.class);
    target.Spinner = Utils.findRequiredViewAsType(source, R.id.SpinnerContentActMain, "field 'Spinner'", Spinner.class);
    // Fab is requested as a CardView, so the layout's fab element must be a CardView or a subclass
    // of it, or this lookup throws.
    target.Fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'Fab'", CardView.class);
    target.Switch = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'Switch'", SwitchCompat.class);
    // Each click binding takes the same three steps: find the view, remember it for unbind, then
    // install a DebouncingOnClickListener. That listener drops further clicks on any debounced
    // view until a runnable posted to the clicked view re-enables them on a later main-thread
    // pass.
    view = Utils.findRequiredView(source, R.id.overly, "method 'ClickOverly'");
    overlyView = view;
    // The anonymous listener captures the constructor's target parameter rather than this.target,
    // so it keeps calling the activity until unbind removes it.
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
    view = Utils.findRequiredView(source, R.id.imgClearActMain, "method 'ClickClearSearch'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickClearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.llActivationActMain, "method 'ClickActiveDeactive'");
    llActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickActiveDeactive();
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
    // The nine menu rows map by position, rowMenuEn1 to ClickMenuOne through rowMenuEn9 to
    // ClickMenuNine, with the eighth row calling ClickMenuEghit.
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
    // Lbls keeps the argument order, so code that indexes it depends on this sequence: index 0 is
    // lblActivationActMain, index 5 is lblVersionActMain and index 10 is lblLanguageActMain,
    // eleven labels in all. Inserting or reordering an entry shifts every later index.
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
        Utils.findRequiredViewAsType(source, R.id.lblLanguageActMain, "field 'Lbls'", TextView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMainEn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the view tree be released while the target stays
    // alive; target code must not use these fields after unbind.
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

    // Removing each listener drops the view's reference to the listener and through it to the
    // target; nulling the field afterwards means this binding keeps no view either.
    overlyView.setOnClickListener(null);
    overlyView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    llActivationView.setOnClickListener(null);
    llActivationView = null;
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
