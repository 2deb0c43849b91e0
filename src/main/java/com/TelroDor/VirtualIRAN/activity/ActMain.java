/*
 * Runs the main screen, which lists places for the chosen state and then, once a place is picked,
 * that place's content of the currently selected type. The selected type index (0 to 8) is saved
 * in the "Type" preference by MenuLoadData, and EvPlace, EvDbContent, onKeyDown and
 * onActivityResult read it back from there. Lists come from Room through DsPlace and DsContent.
 * When a local list is empty, the server is queried through AfraBase, the rows are stored in Room,
 * and the same method is called again. The IsState field records whether places (0) or content (1)
 * are on screen and decides how search and the back key behave. EventBus delivers place taps and
 * content refreshes only between onStart and onStop.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.App;
import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.adapter.AdContent;
import com.TelroDor.VirtualIRAN.adapter.AdPlace;
import com.TelroDor.VirtualIRAN.adapter.AdSpinner;
import com.TelroDor.VirtualIRAN.event.EvContent;
import com.TelroDor.VirtualIRAN.event.EvPlace;
import com.TelroDor.VirtualIRAN.model.AppInit;
import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.model.GetContent;
import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrUnRegisterMtn;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.room.datasource.DsContent;
import com.TelroDor.VirtualIRAN.room.datasource.DsContentPlace;
import com.TelroDor.VirtualIRAN.room.datasource.DsPlace;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.AppUtill;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.iid.FirebaseInstanceId;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;

public class ActMain extends AppCompatActivity {

    /**
     * Filtered subset of Places built by the search watcher. It is created lazily and cleared on
     * every keystroke, so it never holds stale matches from earlier text.
     */
    private List<Place> PlaceTemp;
    /**
     * The last non-empty place list shown by EvDbPlace. Search filters against it, and clearing or
     * closing the search shows it again. It stays empty until a non-empty place list has been
     * displayed.
     */
    private List<Place> Places = new ArrayList<>();

    /**
     * StateID is the state chosen in ActState, and 0 until one is returned. IsState is 0 while
     * places are listed and 1 while content is listed. IsSearch is 1 while the search bar is open.
     * RecyclerPosition is the list position of the last tapped place, restored when going back.
     */
    private int StateID = 0, IsState = 0, IsSearch = 0, RecyclerPosition;
    /**
     * The content adapter currently attached, kept so ClickRefreshContent can redraw it. It is
     * null until the first non-empty content list is shown.
     */
    private AdContent AdContent;
    /**
     * The place whose content is open. It is set by EvPlace or by the place spinner, and read by
     * MenuLoadData, SwitchContent, EvDbContentPlace and the server content request.
     */
    private UUID PlaceID;
    /**
     * Event time of the previous back press on the place list; a second press within 2000 ms of it
     * exits.
     */
    private long lastPressedTime;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawer;
    @BindView(R.id.rvMain)
    RecyclerView Rv;
    @BindView(R.id.llContentActMain)
    LinearLayout LLContent;
    @BindView(R.id.switchLanguage)
    SwitchCompat Switch;
    @BindView(R.id.LoadingActMain)
    LinearLayout Loading;
    @BindView(R.id.RLSearchActMain)
    RelativeLayout RlSearch;
    @BindView(R.id.SpinnerContentActMain)
    Spinner Spinner;
    @BindView(R.id.txtSearchActMain)
    EditText Txt;
    @BindView(R.id.fab)
    CardView Fab;
    /**
     * The order of these IDs fixes the indices used elsewhere: 0 is the activation label, 6 the
     * place label, 8 the inbox badge, 9 the referral label and 10 the language label. Reordering
     * the list silently changes which label each numbered get() touches.
     */
    @BindViews({R.id.lblActivationActMain, R.id.lblInboxActMain, R.id.lblShareActMain, R.id.lblAboutActMain, R.id.lblLearnActMain,
            R.id.lblVersionActMain, R.id.lblPlaceActMain, R.id.lblLoadingActMain, R.id.lblBadgeActMain, R.id.lblPersonActMain, R.id.lblLanguageActMain,
            R.id.lblRowEn1, R.id.lblRowEn2, R.id.lblRowEn3, R.id.lblRowEn4, R.id.lblRowEn5, R.id.lblRowEn6, R.id.lblRowEn7, R.id.lblRowEn8, R.id.lblRowEn9})
    List<TextView> Lbls;

    /**
     * The layout must be set and ButterKnife bound before init runs, because init uses the bound
     * views right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The super call comes first so the activity is fully created before its content view is
        // set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Builds the whole screen in a fixed order: fonts, preference-driven labels, the inbox badge,
     * the language switch, the list, toasts, search, the first-run tour, the first data load, the
     * menu button and the shortcut.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void init() {


        /*
        |
        |*--------------------------------------------------------*
        |
        Apply Font
        |
        |*--------------------------------------------------------*
        |
        */

        for (TextView Lbl : Lbls)
            Lbl.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

        // Shows the stored language preference string exactly as saved; before any value is saved
        // it is empty.
        Lbls.get(10).setText(EasyPreference.with(this).getString("Language", ""));

        // Falls back to the guest text when no referral code has been stored, for example after an
        // MTN deactivation clears it.
        Lbls.get(9).setText("کد معرف: " + EasyPreference.with(this).getString("AffiCode", "کاربر مهمان"));
        // Only a "User" value of 1 shows the cancel-subscription text with an accent-tinted icon.
        // Every other value, including 0 and the -1 written after deactivation, shows the
        // activation text with the primary tint.
        if (EasyPreference.with(this).getInt("User", 0) == 1) {
            Lbls.get(0).setText("لغو اشتراک");
            ((ImageView) findViewById(R.id.imgActiveActMain)).setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else {
            Lbls.get(0).setText("فعالسازی");
            ((ImageView) findViewById(R.id.imgActiveActMain)).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        }

        // The badge shows the number of rows DoaNotify().Notify() returns. With 3 rows it reads
        // "3" and becomes visible; with 0 it keeps its layout visibility.
        int Notify = RoomDb.getRoomDb(this).DoaNotify().Notify().size();
        if (Notify != 0) {
            Lbls.get(8).setText(String.valueOf(Notify));
            Lbls.get(8).setVisibility(View.VISIBLE);
        }

        /*
        |
        |*--------------------------------------------------------*
        |
        Change Language
        |
        |*--------------------------------------------------------*
        |
        */
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            Switch.setChecked(true);
        } else {
            Switch.setChecked(false);
        }

        // Any toggle saves "FA" or "EN", updates the label, and relaunches the app's launch
        // activity with CLEAR_TOP. This activity then finishes, so the screens are rebuilt while
        // reading the new preference.
        Switch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                EasyPreference.with(this).addString("Language", "FA");
                Lbls.get(10).setText("فا");
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // Finishing here prevents this old instance from staying under the relaunched one.
                finish();
            } else {
                EasyPreference.with(this).addString("Language", "EN");
                Lbls.get(10).setText("EN");
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();

            }
        });


        /*
        |
        |*--------------------------------------------------------*
        |
        Search
        |
        |*--------------------------------------------------------*
        |
        */
        Txt.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));


        /*
        |
        |*--------------------------------------------------------*
        |
        RV
        |
        |*--------------------------------------------------------*
        |
        */
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // One vertical layout manager serves both modes; switching between places and content only
        // swaps the adapter.
        Rv.setLayoutManager(llm);
        Rv.setNestedScrollingEnabled(true);

        /*
        |
        |*--------------------------------------------------------*
        |
        Toasty Config
        |
        |*--------------------------------------------------------*
        |
        */
        Toasty.Config.getInstance().setToastTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf")).setSuccessColor(getResources().getColor(R.color.colorPrimary)).apply();


        /*
        |
        |*--------------------------------------------------------*
        |
        Search Place
        |
        |*--------------------------------------------------------*
        |
        */
        Txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Filters the place list as the user types, keeping titles that contain the normalized
            // query.
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text returns at once and leaves the current adapter as it is. The full
                // list comes back through ClickClearSearch, ClickBackSearch or the back key, which
                // all call EvDbPlace(Places).
                if (editable.toString().isEmpty()) {
                    return;
                }
                // The query is first normalized by AppUtill.ReplacePersian and then matched as a
                // plain substring of each Title. If Places has three titles and two contain the
                // typed text, PlaceTemp ends up with those two, in their original order.
                String Persian = AppUtill.ReplacePersian(editable.toString());
                // Filtering happens only in place mode; typing while content is shown changes
                // nothing.
                if (IsState == 0) {
                    if (PlaceTemp == null) {
                        PlaceTemp = new ArrayList<>();
                    }
                    PlaceTemp.clear();
                    // Before the first non-empty place list Places is empty, so PlaceTemp stays
                    // empty and an empty adapter is attached.
                    if (Places != null) {
                        for (Place pl : Places) {
                            if (pl.Title.contains(Persian))
                                PlaceTemp.add(pl);
                        }
                    }
                    Rv.setHasFixedSize(true);
                    // The view cache is sized to the match count so every filtered row stays
                    // cached.
                    Rv.setItemViewCacheSize(PlaceTemp.size());
                    Rv.setDrawingCacheEnabled(true);
                    Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    // A fresh adapter is built on each keystroke while Places is left untouched,
                    // so the full list can be restored later.
                    AdPlace ad = new AdPlace(ActMain.this, PlaceTemp);
                    Rv.setAdapter(ad);
                    ad.notifyDataSetChanged();
                }
            }
        });

        // A "Help" value of 0 means the two-step tour has not finished; HelperMenu sets it to 1
        // only when its last step is tapped.
        if (EasyPreference.with(this).getInt("Help", 0) == 0)
            HelperState();
        // The first load always uses type 0 and saves it over any type from an earlier session.
        // IsState is still 0 here, so this lists the places of state 0.
        MenuLoadData(0);
        // The menu button shows the type menu and its overlay with a slide-in and hides itself;
        // ClickOverly reverses all three steps.
        Fab.setOnClickListener((View view) -> {
            findViewById(R.id.row_menu).setVisibility(View.VISIBLE);
            findViewById(R.id.overly).setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(700)
                    .playOn(findViewById(R.id.row_menu));
            Fab.setVisibility(View.GONE);
        });
        // Offers the home-screen shortcut once, after the screen is fully set up.
        Shortcut();
    }

    /**
     * Closes the type menu and its overlay and shows the menu button again. When the menu is
     * already hidden it does nothing, so the menu handlers and the back key can call it
     * unconditionally.
     */
    @OnClick(R.id.overly)
    public void ClickOverly() {
        if (findViewById(R.id.row_menu).getVisibility() == View.VISIBLE) {
            findViewById(R.id.row_menu).setVisibility(View.GONE);
            findViewById(R.id.overly).setVisibility(View.GONE);
            YoYo.with(Techniques.SlideInDown)
                    .duration(700)
                    .playOn(findViewById(R.id.row_menu));
            Fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a home-screen shortcut to ActSplash only while the "AppInstall" preference is empty.
     * The preference is set at the end whether or not the launcher supported or accepted the
     * request, so it is never attempted twice.
     */
    private void Shortcut() {
        if (EasyPreference.with(this).getString("AppInstall", "").isEmpty()) {
            ShortcutManager sm = null;
            // ShortcutManager is only available from API 25.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
                sm = getSystemService(ShortcutManager.class);
            }
            // Pin requests need API 26. On API 25 the manager is fetched but this branch is
            // skipped, so the legacy INSTALL_SHORTCUT broadcast in the else branch is used, the
            // same as on older versions.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                if (sm != null && sm.isRequestPinShortcutSupported()) {
                    // The shortcut ID "12" is fixed, so a repeated request refers to the same
                    // shortcut. Its intent opens ActSplash and clears the existing task.
                    ShortcutInfo pinShortcutInfo =
                            new ShortcutInfo.Builder(this, "12")
                                    .setShortLabel("ایران مجازی")
                                    .setIcon(Icon.createWithResource(this, R.drawable.icon))
                                    .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, ActSplash.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                    .build();
                    // No callback intent is passed, so the app is not told whether the user
                    // accepted the pin.
                    sm.requestPinShortcut(pinShortcutInfo, null);
                }
            } else {
                // The legacy path wraps the launch intent, the name and the icon resource in the
                // broadcast extras that the launcher action reads.
                Intent shortcutIntent = new Intent(getApplicationContext(), ActSplash.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "ایران مجازی");
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(intent);

            }
            // Marks the shortcut as offered so later calls skip the whole method.
            EasyPreference.with(this).addString("AppInstall", "Ok");
        }
    }

    /**
     * Second and last tour step, pointing at the menu button. Because it cannot be cancelled, only
     * a tap on the target dismisses it, and that tap writes "Help" = 1 so init does not show the
     * tour again.
     */
    private void HelperMenu() {
        TapTargetView.showFor(
                this,
                TapTarget.forView(
                        Fab,
                        "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tنوع محتوا",
                        "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tانتخاب کن")

                        .outerCircleColor(R.color.colorWhite)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.colorAccent)
                        .titleTextSize(17)
                        .titleTextColor(R.color.colorAccent)
                        .descriptionTextSize(17)
                        .descriptionTextColor(R.color.colorAccent)
                        .textColor(R.color.colorAccent)
                        .textTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"))
                        .dimColor(R.color.colorPrimary)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(60)
                ,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {

                        super.onTargetClick(view);
                        // Only this final step records that the tour is done; leaving during the
                        // first step replays it on the next start.
                        EasyPreference.with(ActMain.this).addInt("Help", 1);

                    }
                });
    }

    /**
     * First tour step, pointing at the place selector; a tap on it chains into HelperMenu. Both
     * init and ClickLearn call it, so the learn item replays the whole tour.
     */
    private void HelperState() {
        TapTargetView.showFor(
                this,
                TapTarget.forView(
                        (findViewById(R.id.llPlaceActMain)),
                        "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tانتخاب شهر",
                        "\t\t\t\t\t\t\t\t\t\t\t\t\tکجا میری؟")

                        .outerCircleColor(R.color.colorWhite)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.colorAccent)
                        .titleTextSize(17)
                        .titleTextColor(R.color.colorAccent)
                        .descriptionTextSize(17)
                        .descriptionTextColor(R.color.colorAccent)
                        .textColor(R.color.colorAccent)
                        .textTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"))
                        .dimColor(R.color.colorPrimary)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(60)
                ,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        // Chaining the steps here ensures the menu step always follows the place
                        // step.
                        HelperMenu();
                    }
                });
    }

    /**
     * Loads data for menu type index 0 to 8, saving it first as "Type" so later reads see the same
     * value. In place mode it reloads the state's places for that type. In content mode, 7 opens a
     * directions dialog and 8 a description dialog for the open place, and any other value loads
     * that place's content list.
     */
    @SuppressLint("CheckResult")
    private void MenuLoadData(int Type) {

        // Must run before the loads below, because EvDbContent and the back key read "Type" from
        // preferences rather than taking it as a parameter.
        EasyPreference.with(this).addInt("Type", Type);

        if (IsState == 0) {
            // Reloads places for the current StateID, passing the newly chosen type to the query.
            EvDbPlace(new DsPlace().FindPlaces(this, StateID, Type));
        } else {
            if (Type == 7) {
                // The dialog is built inside the callback, after the place row for PlaceID has
                // been read from Room.
                RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {

                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Alert
                    |
                    |*--------------------------------------------------------*
                    |
                    */

                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Outside touches do not close this dialog; only its two buttons do.
                    dialog.setCanceledOnTouchOutside(false);
                    final Window window = dialog.getWindow();
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.show();

                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Lbl
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText(place.Title);

                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("میخوای ببینی جاش کجاس؟");

                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Btn Ok
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    Button btnOk = dialog.findViewById(R.id.btnOkPermissionDialog);
                    btnOk.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

                    btnOk.setOnClickListener(view -> {
                        // Builds a maps directions URL from place.Latitude and place.Longitude.
                        // For example, 35.7 and 51.4 become daddr=35.7,51.4, and the URL is passed
                        // to whichever app handles ACTION_VIEW for it.
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?daddr=" + place.Latitude + "," + place.Longitude));
                        startActivity(mapIntent);
                        // The dialog is dismissed after the maps intent is started, so it is
                        // already gone when the user returns.
                        dialog.dismiss();
                    });


                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Btn Cancel
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    Button btnCancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                    btnCancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                });
            } else if (Type == 8) {
                // Same flow as type 7, but the OK button opens the place's description instead of
                // the map.
                RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {


                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Alert
                    |
                    |*--------------------------------------------------------*
                    |
                    */

                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    final Window window = dialog.getWindow();
                    window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.show();

                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Lbl
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText(place.Title);

                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("می خوای در موردش بدونی؟");

                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Btn Ok
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    Button btnOk = dialog.findViewById(R.id.btnOkPermissionDialog);
                    btnOk.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // ActDescryption receives the place's Description and Title plus a
                            // Type extra fixed at 2.
                            Intent Desc = new Intent(ActMain.this, ActDescryption.class);
                            Desc.putExtra("Desc", place.Description);
                            Desc.putExtra("Title", place.Title);
                            Desc.putExtra("Type", 2);
                            startActivity(Desc);
                            dialog.dismiss();
                        }
                    });


                    /*
                    |
                    |*--------------------------------------------------------*
                    |
                    Btn Cancel
                    |
                    |*--------------------------------------------------------*
                    |
                    */
                    Button btnCancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                    btnCancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    btnCancel.setOnClickListener(view -> dialog.dismiss());

                });
            } else {
                // Every other type loads that place's content from Room. If nothing is stored yet,
                // EvDbContent asks the server.
                EvDbContent(new DsContent().FindContent(this, String.valueOf(PlaceID), Type));
            }
        }
    }

    /**
     * Handles the back key in priority order: an open type menu is closed first, then an open
     * search bar is closed. After that, the place list needs a double press to exit, and the
     * content list returns to places.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (findViewById(R.id.row_menu).getVisibility() == View.VISIBLE) {
                ClickOverly();
            } else if (RlSearch.getVisibility() == View.VISIBLE) {
                Txt.setText("");
                // The full list is restored only in place mode; the search bar can only have been
                // opened in that mode, since ClickSearch requires IsState 0.
                if (IsState == 0) EvDbPlace(Places);
                RlSearch.setVisibility(View.GONE);
                IsSearch = 0;
                Fab.setVisibility(View.VISIBLE);
                // Mode 1 shows again any menu rows that SwitchContent(0) hid for a place.
                SwitchContent(1);
            } else {
                if (IsState == 0) {
                    // For example, a press at 10000 ms stores 10000. A second press at 11500 gives
                    // 1500, which is under 2000, so the app exits; a press at 12500 gives 2500 and
                    // only shows the warning again. Because lastPressedTime starts at 0, the first
                    // press normally only warns.
                    if ((event.getDownTime() - lastPressedTime) < 2000) {
                        // The shared Room instance is released before finishing, since the app is
                        // exiting from here.
                        RoomDb.DestroyInstance();
                        finish();
                    } else {
                        Toasty.warning(getApplicationContext(), "برای خروج مجددا کلید بازگشت را فشار دهید", Toast.LENGTH_SHORT, true).show();
                        lastPressedTime = event.getEventTime();
                    }
                } else {
                    // Goes back to the state's place list using the saved type. The -1 default is
                    // never used after init, because MenuLoadData(0) always saves a value. The
                    // list then scrolls to the place that was opened.
                    EvDbPlace(new DsPlace().FindPlaces(this, StateID, EasyPreference.with(this).getInt("Type", -1)));
                    if (Rv != null)
                        Rv.scrollToPosition(RecyclerPosition);
                    SwitchContent(1);
                }
            }
            // Returning true consumes every back press, so the system never finishes the activity
            // on its own; all other keys return false and keep their default handling.
            return true;
        }

        return false;
    }

    /**
     * Takes the state chosen in ActState (request 15 from ClickPlace), shows its name and reloads
     * places for it with the saved type. Any result code is accepted as long as data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 15 && data != null) {
            // A missing "ID" extra falls back to 0.
            StateID = data.getIntExtra("ID", 0);
            Lbls.get(6).setText(data.getStringExtra("Name"));
            int Type = EasyPreference.with(this).getInt("Type", -1);
            // All menu rows are shown again, because a previously opened place may have hidden
            // some.
            SwitchContent(1);
            EvDbPlace(new DsPlace().FindPlaces(this, StateID, Type));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means EvPlace and EvContent events posted
        // while the activity is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the search bar only in place mode and hides the menu button while it is open.
     */
    @OnClick(R.id.imgSearchActMain)
    public void ClickSearch() {
        if (IsState == 0) {
            IsSearch = 1;
            Txt.setText("");
            RlSearch.setVisibility(View.VISIBLE);
            Fab.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the back-key search branch, but also hides the keyboard and does not call
     * SwitchContent.
     */
    @OnClick(R.id.imgBackActMain)
    public void ClickBackSearch() {
        Txt.setText("");
        if (IsState == 0) EvDbPlace(Places);
        RlSearch.setVisibility(View.GONE);
        IsSearch = 0;
        Fab.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Txt.getWindowToken(), 0);
    }

    /**
     * A "User" value of 0 opens ActLogin and finishes this screen. A value of 1 branches on the
     * "Operator" string, default "Test": "MCI" shows an information dialog and "MTN" asks to
     * confirm deactivation. Any other operator, or any other User value such as -1, does nothing.
     */
    @OnClick(R.id.llActivationActMain)
    @SuppressLint("SetTextI18n")
    public void ClickActiveDeactive() {
        switch (EasyPreference.with(this).getInt("User", 0)) {
            case 0:
                startActivity(new Intent(this, ActLogin.class));
                finish();
                break;
            case 1:
                switch (EasyPreference.with(this).getString("Operator", "Test")) {
                    case "MCI":

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Alert
                        |
                        |*--------------------------------------------------------*
                        |
                        */

                        Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Unlike the place dialogs, this dialog also closes when the user touches
                        // outside it.
                        dialog.setCanceledOnTouchOutside(true);
                        final Window window = dialog.getWindow();
                        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.CENTER);
                        dialog.setContentView(R.layout.dialog_permission);
                        dialog.show();

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Lbl
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("مشترک گرامی");

                        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("برای غیرفعالسازی سرویس عبارت off یا خاموش را به سرشماره 308221 ارسال فرمایید.");

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Btn Ok
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        Button btnOk = dialog.findViewById(R.id.btnOkPermissionDialog);
                        btnOk.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

                        // Both buttons only dismiss the dialog, because this branch only shows
                        // text and makes no request.
                        btnOk.setOnClickListener(view -> dialog.dismiss());


                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Btn Cancel
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        Button btnCancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                        btnCancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        btnCancel.setOnClickListener(view -> dialog.dismiss());
                        break;

                    case "MTN":

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Alert
                        |
                        |*--------------------------------------------------------*
                        |
                        */

                        Dialog dialogMTN = new Dialog(this);
                        dialogMTN.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogMTN.setCanceledOnTouchOutside(true);
                        final Window windowMTN = dialogMTN.getWindow();
                        windowMTN.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        windowMTN.setGravity(Gravity.CENTER);
                        dialogMTN.setContentView(R.layout.dialog_permission);
                        dialogMTN.show();

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Lbl
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        ((TextView) dialogMTN.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialogMTN.findViewById(R.id.lbl1PernissionDialog)).setText("توجه");

                        ((TextView) dialogMTN.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialogMTN.findViewById(R.id.lbl2PernissionDialog)).setText("برای غیر فعال سازی مطمئن هستی؟");

                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Btn Ok
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        Button btnOkMTN = dialogMTN.findViewById(R.id.btnOkPermissionDialog);
                        btnOkMTN.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        // Confirming needs a network connection. The device token and the stored
                        // "MtnToken" are sent to the deactivation endpoint, and Retrofit's enqueue
                        // returns at once, with the reply handled in the callback below.
                        btnOkMTN.setOnClickListener(view -> {

                            if (AppUtill.isNetworkAvailable(this)) {
                                UrUnRegisterMtn un = new UrUnRegisterMtn();
                                un.TokenDevice = FirebaseInstanceId.getInstance().getToken();
                                un.TokenMtn = EasyPreference.with(this).getString("MtnToken", "");
                                AfraBase.irDeActive.CALL(un).enqueue(new Callback<Response>() {
                                    @Override
                                    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                                        // There are three outcomes. An HTTP success with IsSuccess
                                        // true resets the account and opens login. An HTTP success
                                        // with IsSuccess false shows a deactivation warning, and a
                                        // non-success HTTP code shows a data-retrieval warning. A
                                        // network failure ends in onFailure instead.
                                        if (response.isSuccessful()) {
                                            if (response.body().IsSuccess) {
                                                // These writes reset the stored registration state,
                                                // so the rest of the app treats the user as
                                                // unregistered; "User" becomes -1.
                                                EasyPreference.with(getApplicationContext()).addInt("Operator", -1);
                                                EasyPreference.with(getApplicationContext()).addString("MtnToken", "");
                                                EasyPreference.with(getApplicationContext()).addString("AffiCode", "");
                                                EasyPreference.with(getApplicationContext()).addBoolean("IsRegister", false);
                                                EasyPreference.with(getApplicationContext()).addInt("User", -1);
                                                startActivity(new Intent(ActMain.this, ActLogin.class));
                                                // Finishing keeps the back key from returning to
                                                // this screen after logging out.
                                                finish();
                                            } else {
                                                Toasty.warning(ActMain.this, "خطا در غیر فعال سازی", Toast.LENGTH_LONG, true).show();
                                            }
                                        } else {
                                            Toasty.warning(ActMain.this, "خطا در دریافت اطلاعات", Toast.LENGTH_LONG, true).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Response> call, Throwable t) {
                                        Toasty.error(ActMain.this, "خطای اتصال", Toast.LENGTH_LONG, true).show();

                                    }
                                });
                            } else {
                                Toasty.warning(this, "عدم دسترسی به اینترنت", Toast.LENGTH_SHORT, true).show();
                            }

                        });


                        /*
                        |
                        |*--------------------------------------------------------*
                        |
                        Btn Cancel
                        |
                        |*--------------------------------------------------------*
                        |
                        */
                        Button btnCancelMTN = dialogMTN.findViewById(R.id.btnCancelPermissionDialog);
                        btnCancelMTN.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        btnCancelMTN.setOnClickListener(view -> dialogMTN.dismiss());
                        break;
                }

                break;
        }

    }

    /**
     * The text watcher ignores empty text, so the full place list has to be restored explicitly
     * here.
     */
    @OnClick(R.id.imgClearActMain)
    public void ClickClearSearch() {
        Txt.setText("");
        if (IsState == 0) EvDbPlace(Places);
    }

    @OnClick(R.id.imgMenuActMain)
    public void ClickMenu() {
        // The drawer is attached at the END edge, so every open and close call uses Gravity.END.
        drawer.openDrawer(Gravity.END);
    }

    @OnClick(R.id.llInboxActMain)
    public void ClickInbox() {
        drawer.closeDrawer(Gravity.END);
        startActivity(new Intent(this, ActInbox.class));
    }

    /**
     * Shares a text message with the download link, together with an image stream when one is
     * available, and then closes the drawer.
     */
    @OnClick(R.id.llShareActMain)
    public void ClickShare() {
        Uri uri = null;
        try {
            // Inserts the bundled share image into the media store and uses its returned path as
            // the stream URI.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.share_app), null, null);
            // If insertImage returns null, Uri.parse throws a NullPointerException. That exception
            // is caught, so uri stays null and sharing goes ahead with text only.
            uri = Uri.parse(path);
        } catch (NullPointerException e) {
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, "اپلیکیشن ایران مجازی\n" +
                "لینک دانلود: \n" +
                "http://download.example/app.apk");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/*");
        startActivity(Intent.createChooser(sendIntent, "به اشتراک گذاری با...."));
        drawer.closeDrawer(Gravity.END);
    }

    @OnClick(R.id.llAboutActMain)
    public void ClickAbout() {
        drawer.closeDrawer(Gravity.END);
        startActivity(new Intent(this, ActAbout.class));
    }

    @OnClick(R.id.llLearnActMain)
    public void ClickLearn() {
        drawer.closeDrawer(Gravity.END);
        // Replays the guided tour from its first step.
        HelperState();

    }

    @OnClick(R.id.llPlaceActMain)
    public void ClickPlace() {
        // Request code 15 is the value onActivityResult checks for.
        startActivityForResult(new Intent(this, ActState.class), 15);
    }


    /*
    |
    |*--------------------------------------------------------*
    |
    Event BUS Place
    |
    |*--------------------------------------------------------*
    |
    */
    @Subscribe
    public void EvPlace(EvPlace ev) {
        // The type is read from preferences, so the content shown always matches the last menu
        // choice.
        int Type = EasyPreference.with(this).getInt("Type", -1);
        // The place ID and list position are stored before loading, so the back key can scroll to
        // this place and the menu can act on it.
        PlaceID = ev.ReturnPlace();
        RecyclerPosition = ev.ReturnPosition();
        EvDbContent(new DsContent().FindContent(this, String.valueOf(ev.ReturnPlace()), Type));
    }

    /**
     * Switches to place mode and shows Tmp. If Tmp is empty and the "Data" preference is unset,
     * the initial dataset is fetched and the method reloads itself. For example, on first launch
     * Room is empty, so the fetch starts, the empty-list warning shows and the list clears; when
     * onNext arrives, the states and places are stored and the second call shows the list.
     */
    public void EvDbPlace(List<Place> Tmp) {
        IsState = 0;
        // Hides the place-switching spinner bar that content mode shows.
        LLContent.setVisibility(View.GONE);
        if (Tmp.size() == 0) {
            /*
            |
            |*--------------------------------------------------------*
            |
             Load Data Init
            |
            |*--------------------------------------------------------*
            |
            */

            if (EasyPreference.with(this).getString("Data", "").isEmpty()) {
                // The network call runs on the io scheduler, and its results are delivered on the
                // main thread.
                AfraBase.irInitApp.CALL()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AppInit>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(AppInit AppInit) {

                                // Counts, states and places are all stored before "Data" is
                                // marked, so a later reload finds them.
                                RoomDb.getRoomDb(ActMain.this).DoaCount().Insert(AppInit.Count);
                                RoomDb.getRoomDb(ActMain.this).DoaState().InsertStates(AppInit.States);
                                RoomDb.getRoomDb(ActMain.this).DoaPlace().InsertPlace(AppInit.Places);
                                // Once set, "Data" stops refetching; later empty lists only show
                                // the warning.
                                EasyPreference.with(ActMain.this).addString("Data", "ok");
                                // The reload always uses state 0 rather than StateID.
                                EvDbPlace(new DsPlace().FindPlaces(ActMain.this, 0, EasyPreference.with(ActMain.this).getInt("Type", -1)));


                            }

                            // "Data" stays empty, so the next empty place list tries the fetch
                            // again; the failure is shown.
                            @Override
                            public void onError(Throwable e) {
                                Toasty.warning(ActMain.this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT, true).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            // The warning and the list clearing run right away, even when a fetch has just
            // started; onNext refills the list later.
            Toasty.warning(this, "محتوایی یافت نشد", Toast.LENGTH_LONG, true).show();
            Rv.setAdapter(null);
            Rv.removeAllViewsInLayout();
        } else {
            // The search icon is visible only while places are listed; EvDbContent hides it.
            findViewById(R.id.imgSearchActMain).setVisibility(View.VISIBLE);
            // Kept as the base list that search filters and that restore calls show again.
            Places = Tmp;
            Rv.setHasFixedSize(true);
            Rv.setItemViewCacheSize(Tmp.size());
            Rv.setDrawingCacheEnabled(true);
            Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            AdPlace ad = new AdPlace(this, Tmp);
            Rv.setAdapter(ad);
            ad.notifyDataSetChanged();
            Rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to content mode. An empty Tmp triggers a server request for PlaceID and the saved
     * type, whose reply is stored in Room before the method calls itself again. A non-empty Tmp is
     * shown directly, the menu is limited to this place's available types, and the spinner of
     * other places is built.
     */
    public void EvDbContent(List<Content> Tmp) {
        findViewById(R.id.imgSearchActMain).setVisibility(View.GONE);
        IsState = 1;
        if (Tmp.size() == 0) {
            int Type = EasyPreference.with(this).getInt("Type", -1);
            GetContent SendContent = new GetContent();
            // AppUtill.ContentType turns the menu index into the value sent as ContentTypeID.
            SendContent.ContentTypeID = AppUtill.ContentType(Type);
            SendContent.PlaceID = PlaceID;
            SendContent.Token = FirebaseInstanceId.getInstance().getToken();
            /*
            |
            |*--------------------------------------------------------*
            |
            Send To Server
            |
            |*--------------------------------------------------------*
            |
            */
            AfraBase.irGetContent.CALL(SendContent)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Content>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loader replaces the list while the request is pending;
                            // runOnUiThread makes sure these view changes happen on the UI thread.
                            runOnUiThread(() -> {
                                Rv.setVisibility(View.GONE);
                                Loading.setVisibility(View.VISIBLE);
                            });
                        }

                        @Override
                        public void onNext(List<Content> Content) {
                            // A non-empty reply is stored and the local query is run again. It now
                            // returns rows, so the second call takes the display branch. Type is
                            // the value read when this request started.
                            if (Content.size() != 0) {
                                Loading.setVisibility(View.GONE);
                                RoomDb.getRoomDb(ActMain.this).DoaContent().Insert(Content);
                                EvDbContent(new DsContent().FindContent(ActMain.this, String.valueOf(PlaceID), Type));
                            } else {
                                // An empty reply clears the list and hides the loader.
                                Rv.setAdapter(null);
                                Rv.removeAllViewsInLayout();
                                Loading.setVisibility(View.GONE);
                                Toasty.warning(ActMain.this, "محتوایی یافت نشد", Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error only the loader is hidden before the warning appears.
                            Loading.setVisibility(View.GONE);
                            Toasty.warning(ActMain.this, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            // Mode 0 hides the menu rows whose types this place does not offer.
            SwitchContent(0);
            // The keyboard is hidden because content can also open from a search result.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Txt.getWindowToken(), 0);
            IsState = 1;
            Rv.setHasFixedSize(true);
            Rv.setItemViewCacheSize(Tmp.size());
            Rv.setDrawingCacheEnabled(true);
            Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            AdContent = new AdContent(this, Tmp);
            Rv.setAdapter(AdContent);
            AdContent.notifyDataSetChanged();
            Rv.setVisibility(View.VISIBLE);
            // Builds the spinner of places for the current StateID so the user can move between
            // places without going back.
            EvDbContentPlace(new DsContentPlace().FindPlace(this, StateID));

        }

    }

    /**
     * Mode 0 reads the PlaceID row and hides each menu row, together with its divider, whose flag
     * is 0. Any other mode shows all nine rows again. Mode 0 never shows a row again, so rows
     * return only through mode 1, which the back key, onActivityResult and closing the search
     * call.
     */
    @SuppressLint("CheckResult")
    private void SwitchContent(int Mode) {
        if (Mode == 0) {
            RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {
                // If no place row is found, the menu is left unchanged.
                if (place != null) {
                    // For example, a place with DegreeVideo360 = 0 and every other flag 1 hides
                    // only rowMenuEn1 and v1.
                    if (place.DegreeVideo360 == 0) {
                        findViewById(R.id.rowMenuEn1).setVisibility(View.GONE);
                        findViewById(R.id.v1).setVisibility(View.GONE);
                    }
                    if (place.DegreePhoto360 == 0) {
                        findViewById(R.id.rowMenuEn2).setVisibility(View.GONE);
                        findViewById(R.id.v2).setVisibility(View.GONE);
                    }
                    if (place.VirtualReality3D == 0) {
                        findViewById(R.id.rowMenuEn3).setVisibility(View.GONE);
                        findViewById(R.id.v3).setVisibility(View.GONE);
                    }
                    if (place.AugmentedReality3D == 0) {
                        findViewById(R.id.rowMenuEn4).setVisibility(View.GONE);
                        findViewById(R.id.v4).setVisibility(View.GONE);
                    }
                    if (place.Animation3D == 0) {
                        findViewById(R.id.rowMenuEn5).setVisibility(View.GONE);
                        findViewById(R.id.v5).setVisibility(View.GONE);
                    }
                    if (place.VideoGallery == 0) {
                        findViewById(R.id.rowMenuEn6).setVisibility(View.GONE);
                        findViewById(R.id.v6).setVisibility(View.GONE);
                    }
                    if (place.PhotoGallery == 0) {
                        findViewById(R.id.rowMenuEn7).setVisibility(View.GONE);
                        findViewById(R.id.v7).setVisibility(View.GONE);
                    }
                    if (place.Location == 0) {
                        findViewById(R.id.rowMenuEn8).setVisibility(View.GONE);
                        findViewById(R.id.v8).setVisibility(View.GONE);
                    }
                    if (place.Descryption == 0) {
                        findViewById(R.id.rowMenuEn9).setVisibility(View.GONE);
                        findViewById(R.id.v9).setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Mode 1 restores the full menu, used whenever the screen returns to the place list.
            findViewById(R.id.rowMenuEn1).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn2).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn3).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn4).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn5).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn6).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn7).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn8).setVisibility(View.VISIBLE);
            findViewById(R.id.rowMenuEn9).setVisibility(View.VISIBLE);
            findViewById(R.id.v1).setVisibility(View.VISIBLE);
            findViewById(R.id.v2).setVisibility(View.VISIBLE);
            findViewById(R.id.v3).setVisibility(View.VISIBLE);
            findViewById(R.id.v4).setVisibility(View.VISIBLE);
            findViewById(R.id.v5).setVisibility(View.VISIBLE);
            findViewById(R.id.v6).setVisibility(View.VISIBLE);
            findViewById(R.id.v7).setVisibility(View.VISIBLE);
            findViewById(R.id.v8).setVisibility(View.VISIBLE);
            findViewById(R.id.v9).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the spinner with the open place's title, added in the subscription callback, followed
     * by every title in Tmp, and shows the bar. Choosing an item loads the content of the matching
     * place. It does nothing when Tmp is empty.
     */
    @SuppressLint("CheckResult")
    public void EvDbContentPlace(List<Place> Tmp) {
        // The type is read once here and captured by the listener for every later selection.
        int Type = EasyPreference.with(this).getInt("Type", -1);
        if (Tmp.size() != 0) {
            ArrayList<String> Titles = new ArrayList<>();
            RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> Titles.add(place.Title));
            for (Place place : Tmp) {
                Titles.add(place.Title);
            }
            AdSpinner dataAdapter = new AdSpinner<String>(this, R.layout.spinner_item, Titles);
            dataAdapter.setDropDownViewResource(R.layout.spinner_item_two);
            Spinner.setAdapter(dataAdapter);
            dataAdapter.notifyDataSetChanged();
            LLContent.setVisibility(View.VISIBLE);


            // A new listener replaces the previous one each time content is shown.
            Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position 0 is skipped, so the selection the spinner reports after a new
                    // adapter is set does not reload anything.
                    if (i != 0) {
                        String Title = adapterView.getItemAtPosition(i).toString();
                        // Matches by title and stops at the first match, so with duplicate titles
                        // the earliest place in Tmp wins.
                        for (Place place : Tmp) {
                            if (place.Title.equals(Title)) {
                                // PlaceID is updated before loading so that later menu choices and
                                // the back key use the newly chosen place. place.ID must be in
                                // UUID form, otherwise UUID.fromString throws
                                // IllegalArgumentException.
                                PlaceID = UUID.fromString(place.ID);
                                EvDbContent(new DsContent().FindContent(ActMain.this, String.valueOf(place.ID), Type));
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The spinner tip is shown until it has been tapped once.
            if (EasyPreference.with(this).getInt("HelpPlaceTwo", 0) == 0)
                HelperPlace();
        }
    }

    /**
     * Points at the place-switching bar. It cannot be cancelled, and tapping the target writes
     * "HelpPlaceTwo" = 1 so EvDbContentPlace does not show it again.
     */
    private void HelperPlace() {
        TapTargetView.showFor(
                this,
                TapTarget.forView(
                        (LLContent),
                        "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tانتخاب مکان",
                        "\t\t\t\t\t\t\t\t\t\t\t\t\tجابجایی بین مکان ها")

                        .outerCircleColor(R.color.colorWhite)
                        .outerCircleAlpha(0.8f)
                        .targetCircleColor(R.color.colorAccent)
                        .titleTextSize(17)
                        .titleTextColor(R.color.colorAccent)
                        .descriptionTextSize(17)
                        .descriptionTextColor(R.color.colorAccent)
                        .textColor(R.color.colorAccent)
                        .textTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"))
                        .dimColor(R.color.colorPrimary)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(true)
                        .targetRadius(60)
                ,
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        EasyPreference.with(ActMain.this).addInt("HelpPlaceTwo", 1);
                    }
                });
    }

    /**
     * Each menu row loads the type equal to its row number minus one, closes the menu and sets the
     * matching icon; this row selects type 0.
     */
    @OnClick(R.id.rowMenuEn1)
    public void ClickMenuOne() {
        MenuLoadData(0);
        // The menu is closed after the load has started, so the slide-out runs while the list
        // updates.
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.video360);
    }

    @OnClick(R.id.rowMenuEn2)
    public void ClickMenuTwo() {
        MenuLoadData(1);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.photo360);
    }

    @OnClick(R.id.rowMenuEn3)
    public void ClickMenuThree() {
        MenuLoadData(2);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.vr);
    }

    @OnClick(R.id.rowMenuEn4)
    public void ClickMenuFour() {
        MenuLoadData(3);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.ar);
    }

    @OnClick(R.id.rowMenuEn5)
    public void ClickMenuFive() {
        MenuLoadData(4);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.animation);
    }

    @OnClick(R.id.rowMenuEn6)
    public void ClickMenuSix() {
        MenuLoadData(5);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.video);
    }

    @OnClick(R.id.rowMenuEn7)
    public void ClickMenuSeven() {
        MenuLoadData(6);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.photo);
    }

    /**
     * Type 7 opens the directions dialog while content is shown; while places are listed it only
     * reloads places with type 7.
     */
    @OnClick(R.id.rowMenuEn8)
    public void ClickMenuEghit() {
        MenuLoadData(7);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.map);
    }

    /**
     * Type 8 opens the description dialog while content is shown; while places are listed it only
     * reloads places with type 8.
     */
    @OnClick(R.id.rowMenuEn9)
    public void ClickMenuNine() {
        MenuLoadData(8);
        ClickOverly();
        ((ImageView) findViewById(R.id.imgMenu)).setImageResource(R.drawable.description);
    }

    /**
     * When an EvContent event reports a data change, the current content adapter is redrawn. It
     * does nothing before any content list exists.
     */
    @Subscribe
    public void ClickRefreshContent(EvContent ev) {
        if (ev.DataChange()) {
            if (AdContent != null)
                AdContent.notifyDataSetChanged();
        }
    }


    /*
    |
    |*--------------------------------------------------------*
    |
     Destroy
    |
    |*--------------------------------------------------------*
    |
    */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears the shared App.downloads collection before the system download records are
        // cleaned up.
        App.downloads.clear();
        // The three status flags are combined with OR, so one query matches downloads in any of
        // those states.
        DownloadManager.Query query = new DownloadManager.Query();
        // Unfinished or failed downloads are removed
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_FAILED);
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Cursor cursor = dm.query(query);
        // A null cursor skips the cleanup.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
                // Each matching download is removed from DownloadManager by its ID.
                dm.remove(id);
            }
            cursor.close();
        }

    }
}
