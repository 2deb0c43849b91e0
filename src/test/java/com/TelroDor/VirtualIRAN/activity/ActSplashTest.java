/*
 * Checks ActSplash's launch routing from stored preferences: with nothing stored both language
 * buttons show, and with Data, Language, IsIntro and IsRegister set, setup finishes the splash and
 * starts the screen those flags select.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void firstLaunchShowsBothLanguageButtons() {
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnENActSplash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnFaActSplash).getVisibility());
    }

    @Test
    public void storedFlagsRouteToTheirScreen() {
        // FA and registered go to ActMain, EN and registered to ActMainEn, and FA unregistered to
        // ActLogin.
        assertEquals(ActMain.class.getName(), routeWith("FA", true));
        assertEquals(ActMainEn.class.getName(), routeWith("EN", true));
        assertEquals(ActLogin.class.getName(), routeWith("FA", false));
    }

    private static String routeWith(String language, boolean registered) {
        Application app = RuntimeEnvironment.getApplication();
        // Written before the activity is built, because the routing is expected during setup.
        EasyPreference.with(app).addString("Data", "ok");
        EasyPreference.with(app).addString("Language", language);
        EasyPreference.with(app).addBoolean("IsIntro", true);
        EasyPreference.with(app).addBoolean("IsRegister", registered);
        ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
        // getNextStartedActivity removes the oldest queued start, so each routeWith call reads the
        // start of its own splash.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }
}
