/*
 * Drives the Persian main screen ActMain with Robolectric and holds the static helpers that
 * ActMainEnTest and ActStateTest import. start() keeps one live ActivityController in the static
 * current field and stops the one before it. rows() reads a list by binding every adapter position
 * into a new view holder, so rows off screen count too. The other helpers tap rows, menu entries,
 * dialogs and tour targets. setUp stores FA as the language and settles the tours and install
 * step; single tests override those values before starting the screen. Sections cover the place
 * list, the state picker's result, search, the type menu, content mode, the drawer, activation,
 * the language switch, the shortcut and the tours.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.adapter.AdContent;
import com.TelroDor.VirtualIRAN.model.UrRegisterMtn;
import com.TelroDor.VirtualIRAN.model.UrUnRegisterMtn;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nostra13.universalimageloader.core.ImageLoader;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

/** The Persian main screen against the API stand-in; ActMainEnTest covers what the English one does otherwise. */
@RunWith(RobolectricTestRunner.class)
public class ActMainTest {
    /**
     * The nine type-menu rows in menu order: ROWS[n - 1] is row n, and choosing row n stores n - 1
     * as the Type preference, as the type-menu test asserts.
     */
    static final int[] ROWS = {R.id.rowMenuEn1, R.id.rowMenuEn2, R.id.rowMenuEn3, R.id.rowMenuEn4, R.id.rowMenuEn5,
            R.id.rowMenuEn6, R.id.rowMenuEn7, R.id.rowMenuEn8, R.id.rowMenuEn9};
    /**
     * Key of the first place in the list, used to look up its stored content in Room after content
     * mode has loaded it.
     */
    static final String PERSEPOLIS = "8761a986-1481-4393-8f8d-964834a5aa67";

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        EasyPreference.with(app).addString("Language", "FA");
        // The tours and the shortcut have a test of their own.
        EasyPreference.with(app).addInt("Help", 1);
        EasyPreference.with(app).addInt("HelpPlaceTwo", 1);
        // "Ok" keeps the shortcut offer away; the first-start test sets it to "" to bring the
        // offer back.
        EasyPreference.with(app).addString("AppInstall", "Ok");
    }

    @After
    public void tearDown() {
        ApiServer.down = null;
        // current is static and outlives the test; clearing it stops the next start() from pausing
        // this test's screen.
        current = null;
        TestSupport.reset();
    }

    // ---- helpers shared with ActMainEnTest and ActStateTest

    /** The screen start() started last, stopped when the next one starts. */
    static ActivityController<?> current;

    /** Starts the screen and waits for its first place list. */
    static <A extends Activity> A start(Class<A> type) {
        // The previous screen is paused and stopped before the next one is built, so one main
        // screen at a time is resumed.
        if (current != null) current.pause().stop();
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        current = controller;
        A main = controller.get();
        RecyclerView rv = main.findViewById(R.id.rvMain);
        // Waits for an adapter with at least one item, so start() only suits screens whose first
        // list is not empty; the failed-load and empty-Room tests build the activity directly
        // instead.
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return main;
    }

    /** The texts of a list's rows, bound by its own adapter. */
    static List<String> rows(RecyclerView rv, int labelId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A null adapter gives an empty list, which is what the state test sees for a state with
        // no places of the chosen type.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A new holder per position is created and bound outside the layout, so every row is
            // read whether or not it is on screen, and the RecyclerView's own children are left as
            // they are.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // labelId must be a TextView in every row type; content rows use lblRecyclerContent,
            // so content-mode tests call rows() directly instead of places().
            texts.add(((TextView) holder.itemView.findViewById(labelId)).getText().toString());
        }
        return texts;
    }

    static List<String> places(Activity main) {
        return rows(main.findViewById(R.id.rvMain), R.id.lblRecyclerPlace);
    }

    static void tapRow(RecyclerView rv, int position) {
        // The holder only exists once the row is laid out, so the list scrolls there first and the
        // test waits for it before tapping.
        rv.scrollToPosition(position);
        TestSupport.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the type menu with the floating card and taps row n (1..9). */
    static void chooseType(Activity main, int row) {
        click(main, R.id.fab);
        // Rows are numbered from 1, so row 9 is ROWS[8].
        click(main, ROWS[row - 1]);
        TestSupport.waitUntil(() -> true);
    }

    /** A tap on a view ButterKnife binds: it takes the next tap only after the main looper ran. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click guard is static: a test that ended right after a click leaves it shut. */
    static void type(EditText field, String text) {
        // Appending one character at a time lets text listeners see each prefix, as they would
        // while typing; only the list after the last character is asserted.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    static void back(Activity activity, long downTime) {
        // Only ACTION_DOWN is sent, and downTime serves as both the down time and the event time.
        // The back-press test spaces these times to hit the screen's two-second exit window.
        activity.dispatchKeyEvent(new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    }

    static TapTargetView tour(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are searched; null means no tour is showing,
        // which the tests use to assert that a tour has ended.
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        return null;
    }

    /** Two seconds of frames: animations and what moves in computeScroll (the drawer) run to their end. */
    static void frames(Activity activity) {
        // Drawing the decor view runs computeScroll, which an idle looper alone does not.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // One hundred steps of 20 ms make the two seconds: idle first, then draw one frame.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Taps the tour's target once its opening animation has run. */
    static void tapTour(Activity activity, View target) {
        frames(activity);
        TapTargetView tour = tour(activity);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The centre of the target in window coordinates; a view at (100, 200) sized 40 by 60
        // gives (120, 230).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same time and point make a tap on the tour, which checks whether it
        // fell on the target.
        tour.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // More frames let the closing animation and any next tour step appear before the caller
        // looks.
        frames(activity);
    }

    static Dialog dialogSaying(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing and carry the expected text in its second label,
        // otherwise the assertion fails here.
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.lbl2PernissionDialog)).getText().toString());
        return dialog;
    }

    static boolean cached(String path) {
        // The image loader's disk cache is keyed by AfraBase.BaseUrl plus the path; an existing
        // file means the screen downloaded that image.
        return ImageLoader.getInstance().getDiskCache().get(AfraBase.BaseUrl + path).exists();
    }

    // ---- 1. place list

    @Test
    public void emptyRoomFetchesTheInitDataAndTapsOpenDirectionsOrDescription() {
        // Built without start(), so the toast for the empty Room can be asserted before the first
        // list arrives.
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        assertEquals("محتوایی یافت نشد", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil(() -> places(main).size() > 0);
        // Type 0 (video 360) of the whole country, by priority.
        assertEquals(Arrays.asList("تخت جمشید", "برج میلاد", "سی و سه پل"), places(main));
        // A successful fetch stores "ok" under Data, and the six states go into Room.
        assertEquals("ok", EasyPreference.with(app).getString("Data", ""));
        assertEquals(6, RoomDb.getRoomDb(app).DoaState().AllState().size());

        chooseType(main, 8);
        assertEquals(8, places(main).size());
        // Row 8 lists eight places; the third (index 2) starts a maps intent whose daddr holds
        // that place's latitude and longitude.
        tapRow(main.findViewById(R.id.rvMain), 2);
        Intent maps = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=35.6997,51.338"), maps.getData());

        chooseType(main, 9);
        // Row 9 lists seven places; the third opens the Persian description, title and text,
        // right-aligned.
        assertEquals(7, places(main).size());
        tapRow(main.findViewById(R.id.rvMain), 2);
        Intent desc = shadowOf(app).getNextStartedActivity();
        ActDescryption screen = Robolectric.buildActivity(ActDescryption.class, desc).setup().get();
        assertEquals("برج آزادی", ((TextView) screen.findViewById(R.id.lblTitleActDescryption)).getText().toString());
        TextView text = screen.findViewById(R.id.lblSampleActDescription);
        assertEquals("برج آزادی نماد شهر تهران است و در میدان آزادی قرار دارد.", text.getText().toString());
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(screen, R.id.imgBackActDescryption);
        // The description screen's back icon finishes it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedFirstLoadSaysSoAndSearchOnTheEmptyListKeepsItEmpty() {
        ApiServer.down = "/application/init";
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        TestSupport.waitUntil(() -> "خطا در دریافت اطلاعات".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", EasyPreference.with(app).getString("Data", ""));
        // From here the empty list is taken as it is, with no new fetch.
        EasyPreference.with(app).addString("Data", "ok");
        click(main, R.id.imgSearchActMain);
        click(main, R.id.imgClearActMain);
        // Unlike ActMainEnTest, the back key closes the search here instead of the bar's back
        // icon.
        back(main, 10_000);
        assertEquals(0, places(main).size());
    }

    // ---- 2. state picker, as ActMain sees it (ActStateTest drives the picker itself)

    @Test
    public void chosenStateComesBackToTheLabelAndTheList() {
        ActMain main = start(ActMain.class);
        TextView label = main.findViewById(R.id.lblPlaceActMain);
        // Row of the picker (-1: all Iran), the label, the list's first place (none: Yazd has no video 360).
        Object[][] picks = {{0, "تهران", "برج میلاد"}, {5, "يزد", null}, {-1, "همه ایران", "تخت جمشید"}};
        for (Object[] pick : picks) {
            click(main, R.id.llPlaceActMain);
            // The picker request is taken from the shadow and ActState is built from its intent,
            // so both screens run in the same test.
            Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
            ActState state = Robolectric.buildActivity(ActState.class, picker).setup().get();
            if ((int) pick[0] < 0) {
                // A negative row stands for the whole-Iran item above the state list.
                click(state, R.id.RlIranActState);
            } else {
                tapRow(state.findViewById(R.id.recyclerState), (int) pick[0]);
            }
            assertTrue(state.isFinishing());
            // The toast count is taken before the result, so exactly one new toast can be checked
            // for the state without places.
            int toasts = ShadowToast.shownToastCount();
            // receiveResult hands the picker's result code and intent to ActMain's result
            // callback, as the system would.
            shadowOf(main).receiveResult(picker, shadowOf(state).getResultCode(), shadowOf(state).getResultIntent());
            assertEquals(pick[1], label.getText().toString());
            if (pick[2] == null) {
                // Data is stored already: a warning and an empty list, no new fetch.
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
                assertNull(((RecyclerView) main.findViewById(R.id.rvMain)).getAdapter());
            } else {
                assertEquals(pick[2], places(main).get(0));
            }
        }
        // After the whole-Iran pick the list is back to its first three places.
        assertEquals(3, places(main).size());

        // Back in the picker brings no result: label and list stay.
        click(main, R.id.llPlaceActMain);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        ActState state = Robolectric.buildActivity(ActState.class, picker).setup().get();
        // Finishing the picker with its back icon gives no result, so the label and the list stay
        // as the last pick left them.
        click(state, R.id.imgBackActState);
        assertTrue(state.isFinishing());
        shadowOf(main).receiveResult(picker, shadowOf(state).getResultCode(), shadowOf(state).getResultIntent());
        assertEquals("همه ایران", label.getText().toString());
        assertEquals(3, places(main).size());
    }

    // ---- 3. search

    @Test
    public void searchFiltersByTitleAsTypedAndClearOrBackBringsAllBack() {
        ActMain main = start(ActMain.class);
        chooseType(main, 7);
        List<String> all = places(main);
        assertEquals(6, all.size());
        EditText field = main.findViewById(R.id.txtSearchActMain);
        View bar = main.findViewById(R.id.RLSearchActMain);

        click(main, R.id.imgSearchActMain);
        // The search icon shows the search bar.
        assertEquals(View.VISIBLE, bar.getVisibility());
        type(field, "برج");
        assertEquals(Arrays.asList("برج میلاد"), places(main));
        click(main, R.id.imgClearActMain);
        assertEquals(all, places(main));

        // An Arabic kaf typed is matched as the Persian one.
        type(field, "\u0643اخ");
        assertEquals(Arrays.asList("کاخ گلستان"), places(main));
        // The bar's back icon restores all six places and hides the bar.
        click(main, R.id.imgBackActMain);
        assertEquals(all, places(main));
        assertEquals(View.GONE, bar.getVisibility());

        click(main, R.id.imgSearchActMain);
        type(field, "مسجد");
        assertEquals(Arrays.asList("مسجد جامع یزد"), places(main));
        // With search open, the back key closes the search and leaves the screen running.
        back(main, 10_000);
        assertEquals(all, places(main));
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(main.isFinishing());
    }

    // ---- 4. type menu

    @Test
    public void typeMenuLoadsEachTypeAndSetsItsIcon() {
        ActMain main = start(ActMain.class);
        View menu = main.findViewById(R.id.row_menu), overlay = main.findViewById(R.id.overly), fab = main.findViewById(R.id.fab);
        // Place counts per row in menu order; row 8 gives 8 and row 9 gives 7, as the place-list
        // test sees.
        int[] counts = {3, 4, 2, 2, 2, 3, 6, 8, 7};
        int[] icons = {R.drawable.video360, R.drawable.photo360, R.drawable.vr, R.drawable.ar, R.drawable.animation,
                R.drawable.video, R.drawable.photo, R.drawable.map, R.drawable.description};
        // Rows are chosen from 9 down to 1, so the loop ends on row 1, the type the screen starts
        // with.
        for (int row = 9; row >= 1; row--) {
            // No looper idle is needed: the menu and overlay are asserted visible right after the
            // tap.
            fab.performClick();
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertEquals(View.VISIBLE, overlay.getVisibility());
            click(main, ROWS[row - 1]);
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(View.VISIBLE, fab.getVisibility());
            assertEquals(row - 1, EasyPreference.with(app).getInt("Type", -1));
            assertEquals("row " + row, counts[row - 1], places(main).size());
            ImageView icon = main.findViewById(R.id.imgMenu);
            // The shadow records which drawable resource the icon was created from, so it can be
            // compared with the expected one for each row.
            assertEquals(icons[row - 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        fab.performClick();
        // A tap on the overlay closes the open menu.
        click(main, R.id.overly);
        assertEquals(View.GONE, menu.getVisibility());
        fab.performClick();
        // With the menu open, the back key closes only the menu; the screen does not finish.
        back(main, 10_000);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertFalse(main.isFinishing());
    }

    // ---- 5. content mode

    @Test
    public void placeContentComesFromTheServerThenFromRoom() {
        ActMain main = start(ActMain.class);
        RecyclerView rv = main.findViewById(R.id.rvMain);
        tapRow(rv, 0);
        // The loading view is visible right after the tap, while the content request runs.
        assertEquals(View.VISIBLE, main.findViewById(R.id.LoadingActMain).getVisibility());
        TestSupport.waitUntil(() -> rv.getAdapter() instanceof AdContent);
        assertEquals(Arrays.asList("ویدیو ۳۶۰ تخت جمشید"), rows(rv, R.id.lblRecyclerContent));
        // The content fetched for Persepolis is now stored in Room.
        assertEquals(1, RoomDb.getRoomDb(app).DoaContent().Contents(PERSEPOLIS, 2).size());
        assertEquals(View.GONE, main.findViewById(R.id.imgSearchActMain).getVisibility());
        // Persepolis has video 360, AR, animation, photos, a location and a description.
        int[] shown = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 9; i++) assertEquals("row " + (i + 1), shown[i], main.findViewById(ROWS[i]).getVisibility());

        // Back leaves content mode: the place list returns and all nine menu rows are visible
        // again.
        back(main, 10_000);
        assertEquals(3, places(main).size());
        for (int row : ROWS) assertEquals(View.VISIBLE, main.findViewById(row).getVisibility());
        // Stored now: shown at once, without a request.
        tapRow(rv, 0);
        // The content adapter is there right after the tap, with no waiting, since Room already
        // holds it.
        assertTrue(rv.getAdapter() instanceof AdContent);

        // The spinner switches to another place of the type.
        Spinner spinner = main.findViewById(R.id.SpinnerContentActMain);
        // The spinner lists places of the current type, with the open place first.
        assertEquals("تخت جمشید", spinner.getItemAtPosition(0));
        // (Robolectric's one-argument setSelection also calls the listener itself, a second time.)
        spinner.setSelection(2, false);
        frames(main);
        // The content list changes to the place at spinner position 2.
        TestSupport.waitUntil(() -> rows(rv, R.id.lblRecyclerContent).equals(Arrays.asList("ویدیو ۳۶۰ برج میلاد")));

        // Types 7 and 8 ask first, then open directions or the description of that place.
        chooseType(main, 8);
        Dialog dialog = dialogSaying("میخوای ببینی جاش کجاس؟");
        // The first label holds the title of the open place, here the one picked in the spinner.
        assertEquals("برج میلاد", ((TextView) dialog.findViewById(R.id.lbl1PernissionDialog)).getText().toString());
        dialog.findViewById(R.id.btnOkPermissionDialog).performClick();
        assertFalse(dialog.isShowing());
        // OK closes the dialog and starts directions to that place's coordinates.
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=35.7448,51.3753"), shadowOf(app).getNextStartedActivity().getData());
        chooseType(main, 9);
        dialogSaying("می خوای در موردش بدونی؟").findViewById(R.id.btnOkPermissionDialog).performClick();
        Intent desc = shadowOf(app).getNextStartedActivity();
        assertEquals("برج میلاد", desc.getStringExtra("Title"));
        assertEquals("برج میلاد بلندترین برج ایران است.", desc.getStringExtra("Desc"));
        // Type 2 goes with the Persian title and description.
        assertEquals(2, desc.getIntExtra("Type", 0));
    }

    @Test
    public void backReturnsToTheSamePlaceAndTwiceWithinTwoSecondsExits() {
        ActMain main = start(ActMain.class);
        RecyclerView rv = main.findViewById(R.id.rvMain);
        chooseType(main, 7);
        // Row 7 lists six places; the fifth (index 4) opens content mode.
        tapRow(rv, 4);
        TestSupport.waitUntil(() -> rv.getAdapter() instanceof AdContent);
        back(main, 5_000);
        TestSupport.waitUntil(() -> rv.findViewHolderForAdapterPosition(4) != null);
        // After back, row 4 is laid out and the first visible row is past 0, so the scroll
        // position was restored.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertFalse(main.isFinishing());

        // At 10_000, 5000 ms after the last press, this press counts as a first one and shows the
        // press-again toast.
        back(main, 10_000);
        assertEquals("برای خروج مجددا کلید بازگشت را فشار دهید", ShadowToast.getTextOfLatestToast());
        // At 12_500, 2500 ms after the press at 10_000, outside the two seconds, so the screen
        // stays open.
        back(main, 12_500);
        assertFalse(main.isFinishing());
        // At 13_000, only 500 ms after 12_500, so this second press finishes the screen.
        back(main, 13_000);
        assertTrue(main.isFinishing());
    }

    // ---- 6. drawer

    @Test
    public void drawerOpensInboxShareAboutAndLearn() {
        ActMain main = start(ActMain.class);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        int[] items = {R.id.llInboxActMain, R.id.llShareActMain, R.id.llAboutActMain, R.id.llLearnActMain};
        List<Intent> started = new ArrayList<>();
        for (int item : items) {
            click(main, R.id.imgMenuActMain);
            frames(main);
            // The Persian drawer opens at the END edge, and frames() lets it finish moving before
            // the check.
            assertTrue(drawer.isDrawerOpen(Gravity.END));
            click(main, item);
            frames(main);
            assertFalse(drawer.isDrawerOpen(Gravity.END));
            // Each item's started intent is kept in order; Learn starts none, so its entry is
            // null.
            started.add(shadowOf(app).getNextStartedActivity());
        }
        assertEquals(ActInbox.class.getName(), started.get(0).getComponent().getClassName());

        // The share item starts a chooser, and the actual send intent is the one stored under
        // EXTRA_INTENT.
        Intent share = started.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("اپلیکیشن ایران مجازی"));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull("the share image", share.getParcelableExtra(Intent.EXTRA_STREAM));

        ActAbout about = Robolectric.buildActivity(ActAbout.class, started.get(2)).setup().get();
        TestSupport.waitUntil(() -> ((ImageView) about.findViewById(R.id.imgActAbout)).getDrawable() != null);
        // Only the Persian About image is in the disk cache.
        assertTrue(cached("about_fa_virtual_iran.jpg"));
        assertFalse(cached("about_en_virtual_iran.jpg"));

        // Learn shows the tour again although it was done.
        assertNull(started.get(3));
        assertNotNull(tour(main));
    }

    @Test
    public void activationFollowsTheUserAndTheOperator() throws Exception {
        // User 0: login.
        ActMain main = start(ActMain.class);
        // With no User stored, activation leads to the login screen and this screen finishes.
        click(main, R.id.llActivationActMain);
        assertEquals(ActLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // MCI: the off-by-SMS text only.
        EasyPreference.with(app).addInt("User", 1);
        EasyPreference.with(app).addString("Operator", "MCI");
        main = start(ActMain.class);
        // With User 1 and the first operator, the label shows the unsubscribe text and the dialog
        // only gives instructions.
        assertEquals("لغو اشتراک", ((TextView) main.findViewById(R.id.lblActivationActMain)).getText().toString());
        click(main, R.id.llActivationActMain);
        Dialog dialog = dialogSaying("برای غیرفعالسازی سرویس عبارت off یا خاموش را به سرشماره 308221 ارسال فرمایید.");
        dialog.findViewById(R.id.btnOkPermissionDialog).performClick();
        assertFalse(dialog.isShowing());
        // OK only closes the dialog; no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // MTN: confirmed, deactivated on the server, account reset, login.
        UrRegisterMtn mtn = new UrRegisterMtn();
        mtn.PhoneNumber = "09351234567";
        mtn.Token = FirebaseInstanceId.getInstance().getToken();
        // The device token is registered through irMtnRegister first, so the server has a
        // subscription for the confirmed deactivation to turn off.
        assertTrue(AfraBase.irMtnRegister.CALL(mtn).execute().body().IsSuccess);
        EasyPreference.with(app).addString("Operator", "MTN");
        EasyPreference.with(app).addString("MtnToken", "mtn-token");
        EasyPreference.with(app).addString("AffiCode", "1001");
        EasyPreference.with(app).addBoolean("IsRegister", true);
        ActMain mtnMain = start(ActMain.class);
        click(mtnMain, R.id.llActivationActMain);
        dialogSaying("برای غیر فعال سازی مطمئن هستی؟").findViewById(R.id.btnOkPermissionDialog).performClick();
        TestSupport.waitUntil(mtnMain::isFinishing);
        assertEquals(ActLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The defaults passed to each getter differ from the expected values, so these checks pass
        // only if the screen wrote the keys: User -1, MtnToken empty, IsRegister false.
        assertEquals(-1, EasyPreference.with(app).getInt("User", 0));
        assertEquals("", EasyPreference.with(app).getString("MtnToken", "x"));
        assertFalse(EasyPreference.with(app).getBoolean("IsRegister", true));

        // Once more, with nothing active on the server for this device (other tests may have left some): a warning.
        UrUnRegisterMtn off = new UrUnRegisterMtn();
        off.TokenDevice = mtn.Token;
        while (AfraBase.irDeActive.CALL(off).execute().body().IsSuccess) ;
        EasyPreference.with(app).addInt("User", 1);
        EasyPreference.with(app).addString("Operator", "MTN");
        ActMain again = start(ActMain.class);
        click(again, R.id.llActivationActMain);
        dialogSaying("برای غیر فعال سازی مطمئن هستی؟").findViewById(R.id.btnOkPermissionDialog).performClick();
        TestSupport.waitUntil(() -> "خطا در غیر فعال سازی".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // After the failure toast the stored user stays 1 and the screen stays open.
        assertEquals(1, EasyPreference.with(app).getInt("User", 0));
    }

    // ---- 7. language, shortcut, tours

    @Test
    public void languageSwitchRelaunchesTheAppInEnglish() {
        // The intro is marked seen and the user as registered before the switch, and with both
        // stored the rebuilt splash's next activity is ActMainEn.
        EasyPreference.with(app).addBoolean("IsIntro", true);
        EasyPreference.with(app).addBoolean("IsRegister", true);
        ActMain main = start(ActMain.class);
        // The switch acts on the tap without a looper idle: the language is stored and the screen
        // finishes at once.
        main.findViewById(R.id.switchLanguage).performClick();
        assertEquals("EN", EasyPreference.with(app).getString("Language", ""));
        assertTrue(main.isFinishing());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(ActSplash.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Robolectric.buildActivity(ActSplash.class, relaunch).setup();
        assertEquals(ActMainEn.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartOffersTheShortcutOnceAndToursShowUntilTapped() {
        // Clearing these three values brings back the shortcut offer and both tours for this test.
        EasyPreference.with(app).addString("AppInstall", "");
        EasyPreference.with(app).addInt("Help", 0);
        EasyPreference.with(app).addInt("HelpPlaceTwo", 0);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        ActMain main = start(ActMain.class);
        // The first start pins one shortcut, which opens ActSplash.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(ActSplash.class.getName(), shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        assertNotNull(tour(main));

        // The recorded shortcuts are cleared so that the second start can show it pins none.
        ShadowShortcutManager.reset();
        main = start(ActMain.class);
        assertTrue(shortcuts.getPinnedShortcuts().isEmpty());
        // Not tapped before: shown again; the place step leads to the menu step, which ends the tour.
        tapTour(main, main.findViewById(R.id.llPlaceActMain));
        assertNotNull(tour(main));
        assertEquals(0, EasyPreference.with(app).getInt("Help", 0));
        tapTour(main, main.findViewById(R.id.fab));
        assertNull(tour(main));
        assertEquals(1, EasyPreference.with(app).getInt("Help", 0));

        // With Help 1 the main tour no longer appears.
        ActMain done = start(ActMain.class);
        assertNull(tour(done));
        // Content mode's spinner tour, until tapped.
        tapRow(done.findViewById(R.id.rvMain), 0);
        // Content mode shows its own tour; tapping its target stores HelpPlaceTwo 1.
        TestSupport.waitUntil(() -> tour(done) != null);
        tapTour(done, done.findViewById(R.id.llContentActMain));
        assertEquals(1, EasyPreference.with(app).getInt("HelpPlaceTwo", 0));
    }
}
