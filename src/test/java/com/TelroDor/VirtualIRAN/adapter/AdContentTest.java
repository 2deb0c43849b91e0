/*
 * Robolectric tests that drive the content list as a user does and check what each tap on a
 * content card leads to. Each test calls openContent to build ActMain, pick a menu row and a
 * place, and wait until the list shows AdContent. It then finds a card with row() and taps its
 * play, image or download views. The tests check the next started activity, dialogs,
 * DownloadManager requests, files under external storage, and view counts on the local API server.
 * The main and rv fields are set by openContent, so row() works only after it, and fetch() copies
 * server files onto the device to act as finished downloads.
 */
package com.TelroDor.VirtualIRAN.adapter;

import static com.TelroDor.VirtualIRAN.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.TelroDor.VirtualIRAN.App;
import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.TestSupport;
import com.TelroDor.VirtualIRAN.activity.ActBitmap;
import com.TelroDor.VirtualIRAN.activity.ActLogin;
import com.TelroDor.VirtualIRAN.activity.ActMain;
import com.TelroDor.VirtualIRAN.activity.ActPhotoGallery;
import com.TelroDor.VirtualIRAN.activity.ActPlayVideo;
import com.TelroDor.VirtualIRAN.activity.ActVideo;
import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.utill.EasyPreference;
import com.asha.vrlib.MDDirectorCamUpdate;
import com.asha.vrlib.MDVRLibrary;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

/** AdContent's jobs, reached as a user does: ActMain, a menu type, a place, then a card. */
@RunWith(RobolectricTestRunner.class)
public class AdContentTest {
    /**
     * Package of the external 3D viewer; installViewer registers it, and the scene test expects
     * the launched activity to belong to it.
     */
    private static final String VIEWER = "com.telrodor.viran";
    private Application app;
    private ApiServer server;
    private ActMain main;
    /**
     * Replaced by each openContent call; row() lays out and searches whatever adapter it holds at
     * the time.
     */
    private RecyclerView rv;

    /**
     * Preferences are written before any activity is built, because the activities read them on
     * start; "User" is not set here, so every test begins as a guest until it adds that key.
     */
    @Before
    public void setUp() {
        server = TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        EasyPreference.with(app).addString("Language", "FA");
        EasyPreference.with(app).addInt("Help", 1);
        EasyPreference.with(app).addInt("HelpPlaceTwo", 1);
        EasyPreference.with(app).addString("AppInstall", "ok");
    }

