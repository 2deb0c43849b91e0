/*
 * Robolectric tests of the five-page intro. They cover paging with Next and Previous in both
 * languages, the init-data load the intro runs when Data is empty, and the toast when that load
 * fails. ApiServer.down is static, so tearDown clears it before the shared reset; otherwise a path
 * forced to fail in one test would still fail in the next.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ActIntroTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Lets every API path answer again.
        ApiServer.down = null;
        TestSupport.reset();
    }

    @Test
    public void nextAndPreviousWalkTheFivePagesAndStartOpensLogin() {
        EasyPreference.with(app).addString("Language", "EN");
        ActIntro intro = Robolectric.buildActivity(ActIntro.class).setup().get();
        // Data is empty, so the intro loads the init data itself.
        TestSupport.waitUntil(() -> EasyPreference.with(app).getString("Data", "").equals("ok"));
        assertEquals(6, RoomDb.getRoomDb(app).DoaState().AllState().size());

        ViewPager pager = intro.findViewById(R.id.viewpagerIntro);
        TextView next = intro.findViewById(R.id.btnStartActIntro);
        TextView previous = intro.findViewById(R.id.lblStartIntro);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.IntroOneEn).getVisibility());
        assertEquals("Next", next.getText().toString());
        assertEquals("Previous", previous.getText().toString());
        // The first page hides Previous.
        assertEquals(View.GONE, previous.getVisibility());
        // Pages are numbered 0 to 4, so four Next taps go from 0 to 4, and Previous shows on each
        // of them.
        for (int page = 1; page <= 4; page++) {
            click(next);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.VISIBLE, previous.getVisibility());
        }
        // On the last page Next reads Start.
        assertEquals("Start", next.getText().toString());

        // Previous from page 4 goes to 3 and turns Start back into Next.
        click(previous);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        click(next);
        assertEquals(4, pager.getCurrentItem());
        // Next on the last page stores IsIntro, finishes the intro and starts ActLogin.
        click(next);
        assertTrue(EasyPreference.with(app).getBoolean("IsIntro", false));
        assertTrue(intro.isFinishing());
        assertEquals(ActLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void persianIntroUsesPersianLabelsAndKeepsStoredData() {
        EasyPreference.with(app).addString("Language", "FA");
        EasyPreference.with(app).addString("Data", "ok");
        ActIntro intro = Robolectric.buildActivity(ActIntro.class).setup().get();
        TextView next = intro.findViewById(R.id.btnStartActIntro);
        TextView previous = intro.findViewById(R.id.lblStartIntro);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.IntroOneFa).getVisibility());
        assertEquals("بعدی", next.getText().toString());
        // Four taps reach the last page.
        for (int page = 1; page <= 4; page++) {
            click(next);
        }
        assertEquals("\u064eشروع کن", next.getText().toString());
        assertEquals("قبلی", previous.getText().toString());
        click(next);
        assertEquals(ActLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With Data stored nothing was loaded again.
        assertEquals(0, RoomDb.getRoomDb(app).DoaState().AllState().size());
    }

    @Test
    public void failedInitLoadSaysSoAndLeavesDataEmpty() {
        EasyPreference.with(app).addString("Language", "EN");
        ApiServer.down = "/application/init";
        Robolectric.buildActivity(ActIntro.class).setup();
        // The toast comes after the background call, hence the wait.
        TestSupport.waitUntil(() -> "Error in receiving information".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load leaves Data empty.
        assertEquals("", EasyPreference.with(app).getString("Data", ""));
    }

    /** A tap; ButterKnife takes the next one only after the main looper ran. */
    private static void click(View view) {
        view.performClick();
        // Without this idle, the next tap in a loop would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
