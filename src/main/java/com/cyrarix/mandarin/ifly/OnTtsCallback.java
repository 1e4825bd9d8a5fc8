/*
 * Playback lifecycle and progress events that TtsUtil reports to its caller.
 */
package com.cyrarix.mandarin.ifly;

public interface OnTtsCallback {
    void onPlayStart();
    void onPlayPause();
    void onPlayResume();
    void onPlayStop();
    void onPlaying(int percent, int playTime);
}
