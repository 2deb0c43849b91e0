/*
 * Runs the English main screen ActMainEn through Robolectric, reusing ActMainTest's static helpers
 * to start the screen, tap, type and read list rows. setUp stores EN as the language and sets the
 * Help, HelpPlaceTwo and AppInstall values that ActMainTest's tour test changes to bring back the
 * tours and the shortcut offer. tearDown clears the failing endpoint, the shared
 * ActMainTest.current controller and TestSupport state. The tests cover a failed first load,
 * search over English titles in any case, which language a description opens in, and the drawer
 * edge together with the About image.
 */
package com.TelroDor.VirtualIRAN.activity;

import static com.TelroDor.VirtualIRAN.activity.ActMainTest.back;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.cached;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.chooseType;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.click;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.dialogSaying;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.frames;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.places;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.start;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.tapRow;
import static com.TelroDor.VirtualIRAN.activity.ActMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.adapter.AdContent;
import com.TelroDor.VirtualIRAN.model.AppInit;
import com.TelroDor.VirtualIRAN.model.Place;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.AfraBase;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

/** What the English main screen does otherwise than the Persian one (ActMainTest). */
@RunWith(RobolectricTestRunner.class)
public class ActMainEnTest {
    /**
     * Robolectric's application, which holds the preferences and records started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        EasyPreference.with(app).addString("Language", "EN");
        EasyPreference.with(app).addInt("Help", 1);
        EasyPreference.with(app).addInt("HelpPlaceTwo", 1);
        EasyPreference.with(app).addString("AppInstall", "Ok");
    }

    @After
    public void tearDown() {
        ApiServer.down = null;
        // start() pauses and stops whatever ActMainTest.current holds, so leaving this test's
        // controller there would make the next test's start() act on a screen from this one.
        ActMainTest.current = null;
        TestSupport.reset();
    }

    @Test
    public void failedFirstLoadSaysSoAndSearchOnTheEmptyListKeepsItEmpty() {
        // The init call fails, so the first load shows the English error toast and Data stays
        // empty.
        ApiServer.down = "/application/init";
        // Built directly rather than with start(), which waits for a non-empty list that never
        // comes here.
        ActMainEn main = Robolectric.buildActivity(ActMainEn.class).setup().get();
        TestSupport.waitUntil(() -> "Error in receiving information".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", EasyPreference.with(app).getString("Data", ""));
        // From here the empty list is taken as it is, with no new fetch.
        EasyPreference.with(app).addString("Data", "ok");
        // Opening search, clearing it and closing it with the bar's back icon on an empty list.
        click(main, R.id.imgSearchActMain);
        click(main, R.id.imgClearActMain);
        click(main, R.id.imgBackActMain);
        assertEquals(0, places(main).size());
    }

    @Test
    public void searchMatchesEnglishTitlesInAnyCase() {
        ActMainEn main = start(ActMainEn.class);
        // The first list holds the same three places in the same order as ActMainTest's Persian
        // list, with English titles.
        assertEquals(Arrays.asList("Persepolis", "Milad Tower", "Si-o-se-pol"), places(main));
        // Menu row 7 lists six places, which are kept in all to compare against after each search.
        chooseType(main, 7);
        List<String> all = places(main);
        assertEquals(6, all.size());
        EditText field = main.findViewById(R.id.txtSearchActMain);

        click(main, R.id.imgSearchActMain);
        // Upper-case TOWER matches Milad Tower, so the title comparison ignores case.
        type(field, "TOWER");
        assertEquals(Arrays.asList("Milad Tower"), places(main));
        click(main, R.id.imgClearActMain);
        assertEquals(all, places(main));
        type(field, "mosque");
        assertEquals(Arrays.asList("Jameh Mosque of Yazd"), places(main));
        // The back key with the search bar open restores the full list of six.
        back(main, 10_000);
        assertEquals(all, places(main));
    }

    @Test
    public void descriptionsOpenInEnglishUnlessThePlaceHasNone() {
        // Room as the init call fills it, but Golestan Palace has no English description.
        AppInit init = AfraBase.irInitApp.CALL().blockingFirst();
        for (Place place : init.Places) if (place.TitleEn.equals("Golestan Palace")) place.DescriptionEn = null;
        RoomDb.getRoomDb(app).DoaCount().Insert(init.Count);
        RoomDb.getRoomDb(app).DoaState().InsertStates(init.States);
        RoomDb.getRoomDb(app).DoaPlace().InsertPlace(init.Places);
        // With Data set to "ok" the screen reads the Room rows written just above rather than
        // fetching again, so the emptied description is what it sees.
        EasyPreference.with(app).addString("Data", "ok");

        ActMainEn main = start(ActMainEn.class);
        RecyclerView rv = main.findViewById(R.id.rvMain);
        // Row 9 is the description type; the third row (index 2) is Azadi Tower.
        chooseType(main, 9);
        assertEquals("Azadi Tower", places(main).get(2));
        tapRow(rv, 2);
        Intent english = shadowOf(app).getNextStartedActivity();
        // Type 1 goes with the English title and text; the Golestan Palace row below gets Type 2.
        assertEquals(1, english.getIntExtra("Type", 0));
        assertEquals("Azadi Tower", english.getStringExtra("Title"));
        ActDescryption screen = Robolectric.buildActivity(ActDescryption.class, english).setup().get();
        TextView text = screen.findViewById(R.id.lblSampleActDescription);
        assertEquals("Azadi Tower is the symbol of Tehran and stands in Azadi Square.", text.getText().toString());
        // Only the horizontal bits of the gravity are compared; English text is left-aligned,
        // where ActMainTest expects right alignment for Persian.
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        assertEquals("Golestan Palace", places(main).get(4));
        tapRow(rv, 4);
        // Golestan Palace has no English description, so its intent carries the Persian title and
        // description with Type 2.
        Intent persian = shadowOf(app).getNextStartedActivity();
        assertEquals(2, persian.getIntExtra("Type", 0));
        assertEquals("کاخ گلستان", persian.getStringExtra("Title"));
        assertEquals("کاخ گلستان از قدیمی ترین بناهای تاریخی تهران است.", persian.getStringExtra("Desc"));

        // In content mode the description dialog of the open place.
        chooseType(main, 1);
        // Row 0 of the description list opens content mode for Persepolis, so the dialog below
        // refers to that place.
        tapRow(rv, 0);
        TestSupport.waitUntil(() -> rv.getAdapter() instanceof AdContent);
        // In content mode, choosing row 9 asks in a dialog first; its OK button starts the
        // description of the open place, in English with Type 1.
        chooseType(main, 9);
        dialogSaying("Do you want to know about it?").findViewById(R.id.btnOkPermissionDialog).performClick();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(1, dialog.getIntExtra("Type", 0));
        assertEquals("Persepolis", dialog.getStringExtra("Title"));
        assertEquals("Persepolis was the ceremonial capital of the Achaemenid Empire.", dialog.getStringExtra("Desc"));
    }

    @Test
    public void drawerOpensAtTheStartEdgeAndAboutShowsTheEnglishImage() {
        ActMainEn main = start(ActMainEn.class);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        click(main, R.id.imgMenuActMain);
        // frames() lets the drawer animation run, so isDrawerOpen reflects where it finished.
        frames(main);
        // The English drawer opens at the START edge; ActMainTest expects END for the Persian one.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(main, R.id.llAboutActMain);
        frames(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // The About screen is built from the intent the drawer item started.
        ActAbout about = Robolectric.buildActivity(ActAbout.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitUntil(() -> ((ImageView) about.findViewById(R.id.imgActAbout)).getDrawable() != null);
        // Only the English About image is in the disk cache, so the screen loaded that one alone.
        assertTrue(cached("about_en_virtual_iran.jpg"));
        assertFalse(cached("about_fa_virtual_iran.jpg"));
    }
}