    /**
     * Runs after each test whether it passed or failed.
     */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * A guest sees the lock, and play and download both ask for activation without starting a
     * download or counting a view; once "User" is set the lock is gone and play opens ActVideo.
     */
    @Test
    public void lockedContentAsksGuestToActivateAndPlaysForUser() {
        String id = "a7790782-1167-4701-8ad9-67b93a88c0b3";
        // Read before any tap, so the later checks compare against this test's taps only.
        int views = server.views(id);
        View row = openContent(R.id.rowMenuEn1, "تخت جمشید", "ویدیو ۳۶۰ تخت جمشید");
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgLockRecyclerContent).getVisibility());

        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("برای استفاده از تمامی محتوای «ایران مجازی» لازم است آنرا فعال کنید.",
                ((TextView) ask.findViewById(R.id.lbl2PernissionDialog)).getText().toString());
        ask.findViewById(R.id.btnCancelPermissionDialog).performClick();
        assertFalse(ask.isShowing());
        // The download button on a locked card shows the same activation dialog; its OK button
        // opens ActLogin and finishes ActMain.
        row.findViewById(R.id.imgCloseRecyclerContent).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkPermissionDialog).performClick();
        assertEquals(ActLogin.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Neither guest tap queued a download or reported a view.
        assertEquals(0, shadowOf(downloads()).getRequestCount());
        assertEquals(views, server.views(id));

        // Set before the second openContent, which builds a fresh ActMain that starts as a
        // registered user.
        EasyPreference.with(app).addInt("User", 1);
        row = openContent(R.id.rowMenuEn1, "تخت جمشید", "ویدیو ۳۶۰ تخت جمشید");
        assertEquals(View.GONE, row.findViewById(R.id.imgLockRecyclerContent).getVisibility());
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Intent play = nextActivity();
        assertEquals(ActVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(server.baseUrl() + "video360/persepolis.mp4", play.getDataString());
        // The registered play reported a view; the guest taps did not.
        waitUntil(() -> server.views(id) == views + 1);
    }

    @Test
    public void photo360OpensViewerWithModes() throws Exception {
        // The gyroscope is reported before the viewer starts; the first mode check expects motion
        // combined with touch.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        String url = server.baseUrl() + "photo360/hafezieh.jpg";
        View row = openContent(R.id.rowMenuEn2, "آرامگاه حافظ", "نمای ۳۶۰ حافظیه");
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Intent play = nextActivity();
        assertEquals(url, play.getDataString());

        ActBitmap viewer = Robolectric.buildActivity(ActBitmap.class, play).setup().get();
        MDVRLibrary vr = viewer.getVRLibrary();
        // The bitmap loads in the background; the progress view going to GONE marks the end of the
        // load.
        waitUntil(() -> viewer.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(vr.getBitmap());
        assertEquals(vr.getBitmap().getWidth(), (int) vr.getTextureWidth());
        assertEquals(View.GONE, viewer.findViewById(R.id.RLOne).getVisibility());

        View overlay = viewer.findViewById(R.id.RLTwo);
        // Taps on the GL view toggle the RLTwo overlay: the first tap hides it and the second
        // shows it again.
        tap(viewer.findViewById(R.id.gl_view));
        assertEquals(View.GONE, overlay.getVisibility());
        tap(viewer.findViewById(R.id.gl_view));
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Each mode button switches between its own mode and the default (normal display, motion
        // with touch), so every pair of clicks ends back at the default; click() idles between
        // clicks so the second one is not debounced.
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
        click(viewer.findViewById(R.id.imgVrActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_GLASS, MDVRLibrary.INTERACTIVE_MODE_MOTION);
        click(viewer.findViewById(R.id.imgVrActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
        click(viewer.findViewById(R.id.img360ActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
        click(viewer.findViewById(R.id.img360ActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);
        click(viewer.findViewById(R.id.imgFingerActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_MOTION);
        click(viewer.findViewById(R.id.imgFingerActVideo));
        assertModes(vr, MDVRLibrary.DISPLAY_MODE_NORMAL, MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH);

        // One camera update object is read before and after each grid toggle; the 2500 ms idle
        // lets the camera move finish, so the first toggle reaches pitch 90, eye Z 18 and near
        // scale -0.5, and the second returns pitch and eye Z to 0.
        MDDirectorCamUpdate camera = vr.updateCamera();
        click(viewer.findViewById(R.id.imgWorldGridVideo));
        idle(2500);
        assertEquals(90f, camera.getPitch(), 0.01f);
        assertEquals(18f, camera.getEyeZ(), 0.01f);
        assertEquals(-0.5f, camera.getNearScale(), 0.01f);
        click(viewer.findViewById(R.id.imgWorldGridVideo));
        idle(2500);
        assertEquals(0f, camera.getPitch(), 0.01f);
        assertEquals(0f, camera.getEyeZ(), 0.01f);

        // A copy on the device is what plays, and ImageLoader reads it (a cache of the download
        // under the same name would hide it: cleared).
        File copy = new File(Environment.getExternalStorageDirectory(), "VirtualIran/DegreePhoto360/hafezieh.jpg");
        // Once the file is in the folder the app checks, the next play passes a file Uri instead
        // of the server address.
        fetch(url, copy);
        ImageLoader.getInstance().clearDiskCache();
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        play = nextActivity();
        assertEquals(Uri.fromFile(copy), play.getData());
        ActBitmap local = Robolectric.buildActivity(ActBitmap.class, play).setup().get();
        waitUntil(() -> local.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(local.getVRLibrary().getBitmap());
    }

    @Test
    public void video360PlaysWithControls() throws Exception {
        String url = server.baseUrl() + "video360/siosepol.mp4";
        // The media info gives the shadow player a 70000 ms duration and a 300 ms preparation
        // delay, so playback starts only after the looper runs past 300 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(70_000, 300));
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created is collected; the last one is the current player, because stop
        // and replay create a new one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        View row = openContent(R.id.rowMenuEn1, "سی و سه پل", "ویدیو ۳۶۰ سی و سه پل");
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Intent play = nextActivity();
        assertEquals(url, play.getDataString());

        ActVideo video = Robolectric.buildActivity(ActVideo.class, play).setup().get();
        // RLOne is shown while the player is still preparing.
        assertEquals(View.VISIBLE, video.findViewById(R.id.RLOne).getVisibility());
        // After 1500 ms the 300 ms preparation is over and about 1200 ms have played, so the
        // labels read 0:01 out of 1:10 (70000 ms).
        idle(1500);
        assertEquals(View.GONE, video.findViewById(R.id.progress).getVisibility());
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertEquals("1:10", label(video, R.id.lblTotalTimeActVideo));
        assertEquals("0:01", label(video, R.id.lblDurationActVideo));

        click(video.findViewById(R.id.imgPause));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, icon(video, R.id.imgPause));
        click(video.findViewById(R.id.imgPause));
        assertTrue(player.isPlaying());
        // Mute sets both channels to 0 and shows the mute icon; a second tap restores a volume of
        // 1.
        click(video.findViewById(R.id.imgMute));
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_mute, icon(video, R.id.imgMute));
        click(video.findViewById(R.id.imgMute));
        assertEquals(1f, shadowOf(player).getRightVolume(), 0f);

        // The drag is replayed through the bar's own listener: start, progress 50, stop. With the
        // bar in percent, 50 of 70000 ms seeks to 35000 ms, which the label shows as 0:35 after a
        // 300 ms update.
        SeekBar bar = video.findViewById(R.id.rangeSeekbarActVideo);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        idle(300);
        assertEquals("0:35", label(video, R.id.lblDurationActVideo));

        // Stop leaves the player in END and resets the bar to 0; the next play tap builds a new
        // player on the same address, which is playing after 1000 ms.
        click(video.findViewById(R.id.imgStop));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(0, bar.getProgress());
        click(video.findViewById(R.id.imgPause));
        idle(1000);
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(players.size() - 1)).getDataSource());

        // A downloaded copy is what opens.
        File copy = new File(Environment.getExternalStorageDirectory(), "VirtualIran/DegreeVideo360/siosepol.mp4");
        fetch(url, copy);
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        // For the 360 video the local copy is passed as a plain path, while the 360 photo test
        // expects a file Uri.
        assertEquals(copy.getPath(), nextActivity().getDataString());
        assertDownloads(row, url, copy);
    }

    @Test
    public void videoGalleryPlaysAddressOrDownloadedFile() throws Exception {
        String url = server.baseUrl() + "video/azadi.mp4";
        View row = openContent(R.id.rowMenuEn6, "برج آزادی", "ویدیو برج آزادی");
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Intent play = nextActivity();
        assertEquals(ActPlayVideo.class.getName(), play.getComponent().getClassName());
        VideoView view = Robolectric.buildActivity(ActPlayVideo.class, play).setup().get().findViewById(R.id.videoview);
        assertEquals(url, shadowOf(view).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        File copy = new File(Environment.getExternalStorageDirectory(), "VirtualIran/VideoGallery/azadi.mp4");
        fetch(url, copy);
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        assertEquals(copy.getPath(), nextActivity().getStringExtra("Data"));
        assertDownloads(row, url, copy);
    }

    @Test
    public void photoGalleryShowsEveryImageOfThePlace() {
        View row = openContent(R.id.rowMenuEn7, "میدان نقش جهان", "میدان نقش جهان ۲");
        row.findViewById(R.id.imgRecyclerContent).performClick();
        Intent open = nextActivity();
        assertEquals(ActPhotoGallery.class.getName(), open.getComponent().getClassName());

        ActivityController<ActPhotoGallery> controller = Robolectric.buildActivity(ActPhotoGallery.class, open).setup();
        // Child 0 of the gallery view is the pager and child 0 of child 1 is the row of
        // thumbnails; the test depends on this nesting.
        ViewGroup gallery = controller.get().findViewById(R.id.scroll_gallery_view);
        ViewPager pager = (ViewPager) gallery.getChildAt(0);
        ViewGroup thumbnails = (ViewGroup) ((ViewGroup) gallery.getChildAt(1)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, thumbnails.getChildCount());
        waitUntil(() -> ((ImageView) thumbnails.getChildAt(2)).getDrawable() != null
                && ((ImageView) thumbnails.getChildAt(0)).getDrawable() != null
                && ((ImageView) thumbnails.getChildAt(1)).getDrawable() != null);
        waitUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        thumbnails.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Destroyed at the end so the gallery's background loading stops with the test.
        controller.destroy();
    }

    @Test
    public void sceneDownloadsThenPlaysInViewerOrOffersPlugin() throws Exception {
        String id = "bf1ad1b6-6815-4bff-8635-319b15f251e7";
        int views = server.views(id);
        View row = openContent(R.id.rowMenuEn5, "میدان نقش جهان", "انیمیشن میدان نقش جهان");
        assertEquals(View.GONE, row.findViewById(R.id.imgLockRecyclerContent).getVisibility());
        // Before any download only the download panel shows.
        assertPanels(row, View.VISIBLE, View.GONE, View.GONE);

        // The shadow numbers downloads from 0, DownloadManager from 1; the app takes 0 for none.
        downloads().enqueue(new DownloadManager.Request(Uri.parse(server.baseUrl() + "about_fa_virtual_iran.jpg")));
        // The scene is saved under its name without the .txt ending that the server file has.
        File scene = new File(Environment.getExternalStorageDirectory(), "VirtualIran/Scene/esfesfnaghshejahan006");
        assertDownloads(row, server.baseUrl() + "scene/esfesfnaghshejahan006.txt", scene);
        // The row's own request is the first entry in App.downloads, and its ID reaches the shadow
        // DownloadManager.
        long download = App.downloads.get(0).ID;
        DownloadManager.Request request = shadowOf(downloads()).getRequest(download);

        // Still running: a redraw keeps the progress panel.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // The redraw runs on the UI thread, and row() is called again because rebinding may give
        // the title a different child view.
        main.runOnUiThread(() -> rv.getAdapter().notifyDataSetChanged());
        row = row(R.id.lblRecyclerContent, "انیمیشن میدان نقش جهان");
        assertPanels(row, View.GONE, View.GONE, View.VISIBLE);

        // The download manager fetches the file and says it is done.
        fetch(shadowOf(request).getUri().toString(), scene);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The broadcast carries the download ID and is limited to the app package; after it the
        // card shows only its play panel.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download).setPackage(app.getPackageName()));
        row = row(R.id.lblRecyclerContent, "انیمیشن میدان نقش جهان");
        assertPanels(row, View.GONE, View.VISIBLE, View.GONE);

        // With no viewer installed, play shows the plugin dialog, and its OK button opens the
        // plugin page with ACTION_VIEW.
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        Dialog plugin = ShadowDialog.getLatestDialog();
        plugin.findViewById(R.id.btnOkPermissionDialog).performClick();
        Intent page = nextActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://plugin-site.example/3d.html", page.getDataString());

        installViewer();
        row.findViewById(R.id.imgPlayRecyclerContent).performClick();
        // After the viewer is installed, play writes one line to SceneLoader.txt, and this line is
        // compared whole.
        assertEquals("esfesfnaghshejahan006:an::PERSIAN", sceneLoader());
        assertEquals(VIEWER, nextActivity().getComponent().getPackageName());
        // The two play taps on this card (one with the dialog, one with the viewer) raise the
        // count by two.
        waitUntil(() -> server.views(id) == views + 2);

        // A scene inside the square goes to the viewer under its parent scene.
        EasyPreference.with(app).addInt("User", 1);
        // The inner scene's file goes next to the parent scene's file, as its finished download
        // would.
        fetch(server.baseUrl() + "scene/esfesfmasjedsheykhlotolla001.txt",
                new File(scene.getParentFile(), "esfesfmasjedsheykhlotolla001"));
        main.findViewById(R.id.rowMenuEn4).performClick();
        // The same ActMain is reused; rowOrNull returns null until the new list has bound the row,
        // so waitUntil polls it.
        waitUntil(() -> rowOrNull("مسجد شیخ لطف الله") != null);
        rowOrNull("مسجد شیخ لطف الله").findViewById(R.id.imgPlayRecyclerContent).performClick();
        assertEquals("esfesfnaghshejahan006:ar:esfesfmasjedsheykhlotolla001:PERSIAN", sceneLoader());
    }

    @Test
    public void recycledCardShowsOnlyWhatItsNewRowNeeds() throws Exception {
        // A guest's two 360 videos: one locked and not on the device, one free and downloaded.
        Content locked = video(1, "persepolis.mp4"), free = video(0, "siosepol.mp4");
        fetch(free.DataUrl, new File(Environment.getExternalStorageDirectory(), "VirtualIran/DegreeVideo360/siosepol.mp4"));
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        // The adapter is built directly instead of through the menus; rvMain serves only as the
        // parent for inflating the card.
        AdContent adapter = new AdContent(main, Arrays.asList(locked, free));
        AdContent.ViewHolder card = adapter.createViewHolder(main.findViewById(R.id.rvMain), 0);
        adapter.bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.imgLockRecyclerContent).getVisibility());
        // A locked card that is not on the device shows both the download and the play panel.
        assertPanels(card.itemView, View.VISIBLE, View.VISIBLE, View.GONE);
        adapter.bindViewHolder(card, 1);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.imgLockRecyclerContent).getVisibility());
        assertPanels(card.itemView, View.GONE, View.VISIBLE, View.GONE);
    }

    /**
     * Builds a 360 video card; type 2 is what AppUtill.ContentType gives for menu index 0, and
     * status 1 is the locked case in the recycling test.
     */
    private Content video(int status, String file) {
        Content content = new Content();
        content.Title = file;
        content.ContentTypeID = 2;
        content.Status = status;
        content.DataUrl = server.baseUrl() + "video360/" + file;
        return content;
    }

    /** Opens ActMain, picks the menu type and the place, and returns the content row titled so. */
    private View openContent(int menuRow, String place, String title) {
        // A new ActMain is built on every call, so views returned by earlier calls belong to the
        // previous activity.
        main = Robolectric.buildActivity(ActMain.class).setup().get();
        rv = main.findViewById(R.id.rvMain);
        waitUntil(() -> rv.getAdapter() instanceof AdPlace);
        main.findViewById(menuRow).performClick();
        row(R.id.lblRecyclerPlace, place).findViewById(R.id.rootRecyclerPlace).performClick();
        waitUntil(() -> rv.getAdapter() instanceof AdContent);
        return row(R.id.lblRecyclerContent, title);
    }

    /** Lays the list out in full and returns the row whose label shows the text. */
    private View row(int label, String text) {
        // Idling first runs pending adapter updates. The fixed 1080 by 20000 layout gives every
        // row a child view, so the loop finds rows that a phone screen would leave unbound.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Returns the first child whose label matches exactly; the cast fails if the label id
            // is not a TextView in that row.
            if (text.equals(((TextView) child.findViewById(label)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Returns null instead of throwing while the list is not ready. An unmatched title gives
     * AssertionError, a label of another type gives ClassCastException, and a missing label gives
     * NullPointerException.
     */
    private View rowOrNull(String title) {
        try {
            return row(R.id.lblRecyclerContent, title);
        } catch (AssertionError | ClassCastException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The arguments are the expected visibility of the download, play and progress panels, in that
     * order.
     */
    private static void assertPanels(View row, int download, int play, int progress) {
        assertEquals(download, row.findViewById(R.id.RLDonwnloadRecyclerContent).getVisibility());
        assertEquals(play, row.findViewById(R.id.RLPlayRecyclerContent).getVisibility());
        assertEquals(progress, row.findViewById(R.id.RLProgress).getVisibility());
    }

    /** The row's download asks DownloadManager for the address, into the file play looks for. */
    private void assertDownloads(View row, String url, File to) {
        // Tapping download shows only the progress panel. The request is then looked up through
        // the first entry of App.downloads, so this holds only while the row's download is the
        // first the app recorded.
        row.findViewById(R.id.imgCloseRecyclerContent).performClick();
        assertPanels(row, View.GONE, View.GONE, View.VISIBLE);
        DownloadManager.Request request = shadowOf(downloads()).getRequest(App.downloads.get(0).ID);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertEquals(Uri.fromFile(to), shadowOf(request).getDestination());
    }

    private static void assertModes(MDVRLibrary vr, int display, int interactive) {
        assertEquals(display, vr.getDisplayMode());
        assertEquals(interactive, vr.getInteractiveMode());
    }

    /**
     * Takes the one started activity and asserts that no other is queued, so each checked tap
     * started exactly one activity.
     */
    private Intent nextActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertNull(shadowOf(app).peekNextStartedActivity());
        return next;
    }

    private DownloadManager downloads() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Installs the 3D viewer app with a launcher activity. */
    private void installViewer() {
        PackageInfo info = new PackageInfo();
        info.packageName = VIEWER;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(VIEWER, VIEWER + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /**
     * Reads the whole loader file as UTF-8.
     */
    private static String sceneLoader() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "VirtualIran/SceneLoader.txt");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Saves what the stand-in serves at the address, as a download would. */
    private static void fetch(String url, File to) throws Exception {
        // Creates the folders first; REPLACE_EXISTING lets a test overwrite a copy left by an
        // earlier step.
        to.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** A click, then the main looper runs so ButterKnife's debounce lets the next one through. */
    private static void click(View view) {
        // Asserts that a click listener handled the click.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // A down at 0 ms and an up at 50 ms at the same point make one short tap; idling
        // afterwards delivers any posted reaction.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        // Moves the main looper clock forward by the given time, running every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        // The resource id the shown drawable was created from, which lets the test compare it with
        // R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
