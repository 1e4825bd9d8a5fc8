/*
 * Runs Chinese pronunciation evaluation through the iFlytek SpeechEvaluator and turns its final
 * result into the app's models. startEvaluate stores the callback and category, creates a fresh
 * evaluator, configures it in setParams and starts it with mEvaluatorListener. When the last
 * result arrives, the listener destroys the evaluator and keeps the string in mLastResult. It then
 * calls one of three builders, chosen by mCategoryType; each parses the string with
 * XmlResultParser, keeps Chinese syllables and passes the scores and the recording path to
 * OnIseCallback. Errors also destroy the evaluator and reach onError.
 */
package com.cyrarix.mandarin.ifly;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cyrarix.mandarin.data.model.EvaluateResult;
import com.cyrarix.mandarin.data.model.SyllableResult;
import com.cyrarix.mandarin.data.model.WordResult;
import com.cyrarix.mandarin.ifly.entity.Sentence;
import com.cyrarix.mandarin.ifly.entity.Syll;
import com.cyrarix.mandarin.ifly.entity.Word;
import com.cyrarix.mandarin.ifly.util.ResultTranslateUtil;
import com.cyrarix.mandarin.utils.ClickUtils;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音评测工具类
 */
public class IseUtil {
    private static final String TAG = "IseUtil";
    private static IseUtil mInstance;
    // 评测对象
    private SpeechEvaluator mIse;
    /**
     * Final result string from the last onResult call with isLast true. The three builders read it
     * right after it is set.
     */
    private String mLastResult;

    /**
     * 0 means syllables, 1 means words, anything else means the essay path. startEvaluate chooses
     * it; setParams and the dispatch in onResult both read it. It holds 1 until the first call.
     */
    private int mCategoryType = 1;
    private String language;
    private String category;
    private String result_level;
    /**
     * Recording file of the current evaluation. setParams rebuilds it, and it is copied into every
     * EvaluateResult.
     */
    private String mSavePath;
    private OnIseCallback mOnIseCallback;

