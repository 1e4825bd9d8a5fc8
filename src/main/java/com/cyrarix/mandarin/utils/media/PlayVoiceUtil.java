/*
 * Wraps one MediaPlayer at a time. The player, its listener and isPrepared are shared by every
 * method. createPlayer wires prepared, completion and error callbacks that ignore any player other
 * than the current mPlayer, so events from a replaced player are dropped. play prepares
 * asynchronously and starts playback in the prepared callback. Completion, stop and errors all go
 * through release, which clears the player and the listener. init must run before playing a raw
 * resource, because that path needs the stored context.
 */
package com.cyrarix.mandarin.utils.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * 音频播放：网络地址、本地文件或 raw 资源，同一时间只播放一个。
 * 播放中每 200ms 通过 onPlaying 报告进度；新的 play 会先释放上一个播放器（上一个监听不再收到回调）。
 */
public class PlayVoiceUtil {
    private static final String TAG = "PlayVoiceUtil";
    private static final long PROGRESS_INTERVAL = 200;
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static PlayVoiceUtil mInstance;

    private Context mContext;
    private MediaPlayer mPlayer;
    private OnPlayVoiceListener mListener;
    /**
     * Set only in the prepared callback and cleared in release. It keeps pause, resume and the
     * progress loop from touching a player that is not ready yet.
     */
    private boolean isPrepared;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself only while the current player is prepared and playing, so pausing,
     * completing or releasing ends the loop without further ticks.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && isPrepared && mPlayer.isPlaying()) {
                if (mListener != null) {
                    mListener.onPlaying(mPlayer.getCurrentPosition(), mPlayer.getDuration());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static PlayVoiceUtil getInstance() {
        if (mInstance == null) {
            mInstance = new PlayVoiceUtil();
        }
        return mInstance;
    }

    /**
     * Keeps the application context, so the singleton does not hold on to the calling activity.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 播放网络地址或本地文件路径
     */
    public void play(String path, OnPlayVoiceListener listener) {
        // Releasing first also clears the previous listener, so that listener gets no stop or
        // error callback before the new listener is installed.
        release();
        mListener = listener;
        // For a null or empty path no player is created, and the new listener receives
        // onPlayError.
        if (TextUtils.isEmpty(path)) {
            notifyError("empty path");
            return;
        }
        try {
            MediaPlayer player = createPlayer();
            player.setDataSource(path);
            // Returns at once. Playback starts later, in the prepared callback set up by
            // createPlayer.
            player.prepareAsync();
        } catch (Exception e) {
            // createPlayer has already stored the player in mPlayer, so notifyError releases it.
            notifyError(e.getMessage());
        }
    }

    /**
     * 播放 raw 资源
     */
    public void play(int rawId, OnPlayVoiceListener listener) {
        release();
        mListener = listener;
        try {
            // If init was never called, mContext is null, and the resulting exception is caught
            // below and reported through onPlayError.
            Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + rawId);
            MediaPlayer player = createPlayer();
            player.setDataSource(mContext, uri);
            player.prepareAsync();
        } catch (Exception e) {
            notifyError(e.getMessage());
        }
    }

    public void pause() {
        // Does nothing, and sends no onPlayPause, unless the player is actually playing.
        if (mPlayer != null && isPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mProgressRunnable);
            if (mListener != null) {
                mListener.onPlayPause();
            }
        }
    }

    public void resume() {
        // After completion the player has already been released, so resume then does nothing. It
        // only restarts a player that is prepared and paused.
        if (mPlayer != null && isPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            if (mListener != null) {
                mListener.onPlayResume();
            }
            // The progress loop is posted after start, so its first run sees isPlaying true and
            // reports at once.
            mHandler.post(mProgressRunnable);
        }
    }

    /**
     * 停止播放并通知 onPlayStop
     */
    public void stop() {
        // The listener and whether a player exists are captured before release clears them. A stop
        // with nothing loaded sends no onPlayStop.
        OnPlayVoiceListener listener = mListener;
        boolean active = mPlayer != null;
        release();
        if (active && listener != null) {
            listener.onPlayStop();
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        // Stored before any callback is set, so the identity checks in those callbacks match this
        // player.
        mPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            // A player replaced by a newer play call is ignored even if it finishes preparing
            // afterwards.
            if (mp != mPlayer) return;
            isPrepared = true;
            mp.start();
            if (mListener != null) {
                mListener.onPlayStart();
            }
            mHandler.post(mProgressRunnable);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mPlayer) return;
            OnPlayVoiceListener listener = mListener;
            int duration = mp.getDuration();
            // Released before the listener runs, so the callback can start another play without
            // being cancelled by this release.
            release();
            if (listener != null) {
                // Reports full progress, because the last tick may have come up to 200 ms before
                // the end. A 3000 ms clip ends with onPlaying(3000, 3000) and then onPlayStop.
                listener.onPlaying(duration, duration);
                listener.onPlayStop();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mPlayer) {
                notifyError("what=" + what + " extra=" + extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion callback.
            return true;
        });
        return player;
    }

    private void notifyError(String msg) {
        Log.e(TAG, "play error: " + msg);
        OnPlayVoiceListener listener = mListener;
        release();
        if (listener != null) {
            // Posted, not called directly, so onPlayError always arrives on the main thread after
            // play has returned, even for an empty path.
            mHandler.post(listener::onPlayError);
        }
    }

    /**
     * 释放播放器，不再回调
     */
    public void release() {
        // The progress loop is removed first, so no tick can run against a released player.
        mHandler.removeCallbacks(mProgressRunnable);
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            // mPlayer is set to null before releasing, so any late callback from this player fails
            // the identity check.
            mPlayer = null;
            isPrepared = false;
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
        // The listener is cleared even when no player existed. Callers that still need it, such as
        // stop, completion and notifyError, capture it first.
        mListener = null;
    }
}
