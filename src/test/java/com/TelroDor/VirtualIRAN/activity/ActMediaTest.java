/*
 * Drives the two 360 viewers, ActBitmap for photos and ActVideo for videos, under Robolectric,
 * using intents that point at the test server. Each test builds an activity through setup, then
 * moves the paused main looper forward with idle so that preparation, completion, scheduled errors
 * and toasts actually happen. Results are read from view visibility, drawable resource ids, the
 * recorded shadow players and the latest toast. For videos, MediaInfo is registered for the exact
 * URL before the activity opens, so the shadow player knows that source's duration and preparation
 * delay.
 */
package com.TelroDor.VirtualIRAN.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.asha.vrlib.MDVRLibrary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 360 viewers' branches: a device without a gyroscope, and a video that ends or fails. */
@RunWith(RobolectricTestRunner.class)
public class ActMediaTest {
    /**
     * Context for every intent that open builds and for the blank video intent.
     */
    private Application app;
    /**
     * Server root that every media path is appended to, both in open and in the MediaInfo keys, so
     * the two strings match exactly.
     */
    private String base;

    @Before
    public void setUp() {
        // Read before each test because the paths below are relative to this address.
        base = TestSupport.server().baseUrl();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after every test so no shared test-support state carries into the next one.
        TestSupport.reset();
    }

    @Test
    public void withoutGyroscopeOnlyTouchAndPlanetRemain() {
        // Type 0 opens the photo viewer. On this device without a gyroscope, setup is expected to
        // raise the Persian toast, hide the VR, 360 and finger toggles, keep only the world-grid
        // button, and force the library to touch interaction and normal display.
        ActBitmap viewer = Robolectric.buildActivity(ActBitmap.class, open(ActBitmap.class, "photo360/naghshejahan.jpg", 0)).setup().get();
        assertEquals("دستگاه شما از ژیروسکوپ و عینک پشتیبانی نمیکند", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgVrActVideo).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.img360ActVideo).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgFingerActVideo).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.imgWorldGridVideo).getVisibility());
        assertEquals(MDVRLibrary.INTERACTIVE_MODE_TOUCH, viewer.getVRLibrary().getInteractiveMode());
        assertEquals(MDVRLibrary.DISPLAY_MODE_NORMAL, viewer.getVRLibrary().getDisplayMode());

        // A photo that cannot be loaded ends the busy spinner and says so.
        ActBitmap missing = Robolectric.buildActivity(ActBitmap.class, open(ActBitmap.class, "photo360/none.jpg", 0)).setup().get();
        // The failed load completes asynchronously, so the test polls until the spinner is gone
        // before reading the toast.
        TestSupport.waitUntil(() -> missing.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Load Error IO_ERROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoThatEndsStopsAndPlaysAgainAndOneThatFailsSaysSo() {
        // Built the same way open builds the intent data, so the MediaInfo below is found for the
        // player's data source.
        String url = base + "video360/milad.mp4";
        // Duration 3000 ms and preparation delay 100 ms: playback ends about 3100 ms after the
        // player starts preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3_000, 100));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the shadow creates, in creation order, so index 0 is the first
        // playback and index 1 the replay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActVideo video = Robolectric.buildActivity(ActVideo.class, open(ActVideo.class, "video360/milad.mp4", 1)).setup().get();
        // 500 ms is past the 100 ms preparation, so playback is already running when mute is
        // tapped.
        idle(500);
        video.findViewById(R.id.imgMute).performClick();
        // Another 3500 ms carries playback past its 3000 ms length, so completion fires. The
        // player ends in END, the pause button shows the play icon and the seek bar returns to 0.
        idle(3_500);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) video.findViewById(R.id.imgPause)).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((SeekBar) video.findViewById(R.id.rangeSeekbarActVideo)).getProgress());
        // Play after the end is expected to create a second player rather than restart the first,
        // hence size 2 and players.get(1) playing.
        video.findViewById(R.id.imgPause).performClick();
        idle(500);
        assertEquals(2, players.size());
        assertEquals(true, players.get(1).isPlaying());
        // The new player stays muted and its end resets the controls again.
        assertEquals(0f, shadowOf(players.get(1)).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_mute, shadowOf(((ImageView) video.findViewById(R.id.imgMute)).getDrawable()).getCreatedFromResId());
        // 4000 ms exceeds 100 + 3000, so the second player also reaches END.
        idle(4_000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) video.findViewById(R.id.imgPause)).getDrawable()).getCreatedFromResId());

        String broken = base + "video360/persepolis.mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3_000, 100);
        // Fires 500 ms into playback with what = MEDIA_ERROR_UNKNOWN (1) and extra =
        // MEDIA_ERROR_IO (-1004); the toast text echoes exactly those two values.
        info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), info);
        Robolectric.buildActivity(ActVideo.class, open(ActVideo.class, "video360/persepolis.mp4", 1)).setup();
        // 1000 ms covers the 100 ms preparation plus the 500 ms error offset.
        idle(1_000);
        assertEquals("Play Error what=1 extra=-1004", ShadowToast.getTextOfLatestToast());

        // Opened without an address, stop and play leave the screen as it is (last: the
        // shadow player without one fails on the next frame).
        ActVideo blank = Robolectric.buildActivity(ActVideo.class, new Intent(app, ActVideo.class)).setup().get();
        blank.Stop();
        blank.PlayPause();
        assertEquals(R.drawable.ic_pause, shadowOf(((ImageView) blank.findViewById(R.id.imgPause)).getDrawable()).getCreatedFromResId());
    }

    /** The intent ActMD360.startBitmap (Type 0) or startVideo (Type 1) sends. */
    private Intent open(Class<?> viewer, String path, int type) {
        // Same base + path concatenation as the MediaInfo keys, so a change here must be mirrored
        // there.
        return new Intent(app, viewer).setData(Uri.parse(base + path)).putExtra("Type", type);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given span and runs every task due in it, so
        // delays and completions fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
