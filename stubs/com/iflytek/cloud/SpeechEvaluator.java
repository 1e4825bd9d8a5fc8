// Stand-in for the iFlytek MSC SpeechEvaluator (ISE): records the microphone through AudioRecord, reports volume,
// begin and end, saves the recording as WAV at "ise_audio_path" and on stop returns the result XML judged from the
// recording against the text (IseEngine). Callbacks arrive on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechEvaluator {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile boolean recording;
    private volatile boolean cancelled;

    private SpeechEvaluator() {
    }

    /** The app passes no InitListener: an uninitialised utility is reported by startEvaluating. */
    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        Msc.setParameter(params, key, value);
        return true;
    }

    /** extraParams is not read: the app passes none. */
    public int startEvaluating(String text, String extraParams, EvaluatorListener listener) {
        if (recording) {
            return ErrorCode.ERROR_ENGINE_BUSY;
        }
        if (SpeechUtility.getUtility() == null) {
            return fail(listener, ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, "语音组件未初始化");
        }
        String category = IseEngine.category(params.get("category"));
        List<IseEngine.Sentence> sentences = IseEngine.parse(text, category);
        if (sentences.isEmpty()) {
            return fail(listener, ErrorCode.ERROR_INVALID_PARAM, "评测文本中没有可评测的汉字");
        }
        int size = Math.max(AudioRecord.getMinBufferSize(Msc.RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), Msc.RATE / 5);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, Msc.RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (IllegalArgumentException | SecurityException e) {
            return fail(listener, ErrorCode.ERROR_AUDIO_RECORD, "录音机启动失败");
        }
        if (record.getState() == AudioRecord.STATE_INITIALIZED) {
            record.startRecording();
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            return fail(listener, ErrorCode.ERROR_AUDIO_RECORD, "录音机启动失败，请检查录音权限");
        }
        recording = true;
        cancelled = false;
        String path = params.get("ise_audio_path");
        int timeoutMs = Msc.intParam(params, "speech_timeout", -1);
        new Thread(() -> record(record, size, timeoutMs, path, sentences, category, listener), "SpeechEvaluator").start();
        return ErrorCode.SUCCESS;
    }

    public boolean isEvaluating() {
        return recording;
    }

    /** Ends recording; the result follows through onResult. */
    public void stopEvaluating() {
        recording = false;
    }

    /** Ends recording and drops the session: no further callbacks. */
    public void cancel() {
        cancelled = true;
        recording = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private int fail(EvaluatorListener listener, int code, String description) {
        main.post(() -> listener.onError(new SpeechError(code, description)));
        return code;
    }

    private void post(Runnable r) {
        main.post(() -> {
            if (!cancelled) r.run();
        });
    }

    private void record(AudioRecord record, int size, int timeoutMs, String path, List<IseEngine.Sentence> sentences,
                        String category, EvaluatorListener listener) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buf = new byte[size];
        long start = System.nanoTime();
        boolean failed = false;
        post(listener::onBeginOfSpeech);
        while (recording) {
            int n = record.read(buf, 0, buf.length);
            if (n < 0) {
                failed = true;
                break;
            }
            pcm.write(buf, 0, n);
            int volume = volume(buf, n);
            byte[] chunk = Arrays.copyOf(buf, n);
            post(() -> listener.onVolumeChanged(volume, chunk));
            long recordedMs = pcm.size() * 1000L / (Msc.RATE * 2);
            // A source that answers faster than a microphone would is held to real time (at most a chunk's length
            // per read, so a clock that stands still slows the reading to the microphone's pace, not further).
            long aheadMs = recordedMs - (System.nanoTime() - start) / 1_000_000;
            if (aheadMs > 0) {
                try {
                    Thread.sleep(Math.min(aheadMs, n * 1000L / (Msc.RATE * 2)));
                } catch (InterruptedException ignored) {
                }
            }
            if (timeoutMs > 0 && recordedMs >= timeoutMs) {
                break;
            }
        }
        record.stop();
        record.release();
        recording = false;
        if (failed) {
            post(() -> listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音数据读取失败")));
            return;
        }
        post(listener::onEndOfSpeech);
        if (cancelled) {
            return;
        }
        byte[] data = pcm.toByteArray();
        try {
            Msc.writeWav(path, data);
        } catch (IOException e) {
            Log.w("SpeechEvaluator", "cannot save " + path, e);
        }
        EvaluatorResult result = new EvaluatorResult(IseEngine.evaluate(sentences, category, data));
        post(() -> listener.onResult(result, true));
    }

    /** Loudness of a PCM chunk on the engine's 0..30 scale. */
    private static int volume(byte[] buf, int n) {
        double sum = 0;
        for (int i = 0; i + 1 < n; i += 2) {
            int s = (short) ((buf[i] & 0xFF) | (buf[i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = n >= 2 ? Math.sqrt(sum / (n / 2)) : 0;
        double db = 20 * Math.log10(Math.max(1, rms));
        return (int) Math.max(0, Math.min(30, (db - 30) / 2));
    }
}