    /**
     * Registers the app id with SpeechUtility for the given context; TtsUtil.init makes the same
     * call.
     */
    public static void init(Context context) {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object afterward,
     * so callback and category state is shared by all callers.
     */
    public static IseUtil getInstance() {
        if (mInstance == null) {
            mInstance = new IseUtil();
        }
        return mInstance;
    }

    /**
     * Order matters here. The callback and category are stored before setParams reads
     * mCategoryType, and the evaluator is created before setParams calls setParameter on it.
     * Results come back only through mEvaluatorListener.
     */
    public void startEvaluate(Context context, String text, int categoryType, OnIseCallback callback) {
        mOnIseCallback = callback;
        mCategoryType = categoryType;
        // 创建评测对象
        mIse = SpeechEvaluator.createEvaluator(context, null);
        setParams(context);
        // 开始评测
        mIse.startEvaluating(text, null, mEvaluatorListener);
    }

    /**
     * Maps mCategoryType to the engine category: 0 gives read_syllable, 1 read_word, 2
     * read_chapter and any other value read_sentence (so 5 gives read_sentence). Language is set
     * to zh_cn just above, so only the cn_vip branch applies.
     */
    private void setParams(Context context) {
        language = "zh_cn";
        switch (mCategoryType) {
            case 0:
                category = "read_syllable";
                break;
            case 1:
                category = "read_word";
                break;
            case 2:
                category = "read_chapter";
                break;
            default:
                category = "read_sentence";
                break;
        }
        result_level = "complete";

        if ("zh_cn".equals(language)) {
            // 中文评测
            mIse.setParameter("ent", "cn_vip");
        }
        if ("en_us".equals(language)) {
            // 英文评测
            mIse.setParameter("ent", "en_vip");
        }
        mIse.setParameter("subject", "ise");
        mIse.setParameter("plev", "0");
        mIse.setParameter("ise_unite", "1");
        mIse.setParameter("rst", "entirety");
        // 附加能力：音素错误信息、音高、多维度评分
        mIse.setParameter("extra_ability", "syll_phone_err_msg;pitch;multi_dimension");
        // 设置评测语言
        mIse.setParameter("language", language);
        // 设置评测题型
        mIse.setParameter("category", category);

        mIse.setParameter("text_encoding", "utf-8");
        //设置vad前端点检测时长
        mIse.setParameter("vad_bos", "1800000");
        //设置vad后端点检测时长
        mIse.setParameter("vad_eos", "180000");
        mIse.setParameter("speech_timeout", "-1");
        // 设置评测结果等级
        mIse.setParameter("result_level", result_level);
        mIse.setParameter("aue", "opus");
        mIse.setParameter("audio_format", "wav");

        // 评测录音保存在应用音乐目录下，以时间戳命名
        String filename = System.currentTimeMillis() + ".wav";
        // Each run gets a new file named by the millisecond time under the app's external music
        // directory. The same path goes to the engine and, later, into the reported result.
        mSavePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + filename;
        mIse.setParameter("ise_audio_path", mSavePath);
    }

    /**
     * Acts only when an evaluator exists and is still evaluating, so a call after destroy or after
     * completion does nothing.
     */
    public void stop() {
        if (mIse != null && mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }

    /**
     * Flattens every syllable of every word of every sentence into one list. A syllable is kept
     * only if its content is not sil, silv or fil and has at least one char in isChineseChar's
     * range. Status is 0 when the dp_message text is 正常, 2 when it is 漏读 and 1 for any other text.
     * Pinyin is the symbol without its last char, so "abc1" gives "abc".
     */
    private void onEvaluateSyllableComplete() {
        XmlResultParser resultParser = new XmlResultParser();
        Result result = resultParser.parse(mLastResult);

        List<SyllableResult> syllableResults = new ArrayList<>();
        for (Sentence sentence : result.sentences) {
            for (int i = 0; i < sentence.words.size(); i++) {
                for (Syll syll : sentence.words.get(i).sylls) {
                    if (!TextUtils.equals("sil", syll.content) && !TextUtils.equals("silv", syll.content) && !TextUtils.equals("fil", syll.content) && isChinese(syll.content)) {
                        SyllableResult syllableResult = new SyllableResult();
                        if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "正常")) {
                            syllableResult.setStatus(0);
                        } else if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "漏读")) {
                            syllableResult.setStatus(2);
                        } else {
                            syllableResult.setStatus(1);
                        }
                        syllableResult.setWord(syll.content);
                        syllableResult.setPinyin(syll.symbol.substring(0, syll.symbol.length() - 1));
                        syllableResults.add(syllableResult);
                    }
                }
            }
        }
        // Scores come from the parsed Result, the recording path from setParams, and the last
        // three arguments are null.
        EvaluateResult evaluateResult = new EvaluateResult(result.total_score, result.fluency_score, result.integrity_score
                , result.phone_score, result.tone_score, mSavePath, null, null, null);
        // With no callback set, the built result is simply dropped.
        if (mOnIseCallback != null) {
            mOnIseCallback.onEvaluateSyllableResult(evaluateResult, syllableResults);
        }
    }

    /**
     * Uses the same filtering and status rules as the syllable builder, but groups syllables per
     * word. Each Word yields one WordResult, even when all its syllables were filtered out and the
     * list is empty.
     */
    private void onEvaluateWordComplete() {
        XmlResultParser resultParser = new XmlResultParser();
        Result result = resultParser.parse(mLastResult);

        List<WordResult> wordResults = new ArrayList<>();
        for (Sentence sentence : result.sentences) {
            for (Word word : sentence.words) {
                List<SyllableResult> syllableResults = new ArrayList<>();
                for (Syll syll : word.sylls) {
                    if (!TextUtils.equals("sil", syll.content) && !TextUtils.equals("silv", syll.content) && !TextUtils.equals("fil", syll.content) && isChinese(syll.content)) {
                        SyllableResult syllableResult = new SyllableResult();
                        if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "正常")) {
                            syllableResult.setStatus(0);
                        } else if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "漏读")) {
                            syllableResult.setStatus(2);
                        } else {
                            syllableResult.setStatus(1);
                        }
                        syllableResult.setWord(syll.content);
                        syllableResult.setPinyin(syll.symbol.substring(0, syll.symbol.length() - 1));
                        syllableResults.add(syllableResult);
                    }
                }
                wordResults.add(new WordResult(syllableResults));
            }
        }
        EvaluateResult evaluateResult = new EvaluateResult(result.total_score, result.fluency_score, result.integrity_score
                , result.phone_score, result.tone_score, mSavePath, null, null, null);
        if (mOnIseCallback != null) {
            mOnIseCallback.onEvaluateWordResult(evaluateResult, wordResults);
        }
    }

    /**
     * Builds the same flat syllable list as onEvaluateSyllableComplete but reports it through
     * onEvaluateEssayResult. It serves every category other than 0 and 1.
     */
    private void onEvaluateEssayComplete() {
        XmlResultParser resultParser = new XmlResultParser();
        Result result = resultParser.parse(mLastResult);

        List<SyllableResult> syllableResults = new ArrayList<>();
        for (Sentence sentence : result.sentences) {
            for (Word word : sentence.words) {
                for (Syll syll : word.sylls) {
                    if (!TextUtils.equals("sil", syll.content) && !TextUtils.equals("silv", syll.content) && !TextUtils.equals("fil", syll.content) && isChinese(syll.content)) {
                        SyllableResult syllableResult = new SyllableResult();
                        if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "正常")) {
                            syllableResult.setStatus(0);
                        } else if (TextUtils.equals(ResultTranslateUtil.getDpMessageInfo(syll.dp_message), "漏读")) {
                            syllableResult.setStatus(2);
                        } else {
                            syllableResult.setStatus(1);
                        }
                        syllableResult.setWord(syll.content);
                        syllableResult.setPinyin(syll.symbol.substring(0, syll.symbol.length() - 1));
                        syllableResults.add(syllableResult);
                    }
                }
            }
        }
        EvaluateResult evaluateResult = new EvaluateResult(result.total_score, result.fluency_score, result.integrity_score
                , result.phone_score, result.tone_score, mSavePath, null, null, null);
        if (mOnIseCallback != null) {
            mOnIseCallback.onEvaluateEssayResult(evaluateResult, syllableResults);
        }
    }

    /**
     * Cancels any running session before destroying, then clears mIse so that stop and a repeated
     * destroy do nothing.
     */
    public void destroy() {
        // 释放评测对象
        if (mIse != null) {
            mIse.cancel();
            mIse.destroy();
            mIse = null;
        }
    }

    /**
     * 评测监听接口
     */
    EvaluatorListener mEvaluatorListener = new EvaluatorListener() {

        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            Log.d(TAG, "evaluator result =========> isLast :" + isLast + " result: " + result.getResultString());
            // Only the final chunk is used; earlier partial results are only logged.
            if (isLast) {
                // The evaluator is released once the last result has arrived.
                destroy();
                mLastResult = "" + result.getResultString();
                // Dispatch differs from setParams: 2 and every other value share the essay
                // builder. For example, categoryType 2 (read_chapter) and 3 (read_sentence) both
                // end in onEvaluateEssayComplete.
                if (mCategoryType == 0) {
                    onEvaluateSyllableComplete();
                } else if (mCategoryType == 1) {
                    onEvaluateWordComplete();
                } else {
                    onEvaluateEssayComplete();
                }
            }
        }

        @Override
        public void onError(SpeechError error) {
            // The evaluator is released first. The error is then logged, passed to
            // ClickUtils.ifly_speak_error as "code,description" and finally reported to the
            // callback.
            destroy();
            Log.d(TAG, "evaluator onError =========> code: " + error.getErrorCode() + " description: " + error.getErrorDescription());
            ClickUtils.ifly_speak_error(error.getErrorCode() + "," + error.getErrorDescription());
            if (mOnIseCallback != null) {
                mOnIseCallback.onError(error.getErrorCode(), error.getErrorDescription());
            }
        }

        @Override
        public void onBeginOfSpeech() {
            Log.d(TAG, "evaluator begin");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped===========> ");
        }

        // Volume data and other engine events are ignored.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Returns true as soon as any char is in range, so mixed text like "a中" counts. Null or empty
     * content gives false.
     */
    private boolean isChinese(String content) {
        if (content != null) {
            char[] chars = content.toCharArray();
            for (char c : chars) {
                if (isChineseChar(c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Inclusive bounds on the UTF-16 char value. A surrogate char lies above 0x9FA5, so characters
     * outside the basic plane never match.
     */
    private boolean isChineseChar(char c) {
        return c >= 0x4E00 &&  c <= 0x9FA5;
    }
}
