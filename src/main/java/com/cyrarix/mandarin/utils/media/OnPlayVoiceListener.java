package com.cyrarix.mandarin.utils.media;

/**
 * Playback events of PlayVoiceUtil, all delivered on the main thread. Times are milliseconds.
 */
public interface OnPlayVoiceListener {
    default void onPlayStart() {
    }

    default void onPlayPause() {
    }

    default void onPlayResume() {
    }

    void onPlaying(int curTime, int totalTime);

    void onPlayStop();

    void onPlayError();
}
