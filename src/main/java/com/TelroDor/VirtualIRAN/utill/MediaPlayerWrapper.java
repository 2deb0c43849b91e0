package com.TelroDor.VirtualIRAN.utill;

import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holds ActVideo's player: init makes a new one (releasing any old one), prepare opens it in the
 * background and playback starts once it is prepared. The surface and the prepared listener are
 * kept and handed to every new player. After destroy, getPlayer is null until the next init.
 */
public class MediaPlayerWrapper implements IMediaPlayer.OnPreparedListener {
    private IMediaPlayer mPlayer;
    private IMediaPlayer.OnPreparedListener mPreparedListener;
    private Surface mSurface;
    private boolean mPrepared;

    public void init() {
        destroy();
        mPlayer = new AndroidMediaPlayer();
        mPrepared = false;
        mPlayer.setOnPreparedListener(this);
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    public void openRemoteFile(String url) {
        try {
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void prepare() {
        if (mPlayer != null) {
            mPlayer.prepareAsync();
        }
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    public void setPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void resume() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void destroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mPrepared = true;
        mp.start();
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared(mp);
        }
    }
}
