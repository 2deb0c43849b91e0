/*
 * Plays a 360-degree video from the URI given by getUri, drawn by an MDVRLibrary that
 * createVRLibrary builds on the gl_view surface. The library's surface callback hands a Surface to
 * MediaPlayerWrapper, and the prepared listener tells the library the player changed. Integer
 * flags hold the UI state shared by the click handlers: PlayPause (0 paused, 1 playing, 2
 * stopped), Stop, Mute and Show. A Handler task refreshes the time labels and seek bar every 100
 * ms while a player exists, and it is held off while the user drags the bar.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelroDor.VirtualIRAN.R;
import com.TelroDor.VirtualIRAN.utill.CustomProjectionFactory;
import com.TelroDor.VirtualIRAN.utill.FontManager;
import com.TelroDor.VirtualIRAN.utill.MediaPlayerWrapper;
import com.TelroDor.VirtualIRAN.utill.MediaUtill;
import com.asha.vrlib.MD360Director;
import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ActVideo extends ActMD360 implements SeekBar.OnSeekBarChangeListener {
    /**
     * The two control bars, which the gesture listener hides and shows together.
     */
    @BindViews({R.id.RLOne,R.id.RLTwo})
    List<RelativeLayout> Rows;
    /**
     * Imgs follows the id order: index 0 is the mute icon, 1 the play/pause icon and 2 the stop
     * icon. The handlers address them by these indices.
     */
    @BindViews({R.id.imgMute,R.id.imgPause,R.id.imgStop})
    List<ImageView> Imgs;
    /**
     * Index 0 shows the current position and index 1 the total duration.
     */
    @BindViews({R.id.lblDurationActVideo,R.id.lblTotalTimeActVideo})
    List<TextView> Lbls;
    @BindView(R.id.rangeSeekbarActVideo)
    SeekBar seekbar;

    private MediaPlayerWrapper mMediaPlayerWrapper = new MediaPlayerWrapper();
    private Uri uri;
    /**
     * PlayPause starts at 1, so the first tap on the play/pause icon takes the pause branch. Show
     * starts at 0, so the first gesture hides the bars.
     */
    private int PlayPause = 1, Stop = 0, Mute = 0, Show = 0;
    /**
     * The listeners set on the first player, kept so that a player rebuilt after a stop or a
     * completion gets them too.
     */
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnVideoSizeChangedListener sizeListener;
    private IMediaPlayer.OnCompletionListener completionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before initView, because initView attaches the completion listener only when
        // getPlayer() is non-null.
        mMediaPlayerWrapper.init();
        ButterKnife.bind(this);
        initView();
        mMediaPlayerWrapper.setPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                cancelBusy();
                if (getVRLibrary() != null) {
                    getVRLibrary().notifyPlayerChanged();
                }
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnErrorListener(errorListener = new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Shows the player's error codes in a toast. Returning true tells the player the
                // error was handled.
                String info = String.format("Play Error what=%d extra=%d", what, extra);
                Toast.makeText(ActVideo.this, info, Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(sizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
                getVRLibrary().onTextureResize(width, height);
            }
        });
        uri = getUri();
        // Without a URI nothing is opened, but the progress task is still scheduled. It keeps
        // rescheduling itself only while getPlayer() is non-null.
        if (uri != null) {
            mMediaPlayerWrapper.openRemoteFile(uri.toString());
            mMediaPlayerWrapper.prepare();
        }
        updateProgressBar();
    }
    private void initView() {
        Lbls.get(0).setTypeface(FontManager.GetTypeface(getApplicationContext(), "fonts/Iran_Sans.ttf"));
        Lbls.get(1).setTypeface(FontManager.GetTypeface(getApplicationContext(), "fonts/Iran_Sans.ttf"));
        seekbar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        seekbar.getThumb().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        seekbar.setOnSeekBarChangeListener(this);
        if (mMediaPlayerWrapper.getPlayer() != null) {
            mMediaPlayerWrapper.getPlayer().setOnCompletionListener(completionListener = new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Completion does the same as Stop: it pauses and destroys the player, rewinds
                    // the bar and sets PlayPause to 2, so the next play tap reopens the file.
                    if (mMediaPlayerWrapper.getPlayer() != null) {
                        mMediaPlayerWrapper.pause();
                        mMediaPlayerWrapper.destroy();
                        seekbar.setProgress(0);
                        Stop = 1;
                        PlayPause = 2;
                        Imgs.get(1).setImageResource(R.drawable.ic_play);
                    }
                }
            });
        }
    }
    private Handler mHandler = new Handler();
    /**
     * Reads duration and position in milliseconds, formats both for the labels and turns them into
     * bar progress through MediaUtill. It reposts itself 100 ms later, so the loop ends the first
     * time getPlayer() returns null.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mMediaPlayerWrapper.getPlayer() != null) {
                long totalDuration = mMediaPlayerWrapper.getPlayer().getDuration();
                long currentDuration = mMediaPlayerWrapper.getPlayer().getCurrentPosition();
                Lbls.get(1).setText(MediaUtill.milliSecondsToTimer(totalDuration));
                Lbls.get(0).setText(MediaUtill.milliSecondsToTimer(currentDuration));
                int progress = MediaUtill.getProgressPercentage(currentDuration, totalDuration);
                seekbar.setProgress(progress);
                mHandler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Schedules one run of the update task. onStartTrackingTouch removes it so the task does not
     * move the bar under the user's finger.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    protected MDVRLibrary createVRLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .pinchConfig(new MDPinchConfig().setMin(1.0f).setMax(8.0f).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    public MD360Director createDirector(int index) {
                        // Every director the factory builds starts with its pitch set to 90.
                        return MD360Director.builder().setPitch(90).build();
                    }
                })
                .listenGesture((event)->{
                    switch (Show) {
                        case 0:
                            Rows.get(0).setVisibility(View.GONE);
                            Rows.get(1).setVisibility(View.GONE);
                            Show = 1;
                            break;
                        case 1:
                            Rows.get(0).setVisibility(View.VISIBLE);
                            Rows.get(1).setVisibility(View.VISIBLE);
                            Show = 0;
                            break;
                    }
                })
                .projectionFactory(new CustomProjectionFactory())
                .barrelDistortionConfig(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build((GLSurfaceView) findViewById(R.id.gl_view));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed. onPause pauses it on each visit's
        // end, and onResume resumes it when it was playing.
        mMediaPlayerWrapper.destroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMediaPlayerWrapper.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only a player that was playing before the pause starts again.
        if (PlayPause == 1) mMediaPlayerWrapper.resume();
    }
    @OnClick(R.id.imgPause)
    public void PlayPause(){
        // Three-state toggle. State 1 pauses and shows the play icon, and state 0 resumes and
        // shows the pause icon. State 2 follows a stop or a completion: it rebuilds the player
        // with the first player's listeners and volume, opens the saved uri, clears Stop and
        // schedules the update task again.
        switch (PlayPause){
            case 0:
                if (mMediaPlayerWrapper.getPlayer() != null) {
                    mMediaPlayerWrapper.resume();
                    PlayPause = 1;
                    Imgs.get(1).setImageResource(R.drawable.ic_pause);
                }
                break;
            case 1:
                if (mMediaPlayerWrapper.getPlayer() != null) {
                    mMediaPlayerWrapper.pause();
                    PlayPause = 0;
                    Imgs.get(1).setImageResource(R.drawable.ic_play);
                }
                break;
            case 2:
                Imgs.get(1).setImageResource(R.drawable.ic_pause);
                mMediaPlayerWrapper.init();
                mMediaPlayerWrapper.getPlayer().setOnErrorListener(errorListener);
                mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(sizeListener);
                mMediaPlayerWrapper.getPlayer().setOnCompletionListener(completionListener);
                if (Mute == 1) mMediaPlayerWrapper.getPlayer().setVolume(0, 0);
                if (uri != null) {
                    mMediaPlayerWrapper.openRemoteFile(uri.toString());
                    mMediaPlayerWrapper.prepare();
                }
                PlayPause = 1;
                Stop = 0;
                updateProgressBar();
                break;
        }
    }
    @OnClick(R.id.imgStop)
    public void Stop(){
        // Acts once per playback. Stop stays 1 until PlayPause state 2 reopens the file and resets
        // it to 0.
        if (Stop == 0) {
            if (mMediaPlayerWrapper.getPlayer() != null) {
                mMediaPlayerWrapper.pause();
                mMediaPlayerWrapper.destroy();
                seekbar.setProgress(0);
                Stop = 1;
                PlayPause = 2;
                Imgs.get(1).setImageResource(R.drawable.ic_play);
            }
        }
    }
    @OnClick(R.id.imgMute)
    public void Mute(){
        switch (Mute){
            case 0:
                if (mMediaPlayerWrapper.getPlayer() != null) {
                    // Volume is set per channel on a 0 to 1 scale, so (0, 0) silences both
                    // channels and (1, 1) restores full volume. Mute records which of the two was
                    // applied.
                    mMediaPlayerWrapper.getPlayer().setVolume(0, 0);
                    Mute = 1;
                    Imgs.get(0).setImageResource(R.drawable.ic_mute);
                }
                break;
            case 1:
                if (mMediaPlayerWrapper.getPlayer() != null) {
                    mMediaPlayerWrapper.getPlayer().setVolume(1, 1);
                    Mute = 0;
                    Imgs.get(0).setImageResource(R.drawable.ic_volume);
                }
                break;
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stops the update task, converts the bar position into a millisecond offset of the
        // duration through MediaUtill, seeks there, then restarts updates.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mMediaPlayerWrapper.getPlayer() != null) {
            // The long duration is narrowed to int, which holds milliseconds exactly only up to
            // Integer.MAX_VALUE, about 24.8 days.
            int totalDuration = (int) mMediaPlayerWrapper.getPlayer().getDuration();
            int currentPosition = MediaUtill.progressToTimer(seekBar.getProgress(), totalDuration);
            mMediaPlayerWrapper.getPlayer().seekTo(currentPosition);
        }
        updateProgressBar();
    }
}
