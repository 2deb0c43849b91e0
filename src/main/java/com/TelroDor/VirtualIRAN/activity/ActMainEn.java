/*
 * Main screen of the English interface: it lists the places of a chosen state and, once a place is
 * picked, lists that place's content of the selected content type. The field IsState tracks the
 * mode: 0 shows places, which can be searched by English title, and 1 shows content for PlaceID.
 * Lists come from Room data sources (DsPlace, DsContent, DsContentPlace) into EvDbPlace and
 * EvDbContent. When a local list is empty, those methods fetch from the server through AfraBase,
 * store the result in Room and call themselves again with the reloaded list. MenuLoadData saves
 * the selected content type under the "Type" preference, and every loader reads it back, so that
 * value drives what each reload shows. Adapter events (EvPlace, EvContent) arrive over EventBus
 * only between onStart and onStop.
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
import android.os.Build;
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
import android.view.ViewGroup;
import android.view.Window;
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

import static android.view.View.VISIBLE;

public class ActMainEn extends AppCompatActivity {

    /**
     * The order of these ids fixes the indices used throughout: 0 activation, 1 inbox, 2 share, 3
     * about, 4 learn, 5 version, 6 place, 7 loading, 8 badge, 9 person, 10 language. Inserting or
     * reordering an id shifts every Lbls.get(n) call below.
     */
    @BindViews({R.id.lblActivationActMain, R.id.lblInboxActMain, R.id.lblShareActMain, R.id.lblAboutActMain, R.id.lblLearnActMain,
            R.id.lblVersionActMain, R.id.lblPlaceActMain, R.id.lblLoadingActMain, R.id.lblBadgeActMain, R.id.lblPersonActMain,
            R.id.lblLanguageActMain
    }) List<TextView> Lbls;
    @BindView(R.id.drawerlayout) DrawerLayout drawer;
    @BindView(R.id.LoadingActMain) LinearLayout Loading;
    @BindView(R.id.rvMain) RecyclerView Rv;
    @BindView(R.id.llContentActMain) LinearLayout LLContent;
    @BindView(R.id.RLSearchActMain) RelativeLayout RlSearch;
    @BindView(R.id.txtSearchActMain) EditText Txt;
    @BindView(R.id.SpinnerContentActMain) Spinner Spinner;
    @BindView(R.id.fab) CardView Fab;
    @BindView(R.id.switchLanguage) SwitchCompat Switch;

    /**
     * Content adapter kept in a field so ClickRefreshContent can ask it to rebind. It is null
     * until the first non-empty content list has been shown.
     */
    private AdContent AdContent;
    /**
     * Adapter position of the place last tapped, taken from EvPlace. Back navigation from content
     * mode scrolls to it so the user returns to the same spot in the place list.
     */
    private int RecyclerPosition;
    /**
     * State whose places are listed; 0 until ActState returns a selection in onActivityResult. It
     * filters both DsPlace.FindPlaces and the spinner's DsContentPlace.FindPlace lookup.
     */
    private int StateID = 0;
    /**
     * Screen mode: 0 means the place list, 1 means the content list of PlaceID. EvDbPlace sets 0
     * and EvDbContent sets 1. Search, back handling and MenuLoadData all branch on it.
     */
    private int IsState = 0;
    /**
     * Set to 1 when the search bar opens and back to 0 whenever it closes.
     */
    private int IsSearch = 0;
    /**
     * Last non-empty place list handed to EvDbPlace. The search filter reads it, and clearing or
     * closing the search shows it again unchanged. It is empty until then.
     */
    private List<Place> Places = new ArrayList<>();
    /**
     * Reused buffer for search matches. It is created on the first keystroke and cleared on every
     * later one.
     */
    private List<Place> PlaceTemp;
    /**
     * Event time of the previous back press in place mode. onKeyDown compares the next press
     * against it for the two-press exit.
     */
    private long lastPressedTime;
    /**
     * Place whose content is shown, set by EvPlace or by a spinner selection. Before any place is
     * chosen it is null, so String.valueOf(PlaceID) gives the text "null" to the Room lookups.
     */
    private UUID PlaceID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_en);
        // Binding must follow setContentView and precede init, because init reads the bound Lbls,
        // Switch, Txt, Rv and Fab fields.
        ButterKnife.bind(this);
        init();
    }

    @SuppressLint({"SetTextI18n", "ResourceType"}) private void init() {
        // Applies the custom typeface to every label except indices 5 (version), 8 (badge) and 9
        // (person), which keep the layout's font.
        Lbls.get(0).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(1).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(2).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(3).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(4).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(6).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(7).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        Lbls.get(10).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
        // Shows the stored language code, or nothing when no language has been saved yet.
        Lbls.get(10).setText(EasyPreference.with(this).getString("Language", ""));
        // Uses the stored AffiCode, or "Guest User" when that key has never been written.
        Lbls.get(9).setText("Reagent Code: " + EasyPreference.with(this).getString("AffiCode", "Guest User"));

        // Only User == 1 counts as subscribed: the row then offers unsubscribing and the icon gets
        // the accent tint. The default 0 and the -1 written after deactivation both show
        // "Activation" with the primary tint.
        if (EasyPreference.with(this).getInt("User", 0) == 1) {
            Lbls.get(0).setText("UnSubscribe");
            ImageView ImgActive = findViewById(R.id.imgActiveActMain);
            ImgActive.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else {
            Lbls.get(0).setText("Activation");
            ImageView ImgActive = findViewById(R.id.imgActiveActMain);
            ImgActive.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // The Notify query runs synchronously on the main thread, and only its size is used. With
        // zero rows the badge keeps its layout visibility, because nothing here hides it.
        int CountNotify = RoomDb.getRoomDb(this).DoaNotify().Notify().size();
        if (CountNotify != 0) {
            Lbls.get(8).setText(String.valueOf(CountNotify));
            Lbls.get(8).setVisibility(View.VISIBLE);
        }

        // Only a stored "FA" checks the switch, so an empty value or "EN" leaves it off. The state
        // is set before the listener is attached below, so this initial setChecked cannot trigger
        // the restart.
        if (EasyPreference.with(this).getString("Language", "").equals("FA")) {
            Switch.setChecked(true);
        } else {
            Switch.setChecked(false);
        }

        // Switching the language restarts the app from its launcher activity
        Switch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                EasyPreference.with(this).addString("Language", "FA");
                Lbls.get(10).setText("فا");
                // Starts the launcher activity with FLAG_ACTIVITY_CLEAR_TOP and then finishes this
                // one, so the app rebuilds in the newly saved language.
                Intent aIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(aIntent);
                finish();
            }
            else {
                EasyPreference.with(this).addString("Language", "EN");
                Lbls.get(10).setText("EN");
                Intent aIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                aIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(aIntent);
                finish();
            }
        });

        Txt.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));

        // Vertical, non-reversed list shared by both modes; only the adapter changes between the
        // place list and the content list.
        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Rv.setLayoutManager(linearLayout);
        Rv.setNestedScrollingEnabled(true);

        // Configures Toasty globally, so the typeface and success color apply to every Toasty
        // toast shown after this point, in any screen.
        Toasty.Config.getInstance().setToastTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"))
                .setSuccessColor(getResources().getColor(R.color.colorPrimary)).apply();

        // Live search over the place list: it re-filters on every text change while the screen is
        // in place mode.
        Txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text does nothing here. When the text is cleared, ClickClearSearch and
                // ClickBackSearch restore the full list by calling EvDbPlace(Places).
                if (!s.toString().isEmpty()) {
                    // Normalizes the query with AppUtill.ReplacePersian and lowercases it, then
                    // matches it as a substring of each lowercased TitleEn. For example, the query
                    // "ab" matches a TitleEn of "Xabc" as well as "Abc".
                    String SearchValue = AppUtill.ReplacePersian(s.toString()).toLowerCase();
                    // In content mode typed text is ignored. ClickSearch only opens the bar in
                    // place mode anyway.
                    if (IsState == 0) {
                        // Cleared on every keystroke so the results reflect only the current
                        // query, never an accumulation of earlier ones.
                        if (PlaceTemp == null)
                            PlaceTemp = new ArrayList<>();
                        PlaceTemp.clear();

                        if (Places != null) {
                            for (Place place : Places) {
                                if (place.TitleEn.toLowerCase().contains(SearchValue)) {
                                    PlaceTemp.add(place);
                                }
                            }
                        }

                        Rv.setHasFixedSize(true);
                        // Sizes the view cache to the match count, so every matching row can stay
                        // cached.
                        Rv.setItemViewCacheSize(PlaceTemp.size());
                        Rv.setDrawingCacheEnabled(true);
                        Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                        // A new adapter is built over PlaceTemp on each change, while Places
                        // itself is never modified. That is why restoring the full list only needs
                        // EvDbPlace(Places).
                        AdPlace adapter = new AdPlace(ActMainEn.this, PlaceTemp);
                        Rv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // First-run tutorial: HelperState leads to HelperMenu, and "Help" becomes 1 only when
        // HelperMenu's target is tapped. Until that happens, the tutorial starts again on every
        // launch.
        if (EasyPreference.with(this).getInt("Help", 0) == 0)
            HelperState();

        // Opens the content-type menu with its dim overlay and hides the FAB. ClickOverly reverses
        // all three steps.
        Fab.setOnClickListener(v -> {
            findViewById(R.id.row_menu).setVisibility(VISIBLE);
            findViewById(R.id.overly).setVisibility(VISIBLE);

            YoYo.with(Techniques.SlideInUp)
                    .duration(700)
                    .playOn(findViewById(R.id.row_menu));
            Fab.setVisibility(View.GONE);
        });

        // Starts with type 0. Because IsState is still 0 here, this loads the place list for
        // StateID 0 filtered by that type.
        MenuLoadData(0);

        // Runs after the rest of init and does nothing after the first time.
        Shortcut();
    }

    @OnClick(R.id.overly)
    public void ClickOverly() {
        // The visibility check makes repeated calls harmless. Menu-row clicks and the back key
        // both call this, and only a visible menu gets closed.
        if (findViewById(R.id.row_menu).getVisibility() == VISIBLE) {
            findViewById(R.id.row_menu).setVisibility(View.GONE);
            findViewById(R.id.overly).setVisibility(View.GONE);

            YoYo.with(Techniques.SlideInDown)
                    .duration(700)
                    .playOn(findViewById(R.id.row_menu));
            Fab.setVisibility(VISIBLE);
        }
    }

    // Adds a home-screen shortcut once, on the first run
    private void Shortcut() {
        // An empty "AppInstall" means no attempt has been made yet. The flag is set to "Ok" at the
        // end whichever branch runs, so the shortcut is requested at most once, even when pinning
        // is unsupported.
        if (EasyPreference.with(this).getString("AppInstall", "").isEmpty()) {
            ShortcutManager shortcutManager = null;
            // ShortcutManager is available from API 25, but it is only used on API 26 and later,
            // where pin requests exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                shortcutManager = getSystemService(ShortcutManager.class);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                    // Builds a pinned shortcut with the fixed id "12" that launches ActSplash with
                    // FLAG_ACTIVITY_CLEAR_TASK. The request is skipped when the launcher reports
                    // no pin support.
                    ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "12")
                            .setShortLabel("Virtual Iran")
                            .setIcon(Icon.createWithResource(this, R.drawable.icon))
                            .setIntent(new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, ActSplash.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            .build();

                    shortcutManager.requestPinShortcut(shortcut, null);
                }
            } else {
                // Before API 26, falls back to the legacy INSTALL_SHORTCUT broadcast, which
                // carries the target intent, label and icon as extras.
                Intent shortcutIntent = new Intent(getApplicationContext(), ActSplash.class);
                shortcutIntent.setAction(Intent.ACTION_MAIN);

                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Virtual Iran");
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher));
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(addIntent);
            }

            EasyPreference.with(this).addString("AppInstall", "Ok");
        }
    }

    /**
     * Second tutorial step, pointing at the FAB. Tapping its target stores "Help" = 1, which ends
     * the first-run tutorial for good.
     */
    private void HelperMenu() {
        TapTargetView.showFor(this, TapTarget.forView(Fab, "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tType of content",
                "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tChoose")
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
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        EasyPreference.with(ActMainEn.this).addInt("Help", 1);
                    }
                });
    }

    /**
     * First tutorial step, pointing at the state selector row; tapping its target moves on to
     * HelperMenu. The drawer's Learn item also calls this, replaying the tutorial whatever "Help"
     * holds.
     */
    private void HelperState() {
        TapTargetView.showFor(this, TapTarget.forView(findViewById(R.id.llPlaceActMain), "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tSelect a city",
                "\t\t\t\t\t\t\t\t\tWhere are you going?")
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
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        HelperMenu();
                    }
                });
    }

    /**
     * Saves the type (0–8, one per menu row) under "Type", then acts by mode. In place mode it
     * reloads places for StateID and that type. In content mode, 7 opens a map dialog, 8 opens a
     * description dialog, and any other value loads PlaceID's content of that type. For example,
     * tapping the third row calls MenuLoadData(2); in content mode that shows
     * DsContent.FindContent(PlaceID, 2).
     */
    @SuppressLint("CheckResult") private void MenuLoadData(int Type) {
        EasyPreference.with(this).addInt("Type", Type);

        if (IsState == 0)
            EvDbPlace(new DsPlace().FindPlaces(ActMainEn.this, StateID, Type));
        else {
            if (Type == 7) {
                // Looks up the current place by PlaceID and builds the dialog inside the callback,
                // where its title and coordinates are available.
                RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.show();

                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText(place.TitleEn);
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("Where do you want to see where it is?");

                    Button Ok = dialog.findViewById(R.id.btnOkPermissionDialog);
                    Ok.setText("OK");
                    Ok.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    Ok.setOnClickListener(v -> {
                        // Sends ACTION_VIEW with a map URL whose daddr is the place's
                        // "latitude,longitude". For example, 35.7 and 51.4 give daddr=35.7,51.4,
                        // and the system picks the app that opens it.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?daddr=" + place.Latitude + "," + place.Longitude)));
                        dialog.dismiss();
                    });

                    Button Cancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                    Cancel.setText("Cancel");
                    Cancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    Cancel.setOnClickListener(v -> dialog.dismiss());
                });
            } else if (Type == 8) {
                // Same lookup as the map case, but this dialog offers to open the place's
                // description.
                RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    Window window = dialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setContentView(R.layout.dialog_permission);
                    dialog.show();

                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText(place.TitleEn);
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("Do you want to know about it?");

                    Button Ok = dialog.findViewById(R.id.btnOkPermissionDialog);
                    Ok.setText("OK");
                    Ok.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    Ok.setOnClickListener(v -> {
                        Intent Desc = new Intent(this, ActDescryption.class);
                        // Prefers the English fields and sends Type 1 with them. When
                        // DescriptionEn is null it sends Description and Title with Type 2
                        // instead.
                        if (place.DescriptionEn != null) {
                            Desc.putExtra("Desc", place.DescriptionEn);
                            Desc.putExtra("Title", place.TitleEn);
                            Desc.putExtra("Type", 1);
                        } else {
                            Desc.putExtra("Desc", place.Description);
                            Desc.putExtra("Title", place.Title);
                            Desc.putExtra("Type", 2);
                        }
                        startActivity(Desc);
                        dialog.dismiss();
                    });

                    Button Cancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                    Cancel.setText("Cancel");
                    Cancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                    Cancel.setOnClickListener(v -> dialog.dismiss());
                });
            } else
                EvDbContent(new DsContent().FindContent(ActMainEn.this, String.valueOf(PlaceID), Type));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: close the open menu, then close an open search bar,
        // then in place mode run the two-press exit, and otherwise leave content mode for the
        // place list.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (findViewById(R.id.row_menu).getVisibility() == VISIBLE)
                ClickOverly();
            else if (RlSearch.getVisibility() == VISIBLE) {
                // Clears the query first. The watcher ignores empty text, so clearing causes no
                // re-filter, and EvDbPlace then restores the unfiltered list.
                Txt.setText("");
                if (IsState == 0)
                    EvDbPlace(Places);
                RlSearch.setVisibility(View.GONE);
                IsSearch = 0;
                Fab.setVisibility(VISIBLE);
                // Shows all menu rows again, because content mode may have hidden some through
                // SwitchContent(0).
                SwitchContent(1);
            } else if (IsState == 0) {
                // Exits only when the second press comes within 2000 ms of the stored time. For
                // example, a first press at 1000 stores 1000; a second press with down time 2500
                // gives 1500 < 2000, so RoomDb.DestroyInstance runs and the activity finishes.
                if (event.getDownTime() - lastPressedTime < 2000) {
                    RoomDb.DestroyInstance();
                    finish();
                } else {
                    Toasty.warning(getApplicationContext(), "For Exit Touch Back Again", Toast.LENGTH_SHORT, true).show();
                    lastPressedTime = event.getEventTime();
                }
            } else {
                // Rebuilds the place list of the current state from Room using the stored type,
                // which switches the screen back to place mode through EvDbPlace.
                EvDbPlace(new DsPlace().FindPlaces(ActMainEn.this, StateID, EasyPreference.with(this).getInt("Type", -1)));
                if (Rv != null)
                    Rv.scrollToPosition(RecyclerPosition);
                SwitchContent(1);
            }
            // Every back press is consumed, so the default finish only happens through the
            // two-press branch. Other keys return false and keep their normal handling.
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 15 matches ClickPlace. A null data intent leaves StateID and the place
        // label unchanged.
        if (requestCode == 15) {
            if (data != null) {
                // A missing "ID" extra falls back to 0.
                StateID = data.getIntExtra("ID", 0);
                String State = data.getStringExtra("Name");
                Lbls.get(6).setText(State);

                // Reloads the new state's places with the current type and resets the menu rows to
                // all-visible.
                int CatID = EasyPreference.with(this).getInt("Type", -1);
                SwitchContent(1);
                EvDbPlace(new DsPlace().FindPlaces(ActMainEn.this, StateID, CatID));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so EvPlace and EvContent are delivered only while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.imgSearchActMain)
    public void ClickSearch() {
        // Search is offered only in place mode; in content mode the icon is hidden and this does
        // nothing.
        if (IsState == 0) {
            IsSearch = 1;
            Txt.setText("");
            RlSearch.setVisibility(VISIBLE);
            Fab.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgBackActMain)
    public void ClickBackSearch() {
        // Same reset as the search-bar branch in onKeyDown; this path also hides the soft
        // keyboard.
        Txt.setText("");
        if (IsState == 0)
            EvDbPlace(Places);
        RlSearch.setVisibility(View.GONE);
        IsSearch = 0;
        Fab.setVisibility(VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Txt.getWindowToken(), 0);
    }

    @OnClick(R.id.imgClearActMain)
    public void ClickClearSearch() {
        Txt.setText("");
        // Restores the full list but leaves the search bar open for a new query.
        if (IsState == 0)
            EvDbPlace(Places);
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.llActivationActMain)
    public void ClickActiveDeactive() {
        // User 0 sends the user to ActLogin and finishes this screen. User 1 branches on the
        // stored "Operator" string. Any other User value, and any operator string without a case
        // (including the default "Test"), does nothing.
        switch (EasyPreference.with(this).getInt("User", 0)) {
            case 0:
                startActivity(new Intent(this, ActLogin.class));
                finish();
                break;
            case 1:
                switch (EasyPreference.with(this).getString("Operator", "Test")) {
                    // This operator only gets an information dialog with text instructions. Both
                    // buttons just dismiss it, and no preference changes.
                    case "MCI":
                        final Dialog dialog2 = new Dialog(this);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setCanceledOnTouchOutside(true);
                        Window window2 = dialog2.getWindow();
                        window2.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window2.setGravity(Gravity.CENTER);
                        dialog2.setContentView(R.layout.dialog_permission);
                        dialog2.show();

                        ((TextView) dialog2.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog2.findViewById(R.id.lbl1PernissionDialog)).setText("Dear Friend");
                        ((TextView) dialog2.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog2.findViewById(R.id.lbl2PernissionDialog)).setText("To disable the service, send out the off statement to 308221.");

                        Button Ok2 = dialog2.findViewById(R.id.btnOkPermissionDialog);
                        Ok2.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        Ok2.setOnClickListener(v -> dialog2.dismiss());

                        Button Cancel2 = dialog2.findViewById(R.id.btnCancelPermissionDialog);
                        Cancel2.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        Cancel2.setOnClickListener(v -> dialog2.dismiss());
                        break;
                    // This operator gets a confirmation dialog. Its OK button sends the unregister
                    // request with the device token and the stored MtnToken.
                    case "MTN":
                        final Dialog dialog = new Dialog(this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCanceledOnTouchOutside(true);
                        Window window = dialog.getWindow();
                        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.CENTER);
                        dialog.setContentView(R.layout.dialog_permission);
                        dialog.show();

                        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).setText("Attention");
                        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).setText("Are you sure you want to disable?");

                        Button Ok = dialog.findViewById(R.id.btnOkPermissionDialog);
                        Ok.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        Ok.setOnClickListener(v -> {

                            // Without a network connection it only shows a warning, and the dialog
                            // stays open so the user can retry.
                            if (AppUtill.isNetworkAvailable(this)) {
                                UrUnRegisterMtn urUnRegisterMtn = new UrUnRegisterMtn();
                                urUnRegisterMtn.TokenDevice = FirebaseInstanceId.getInstance().getToken();
                                urUnRegisterMtn.TokenMtn = EasyPreference.with(this).getString("MtnToken", "");
                                Call<Response> call = AfraBase.irDeActive.CALL(urUnRegisterMtn);
                                call.enqueue(new Callback<Response>() {
                                    @Override
                                    public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                                        // An HTTP error shows "Error in receiving information". A
                                        // successful response with IsSuccess false shows "Error
                                        // inactive". Only IsSuccess true clears the stored
                                        // registration data, sets User to -1 and goes to login.
                                        if (response.isSuccessful()) {
                                            if (response.body().IsSuccess) {
                                                EasyPreference.with(getApplicationContext()).addInt("Operator", -1);
                                                EasyPreference.with(getApplicationContext()).addString("MtnToken", "");
                                                EasyPreference.with(getApplicationContext()).addString("AffiCode", "");
                                                EasyPreference.with(getApplicationContext()).addBoolean("IsRegister", false);
                                                EasyPreference.with(getApplicationContext()).addInt("User", -1);

                                                startActivity(new Intent(ActMainEn.this, ActLogin.class));
                                                finish();
                                            } else
                                                Toasty.warning(ActMainEn.this, "Error inactive", Toast.LENGTH_LONG, true).show();
                                        } else
                                            Toasty.warning(ActMainEn.this, "Error in receiving information", Toast.LENGTH_LONG, true).show();
                                    }

                                    @Override
                                    public void onFailure(Call<Response> call, Throwable t) {
                                        // A transport failure only shows a toast, and the stored
                                        // preferences stay as they were.
                                        Toasty.error(ActMainEn.this, "Connection error", Toast.LENGTH_LONG, true).show();
                                    }
                                });
                            } else
                                Toasty.warning(this, "Lack of Internet access", Toast.LENGTH_SHORT, true).show();
                        });

                        Button Cancel = dialog.findViewById(R.id.btnCancelPermissionDialog);
                        Cancel.setTypeface(FontManager.GetTypeface(this, "fonts/Iran_Sans.ttf"));
                        Cancel.setOnClickListener(v -> dialog.dismiss());
                        break;
                }
        }
    }

    @OnClick(R.id.imgMenuActMain)
    public void ClickMenu() {
        // Opens the navigation drawer from the start edge; the drawer rows below close it again
        // before acting.
        drawer.openDrawer(Gravity.START);
    }

    @OnClick(R.id.llInboxActMain)
    public void ClickInbox() {
        drawer.closeDrawer(Gravity.START);
        startActivity(new Intent(this, ActInbox.class));
    }

    @OnClick(R.id.llShareActMain)
    public void ClickShare() {
        // Writes the share image into MediaStore to get a content URI. A NullPointerException from
        // this chain is caught and ignored, leaving uri null, and the chooser still opens.
        Uri uri = null;
        try {
            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(),
                    BitmapFactory.decodeResource(getResources(), R.drawable.share_app), null, null));
        } catch (NullPointerException e) {

        }

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Virtual Iran");
        i.putExtra(Intent.EXTRA_TEXT, "Virtual Iran Application\nDownload From: \n" + "http://app-download.example/VIran.apk");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/*");
        startActivity(Intent.createChooser(i, "Share With...."));
        drawer.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.llAboutActMain)
    public void ClickAbout() {
        drawer.closeDrawer(Gravity.START);
        startActivity(new Intent(this, ActAbout.class));
    }

    @OnClick(R.id.llLearnActMain)
    public void ClickLearn() {
        drawer.closeDrawer(Gravity.START);
        // Replays the tutorial from its first step, whatever value "Help" holds.
        HelperState();
    }

    @OnClick(R.id.llPlaceActMain)
    public void ClickPlace() {
        // The result comes back to onActivityResult under request code 15.
        startActivityForResult(new Intent(this, ActState.class), 15);
    }

    /**
     * Handles a tapped place: it stores the place id and list position, then loads that place's
     * content for the stored type. The position lets back navigation scroll to it later.
     */
    @Subscribe
    public void EvPlace(EvPlace EvPlace) {
        int Type = EasyPreference.with(this).getInt("Type", -1);
        PlaceID = EvPlace.ReturnPlace();
        RecyclerPosition = EvPlace.ReturnPosition();
        EvDbContent(new DsContent().FindContent(ActMainEn.this, String.valueOf(EvPlace.ReturnPlace()), Type));
    }

    /**
     * Enters place mode and hides the spinner row. An empty list means either a first run, which
     * fetches the initial data set, or no match for the state and type, which only shows a
     * warning. A non-empty list is remembered for search and shown with a fresh AdPlace.
     */
    public void EvDbPlace(List<Place> Places) {
        IsState = 0;
        LLContent.setVisibility(View.GONE);

        if (Places.size() == 0) {
            // First run: fetch the initial data set and store it locally
            if (EasyPreference.with(this).getString("Data", "").isEmpty()) {
                // Runs the request on the IO scheduler and delivers the result on the main thread,
                // so the Room inserts in onNext run on the main thread.
                AfraBase.irInitApp.CALL().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AppInit>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(AppInit appInit) {
                                RoomDb.getRoomDb(ActMainEn.this).DoaCount().Insert(appInit.Count);
                                RoomDb.getRoomDb(ActMainEn.this).DoaState().InsertStates(appInit.States);
                                RoomDb.getRoomDb(ActMainEn.this).DoaPlace().InsertPlace(appInit.Places);

                                // The flag is set only after all three inserts, so a failed
                                // request (whose onError shows the failure) leaves it empty and the
                                // next empty result tries again.
                                EasyPreference.with(ActMainEn.this).addString("Data", "ok");

                                // Reloads with state 0 rather than the StateID field, using the
                                // stored type.
                                EvDbPlace(new DsPlace().FindPlaces(ActMainEn.this, 0, EasyPreference.with(ActMainEn.this).getInt("Type", -1)));
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toasty.warning(ActMainEn.this, "Error in receiving information", Toast.LENGTH_SHORT, true).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            // Also runs when a fetch has just started. The list stays cleared until onNext reloads
            // it.
            Toasty.warning(this, "Content not found", Toast.LENGTH_LONG, true).show();
            Rv.setAdapter(null);
            Rv.removeAllViewsInLayout();
        } else {
            findViewById(R.id.imgSearchActMain).setVisibility(VISIBLE);
            // Kept for the search filter and for restoring the list when search closes.
            this.Places = Places;
            Rv.setHasFixedSize(true);
            Rv.setItemViewCacheSize(Places.size());
            Rv.setDrawingCacheEnabled(true);
            Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            AdPlace adapter = new AdPlace(ActMainEn.this, Places);
            Rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            Rv.setVisibility(VISIBLE);
        }
    }

    /**
     * Enters content mode and hides the search icon. An empty local list triggers a server fetch
     * for the stored type and PlaceID. A non-empty server reply is stored in Room, and this method
     * runs again with the reloaded list. A non-empty local list is shown directly, and the spinner
     * of other places in the state is built.
     */
    public void EvDbContent(List<Content> Contents) {
        findViewById(R.id.imgSearchActMain).setVisibility(View.GONE);
        IsState = 1;
        if (Contents.size() == 0) {
            // Nothing cached locally: load the content from the server
            int Type = EasyPreference.with(this).getInt("Type", -1);

            GetContent getContent = new GetContent();
            // Converts the stored type index into the server's content type id through
            // AppUtill.ContentType.
            getContent.ContentTypeID = AppUtill.ContentType(Type);
            getContent.PlaceID = PlaceID;
            getContent.Token = FirebaseInstanceId.getInstance().getToken();

            AfraBase.irGetContent.CALL(getContent).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<Content>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Shows the loading view in place of the list while the request runs.
                            // runOnUiThread keeps these view changes on the UI thread whichever
                            // thread calls onSubscribe.
                            runOnUiThread(() -> {
                                Rv.setVisibility(View.GONE);
                                Loading.setVisibility(View.VISIBLE);
                            });
                        }

                        @Override
                        public void onNext(List<Content> Contents) {
                            if (Contents.size() != 0) {
                                Loading.setVisibility(View.GONE);

                                RoomDb.getRoomDb(ActMainEn.this).DoaContent().Insert(Contents);

                                // Reloads from Room with the Type read before the request, so a
                                // type change during the request does not affect what is shown.
                                EvDbContent(new DsContent().FindContent(ActMainEn.this, String.valueOf(PlaceID), Type));
                            } else {
                                Rv.setAdapter(null);
                                Rv.removeAllViewsInLayout();
                                Loading.setVisibility(View.GONE);
                                Toasty.warning(ActMainEn.this, "Content not found", Toast.LENGTH_SHORT, true).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Hides the loading view, but the list stays hidden because
                            // onSubscribe set it to GONE.
                            Loading.setVisibility(View.GONE);
                            Toasty.warning(ActMainEn.this, "Error in receiving information", Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Hides the menu rows for content types the current place lacks. SwitchContent(1) must
            // restore them before leaving content mode.
            SwitchContent(0);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Txt.getWindowToken(), 0);

            IsState = 1;
            Rv.setHasFixedSize(true);
            Rv.setItemViewCacheSize(Contents.size());
            Rv.setDrawingCacheEnabled(true);
            Rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            // Stored in the field so EvContent events can refresh this adapter.
            AdContent = new AdContent(this, Contents);
            Rv.setAdapter(AdContent);
            AdContent.notifyDataSetChanged();

            Rv.setVisibility(VISIBLE);

            // Fills the spinner with the other places of StateID, so the user can move between
            // places without going back.
            EvDbContentPlace(new DsContentPlace().FindPlace(ActMainEn.this, StateID));
        }

    }

    // 0 hides the menu rows the current place has no content for, anything else shows all rows
    @SuppressLint("CheckResult") private void SwitchContent(int Mode) {
        // Rows rowMenuEn1..rowMenuEn9 and dividers v1..v9 are hidden in pairs. Row n matches type
        // n-1 in MenuLoadData: for example, rowMenuEn8 is type 7, the map, hidden when Location is
        // 0. This branch never shows anything again, so only the else branch undoes it.
        if (Mode == 0) {
            RoomDb.getRoomDb(this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(place -> {
                // If no place matches PlaceID, the menu is left as it was.
                if (place != null) {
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
            // Makes all nine rows and their dividers visible, undoing any earlier hiding.
            findViewById(R.id.rowMenuEn1).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn2).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn3).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn4).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn5).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn6).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn7).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn8).setVisibility(VISIBLE);
            findViewById(R.id.rowMenuEn9).setVisibility(VISIBLE);

            findViewById(R.id.v1).setVisibility(VISIBLE);
            findViewById(R.id.v2).setVisibility(VISIBLE);
            findViewById(R.id.v3).setVisibility(VISIBLE);
            findViewById(R.id.v4).setVisibility(VISIBLE);
            findViewById(R.id.v5).setVisibility(VISIBLE);
            findViewById(R.id.v6).setVisibility(VISIBLE);
            findViewById(R.id.v7).setVisibility(VISIBLE);
            findViewById(R.id.v8).setVisibility(VISIBLE);
            findViewById(R.id.v9).setVisibility(VISIBLE);
        }
    }

    /**
     * The spinner's entry 0 is the current place and the rest are the state's other places, in
     * list order. Selecting an entry other than 0 finds the first place whose TitleEn equals it,
     * makes it current and loads its content. An empty list leaves the spinner and its row
     * unchanged.
     */
    @SuppressLint("CheckResult") public void EvDbContentPlace(List<Place> Places) {
        // Read once when the spinner is built; later selections load content with this captured
        // type.
        int Type = EasyPreference.with(this).getInt("Type", -1);
        if (Places.size() != 0) {
            List<String> Titles = new ArrayList<>();

                    // The current place comes first, followed by the other places of the state
                    RoomDb.getRoomDb(ActMainEn.this).DoaPlace().GetPlace(String.valueOf(PlaceID)).subscribe(currentPlace -> Titles.add(currentPlace.TitleEn));
                    for (Place place : Places)
                        Titles.add(place.TitleEn);

                    AdSpinner AdSpinner = new AdSpinner<>(ActMainEn.this, R.layout.spinner_item, Titles);
                    AdSpinner.setDropDownViewResource(R.layout.spinner_item_two);
                    Spinner.setAdapter(AdSpinner);
                    AdSpinner.notifyDataSetChanged();

                    LLContent.setVisibility(VISIBLE);

                    Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the current place, and it is also the initial
                            // selection, so ignoring it avoids reloading what is already shown.
                            if (position != 0) {
                                String Selected = parent.getItemAtPosition(position).toString();

                                for (Place place : Places) {
                                    // Matches by title text, so with two places of the same
                                    // TitleEn the first one in the list always wins.
                                    if (place.TitleEn.equals(Selected)) {
                                        PlaceID = UUID.fromString(place.ID);
                                        EvDbContent(new DsContent().FindContent(ActMainEn.this, String.valueOf(place.ID), Type));
                                        return;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

            // The place tutorial appears each time the spinner is built until its target has been
            // tapped once.
            if (EasyPreference.with(this).getInt("HelpPlaceTwo", 0) == 0)
                HelperPlace();
        }
    }

    /**
     * Tutorial for the spinner row. Tapping its target stores "HelpPlaceTwo" = 1, which stops
     * HelperPlace from running again.
     */
    private void HelperPlace() {
        TapTargetView.showFor(this, TapTarget.forView(LLContent, "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tSelect a place",
                "\t\t\t\t\t\t\t\t\t\t\t\t\tMove between locations")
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
                        .targetRadius(60), new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);
                        EasyPreference.with(ActMainEn.this).addInt("HelpPlaceTwo", 1);
                    }
                });
    }

    /**
     * Each menu row calls MenuLoadData with its type index before closing the menu, then sets
     * imgMenu to that type's icon. This row is type 0.
     */
    @OnClick(R.id.rowMenuEn1)
    public void ClickMenuOne() {
        MenuLoadData(0);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.video360);
    }

    @OnClick(R.id.rowMenuEn2)
    public void ClickMenuTwo() {
        MenuLoadData(1);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.photo360);
    }

    @OnClick(R.id.rowMenuEn3)
    public void ClickMenuThree() {
        MenuLoadData(2);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.vr);
    }

    @OnClick(R.id.rowMenuEn4)
    public void ClickMenuFour() {
        MenuLoadData(3);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.ar);
    }

    @OnClick(R.id.rowMenuEn5)
    public void ClickMenuFive() {
        MenuLoadData(4);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.animation);
    }

    @OnClick(R.id.rowMenuEn6)
    public void ClickMenuSix() {
        MenuLoadData(5);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.video);
    }

    @OnClick(R.id.rowMenuEn7)
    public void ClickMenuSeven() {
        MenuLoadData(6);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.photo);
    }

    /**
     * Type 7: in content mode this opens the map dialog rather than a content list.
     */
    @OnClick(R.id.rowMenuEn8)
    public void ClickMenuEghit() {
        MenuLoadData(7);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.map);
    }

    /**
     * Type 8: in content mode this opens the description dialog rather than a content list.
     */
    @OnClick(R.id.rowMenuEn9)
    public void ClickMenuNine() {
        MenuLoadData(8);
        ClickOverly();
        ImageView Img = findViewById(R.id.imgMenu);
        Img.setImageResource(R.drawable.description);
    }

    /**
     * Rebinds the current content rows when an EvContent event reports a change. Nothing happens
     * if no content list has been shown yet.
     */
    @Subscribe
    public void ClickRefreshContent(EvContent evContent) {
        if (evContent.DataChange()) {
            if (AdContent != null)
                AdContent.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Empties the shared App.downloads collection when this activity is destroyed.
        App.downloads.clear();

        // Remove pending, running and failed downloads
        DownloadManager.Query query = new DownloadManager.Query();
        // The status constants are bit flags, so OR-ing them matches pending, running and failed
        // downloads together; successful ones are not matched.
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_FAILED);
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Cursor c = dm.query(query);
        // Removes each matching download by its id; with a null cursor nothing is removed.
        if (c != null) {
            while (c.moveToNext())
                dm.remove(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)));
            c.close();
        }
    }
}
