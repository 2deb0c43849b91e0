// Stands in for ijkplayer's IMediaPlayer interface (tv.danmaku.ijk.media.player).
package tv.danmaku.ijk.media.player;

import android.view.Surface;

import java.io.IOException;

/**
 * This declares only part of ijkplayer's IMediaPlayer, which also has constants such as the
 * MEDIA_INFO codes and further methods and listeners.
 */
public interface IMediaPlayer {

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void setSurface(Surface surface);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    void setVolume(float leftVolume, float rightVolume);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
