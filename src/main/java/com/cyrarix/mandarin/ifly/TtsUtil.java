/*
 * Speaks text aloud through the iFlytek SpeechSynthesizer and reports playback progress to an
 * OnTtsCallback. startPlay resets the progress state and creates a synthesizer whose init listener
 * starts speaking only after init succeeds. mTtsListener tracks the pause state and the latest
 * percent. onSpeakBegin starts a one-second RxJava timer that counts unpaused seconds in mCount
 * and posts onPlaying on the main thread. onCompleted or stopSpeak end the timer. The volatile
 * fields are shared between the timer's worker thread and the listener callbacks.
 */
package com.cyrarix.mandarin.ifly;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

public class TtsUtil {
    private static final String TAG = "TtsUtil";
    private static TtsUtil mInstance;
    // 发音人
    private String voicer = "xiaoyan";
    // 引擎类型, 在线合成使用cloud
    private String mEngineType = "cloud";
    private Disposable mDisposable;
    /**
     * Seconds of unpaused playback for the current text. startPlay resets it and the timer's map
     * step increments it off the main thread, which is why it is volatile.
     */
    private volatile long mCount;
    /**
     * Set by the pause and resume callbacks. The timer reads it both when counting and when
     * posting.
     */
    private volatile boolean isPause;
    private String mText;
    /**
     * Latest play percent from onSpeakProgress, forwarded on each timer tick.
     */
    private int mSpeakProgress;
    private OnTtsCallback mTtsCallback;
    private SpeechSynthesizer mTts;

    public static void init(Context context) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
    }

    /**
     * Lazily creates the shared instance, so every caller shares one callback, one timer and one
     * synthesizer.
     */
    public static TtsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new TtsUtil();
        }
        return mInstance;
    }

    /**
     * Progress and seconds are reset before the synthesizer is created, so a new text starts from
     * zero. setParam runs right after creation, while startSpeaking waits for mTtsInitListener.
     * mText and mTtsCallback must therefore be set before createSynthesizer.
     */
    public void startPlay(Context context, String text, OnTtsCallback callback) {
        mText = text;
        mTtsCallback = callback;
        mSpeakProgress = 0;
        mCount = 0;
        //  创建合成对象，初始化完成后在回调中开始合成
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        setParam(context);
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "onSpeakBegin===========> ");
            // Clears any pause left from earlier playback before the timer starts reading the
            // flag.
            isPause = false;
            if (mTtsCallback != null) {
                mTtsCallback.onPlayStart();
            }
            startPlayTime();
        }

        @Override
        public void onSpeakPaused() {
            isPause = true;
            if (mTtsCallback != null) {
                mTtsCallback.onPlayPause();
            }
            Log.d(TAG, "onSpeakPaused===========> ");
        }

        @Override
        public void onSpeakResumed() {
            isPause = false;
            if (mTtsCallback != null) {
                mTtsCallback.onPlayResume();
            }
            Log.d(TAG, "onSpeakResumed===========> ");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            Log.d(TAG, "onBufferProgress===========> percent: " + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            Log.d(TAG, "percent =" + percent +" beginPos: "+beginPos +" endPos: "+endPos );
            // Only stored here; the timer forwards it once a second instead of this callback
            // calling onPlaying.
            mSpeakProgress = percent;
        }


        // The error argument is not inspected, so every completion, successful or not, stops the
        // timer and reports onPlayStop.
        @Override
        public void onCompleted(SpeechError error) {
            Log.e(TAG,"onCompleted =======> ");
            stopPlayTime();
            if (mTtsCallback != null) {
                mTtsCallback.onPlayStop();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.e(TAG,"onEvent=============> eventType: "+eventType);
            // 获取与云端的会话id
            if (20001 == eventType) {
                String sid = obj.getString("session_id");
                Log.d(TAG, "session id =" + sid);
            }
        }
    };

    /**
     * Clearing params first drops values left from an earlier session. With mEngineType "cloud",
     * voice xiaoyan is used with speed, pitch and volume of 50; the other branch only sets an
     * empty voice. Output always goes to the same tts.wav in the app's external music directory.
     */
    private void setParam(Context context) {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            // 设置发音人
            mTts.setParameter("voice_name", voicer);
            // 设置语速
            mTts.setParameter("speed", "50");
            // 设置音调
            mTts.setParameter("pitch", "50");
            // 设置音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 播放时不请求音频焦点
        mTts.setParameter("request_audio_focus", "false");

        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "wav");
        mTts.setParameter("tts_audio_path", context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/tts.wav");
    }

    /**
     * 向文件中继续追加写数据
     *
     * @param file 目标文件
     * @param content 追加的数据
     */
    private void appendFile(File file, byte[] content) {
        // Seeking to the current length keeps the existing bytes, so a 100-byte file grows to 100
        // plus content.length. Any IOException is printed and otherwise ignored, so the caller
        // gets no signal.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // 打开一个随机访问文件流，按读写方式
            RandomAccessFile randomFile = new RandomAccessFile(file, "rw");
            // 文件长度，字节数
            long fileLength = file.length();
            // 将写文件指针移到文件尾。
            randomFile.seek(fileLength);
            randomFile.write(content);
            randomFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // A failed init is logged and reported to the callback as a stop.
            if (code != ErrorCode.SUCCESS) {
                Log.e(TAG,"初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                if (mTtsCallback != null) {
                    mTtsCallback.onPlayStop();
                }
            } else {
                // 初始化成功，开始合成
                mTts.startSpeaking(mText, mTtsListener);
            }
        }
    };

    /**
     * Ticks once right away and then every second. Each tick adds one to mCount unless playback is
     * paused, so ticks at 0, 1 and 2 seconds give mCount values 1, 2 and 3. The subscriber posts
     * onPlaying(percent, mCount) on the main thread and skips posting while paused. Stream errors
     * are ignored.
     */
    private void startPlayTime() {
        // A timer left from an earlier play would tick on the shared mCount too.
        stopPlayTime();
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        if (!isPause) {
                            mCount++;
                        }
                        return mCount;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (isPause) {
                            return;
                        }
                        if (mTtsCallback != null) {
                            mTtsCallback.onPlaying(mSpeakProgress, (int) mCount);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Disposes the timer but keeps the reference. Disposing twice has no further effect, so
     * repeated stops are harmless.
     */
    private void stopPlayTime() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * The null check covers calls made before startPlay. The timer sees the pause only when
     * onSpeakPaused sets isPause.
     */
    public void pauseSpeak() {
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    public void resumeSpeak() {
        if (mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    /**
     * The timer is stopped before the engine, so no further onPlaying is posted; then the
     * synthesizer is stopped and destroyed. mTts keeps its reference until the next startPlay
     * replaces it.
     */
    public void stopSpeak() {
        stopPlayTime();
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }
}
