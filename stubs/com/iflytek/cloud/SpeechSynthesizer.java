// Stand-in for the iFlytek MSC SpeechSynthesizer (TTS): voices each character as a tone-shaped syllable (pitch
// contour from its pinyin tone, pauses at punctuation, length from "speed"), plays it through AudioTrack, saves it as
// WAV at "tts_audio_path", and reports begin/progress/pause/resume/completion on the main looper as time passes.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int TICK_MS = 100;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private int session;
    private boolean speaking;
    private boolean paused;
    private int[] charStart;
    private long totalMs;
    private long playedMs;
    private long resumedAt;
    private Playback playback;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            int code = SpeechUtility.getUtility() != null ? ErrorCode.SUCCESS : ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
            synthesizer.main.post(() -> listener.onInit(code));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        Msc.setParameter(params, key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (SpeechUtility.getUtility() == null || text == null || text.trim().isEmpty()) {
            SpeechError error = SpeechUtility.getUtility() == null
                    ? new SpeechError(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, "语音组件未初始化")
                    : new SpeechError(ErrorCode.ERROR_INVALID_PARAM, "合成文本为空");
            main.post(() -> listener.onCompleted(error));
            return error.getErrorCode();
        }
        this.listener = listener;
        // The whole utterance is generated on the calling thread before startSpeaking returns,
        // whereas the iFlytek SDK returns at once and synthesizes in the background.
        byte[] pcm = synthesize(text);
        try {
            Msc.writeWav(params.get("tts_audio_path"), pcm);
        } catch (IOException e) {
            Log.w("SpeechSynthesizer", "cannot save " + params.get("tts_audio_path"), e);
        }
        totalMs = Math.max(1, pcm.length * 1000L / (Msc.RATE * 2));
        playedMs = 0;
        speaking = true;
        paused = false;
        int current = ++session;
        Bundle bundle = new Bundle();
        bundle.putString("session_id", "tts" + SystemClock.uptimeMillis() + "_" + current);
        post(() -> listener.onEvent(20001, 0, 0, bundle));
        // Buffer progress is reported once, at 100, because the whole text is synthesized before
        // playback starts; the iFlytek SDK reports it step by step as audio arrives from the
        // engine.
        post(() -> listener.onBufferProgress(100, 0, text.length(), null));
        post(() -> {
            listener.onSpeakBegin();
            playback = new Playback(pcm);
            if (paused) {
                playback.set(Playback.PAUSED);
            } else {
                resumedAt = SystemClock.uptimeMillis();
                main.postDelayed(tick, TICK_MS);
            }
            new Thread(playback, "SpeechSynthesizer").start();
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            main.removeCallbacks(tick);
            if (playback != null) {
                playedMs += SystemClock.uptimeMillis() - resumedAt;
                playback.set(Playback.PAUSED);
            }
            post(listener::onSpeakPaused);
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (playback != null) {
                resumedAt = SystemClock.uptimeMillis();
                playback.set(Playback.PLAYING);
                main.postDelayed(tick, TICK_MS);
            }
            post(listener::onSpeakResumed);
        }
    }

    /** Ends speech without onCompleted. */
    public void stopSpeaking() {
        speaking = false;
        session++;
        main.removeCallbacks(tick);
        if (playback != null) {
            playback.set(Playback.STOPPED);
            playback = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private void post(Runnable r) {
        int current = session;
        main.post(() -> {
            if (current == session && speaking) r.run();
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!speaking || paused) return;
            long played = Math.min(totalMs, playedMs + SystemClock.uptimeMillis() - resumedAt);
            int sample = (int) (played * Msc.RATE / 1000);
            int pos = 0;
            while (pos + 1 < charStart.length - 1 && charStart[pos + 1] <= sample) pos++;
            listener.onSpeakProgress((int) (played * 100 / totalMs), pos, pos + 1);
            if (played >= totalMs) {
                SynthesizerListener l = listener;
                stopSpeaking();
                l.onCompleted(null);
            } else {
                main.postDelayed(this, TICK_MS);
            }
        }
    };

    /** 16-bit PCM of the whole text; charStart[i] is the sample where character i begins. */
    private byte[] synthesize(String text) {
        // Only speed, pitch and volume (each defaulting to 50) shape the sound here; other keys
        // passed to setParameter, such as voice_name, which picks the speaker in the iFlytek SDK,
        // are stored but change nothing.
        int speed = Msc.intParam(params, "speed", 50);
        double base = 120 + 1.6 * Msc.intParam(params, "pitch", 50);
        double amp = 32767 * 0.8 * Msc.intParam(params, "volume", 50) / 100.0;
        int syllable = (int) (Msc.RATE * (0.42 - 0.0028 * speed));
        int len = text.length();
        int[] tones = new int[len];
        for (int i = 0; i < len; ) {
            int j = i;
            while (j < len && Msc.isHan(text.charAt(j))) j++;
            if (j > i) {
                List<String> py = Msc.pinyin(text.substring(i, j));
                for (int k = i; k < j; k++) {
                    String s = py.get(k - i);
                    tones[k] = s.charAt(s.length() - 1) - '0';
                }
                i = j;
            } else {
                i++;
            }
        }
        int[] lengths = new int[len];
        int total = 0;
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            lengths[i] = tones[i] == 5 ? syllable * 3 / 5 : tones[i] > 0 ? syllable
                    : "。！？!?；;.\n".indexOf(c) >= 0 ? Msc.RATE * 2 / 5
                    : "，、,:：".indexOf(c) >= 0 ? Msc.RATE / 5
                    : Character.isLetterOrDigit(c) ? syllable / 2 : 0;
            total += lengths[i];
        }
        byte[] pcm = new byte[total * 2];
        charStart = new int[len + 1];
        int at = 0;
        double phase = 0;
        for (int i = 0; i < len; i++) {
            charStart[i] = at;
            boolean voiced = tones[i] > 0 || Character.isLetterOrDigit(text.charAt(i));
            for (int s = 0; s < lengths[i]; s++, at++) {
                if (!voiced) continue;
                double t = s / (double) lengths[i];
                phase += 2 * Math.PI * base * contour(tones[i], t) / Msc.RATE;
                double env = Math.min(1, t / 0.1) * Math.min(1, (1 - t) / 0.2);
                int v = (int) (amp * env * (0.6 * Math.sin(phase) + 0.3 * Math.sin(2 * phase) + 0.1 * Math.sin(3 * phase)));
                pcm[2 * at] = (byte) v;
                pcm[2 * at + 1] = (byte) (v >> 8);
            }
        }
        charStart[len] = at;
        return pcm;
    }

    /** Pitch relative to the voice's base: level high, rising, dipping, falling, or light and short. */
    private static double contour(int tone, double t) {
        switch (tone) {
            case 1: return 1.25;
            case 2: return 0.95 + 0.35 * t;
            case 3: return t < 0.6 ? 0.9 - 0.25 * t / 0.6 : 0.75 + 0.3 * (t - 0.6) / 0.4;
            case 4: return 1.35 - 0.55 * t;
            default: return 0.95 - 0.1 * t;
        }
    }

    /** Streams one utterance to an AudioTrack; only its own thread touches the track. */
    private static final class Playback implements Runnable {
        static final int PLAYING = 0, PAUSED = 1, STOPPED = 2;
        private final byte[] data;
        private int state = PLAYING;

        Playback(byte[] data) {
            this.data = data;
        }

        synchronized void set(int state) {
            this.state = state;
            notifyAll();
        }

        @Override
        public void run() {
            int min = AudioTrack.getMinBufferSize(Msc.RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, Msc.RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, Msc.RATE / 5), AudioTrack.MODE_STREAM);
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                track.release();
                return;
            }
            track.play();
            int off = 0;
            try {
                while (true) {
                    synchronized (this) {
                        if (state == PAUSED) {
                            track.pause();
                            while (state == PAUSED) wait();
                            if (state == PLAYING) track.play();
                        }
                        if (state == STOPPED) break;
                        if (off >= data.length) {
                            // Everything is queued: hold the track until the speech has been heard.
                            wait();
                            continue;
                        }
                    }
                    int n = track.write(data, off, Math.min(Msc.RATE / 10, data.length - off));
                    if (n <= 0) break;
                    off += n;
                }
            } catch (InterruptedException ignored) {
            }
            track.pause();
            track.flush();
            track.release();
        }
    }
}
