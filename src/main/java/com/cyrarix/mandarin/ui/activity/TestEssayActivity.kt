/*
 * Runs the spoken-essay step of the test. It shows the essay, starts speech evaluation at once and
 * counts down four minutes as mm:ss. A submit tap and the countdown's end both call stop on the
 * evaluator. The essay result arrives through the callback given in startTest, which stops the
 * timer and uploads the recording. After a successful upload, this result and the earlier single-
 * and multi-syllable results from the intent go to TestResultActivity, and the screen finishes. An
 * evaluation error shows a toast and closes the screen.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.PaperBean
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.databinding.ActivityTestEssayBinding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.utils.CountDownTimerUtil
import com.bumptech.glide.Glide
import com.common.file.FileManager
import com.common.file.listeners.UploadCallBack
import com.login.module.loading.LoadingUtil
import com.login.module.utils.ToastUtil

class TestEssayActivity : BaseActivity<ActivityTestEssayBinding>() {
    override val layoutId: Int = R.layout.activity_test_essay
    private lateinit var paperBean: PaperBean
    /**
     * The two file keys and two results are never read here. They are only forwarded unchanged to
     * the result screen.
     */
    private var singleFileObj: String? = null
    private lateinit var singleResult: EvaluateResult
    private lateinit var multiResult: EvaluateResult
    private var multiFileObj: String? = null

    companion object {

        /**
         * 启动当前 Activity 的静态方法
         */
        fun toActivity(
            context: Context,
            singleFileObj: String?, singleResult: EvaluateResult?,
            multiFileObj: String?, multiResult: EvaluateResult?,
            data: PaperBean
        ) {
            // Callers must pass non-null singleResult, multiResult and data, because initData
            // reads them with !!. The file keys may be null.
            val intent = Intent(context, TestEssayActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("singleFileObj", singleFileObj)
            intent.putExtra("singleResult", singleResult)
            intent.putExtra("multiFileObj", multiFileObj)
            intent.putExtra("multiResult", multiResult)
            // A launch while this screen is already on top reuses it instead of stacking a second
            // copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }



    override fun initData() {
        paperBean = intent.getParcelableExtra("data")!!
        singleFileObj = intent.getStringExtra("singleFileObj")
        singleResult = intent.getParcelableExtra("singleResult")!!
        multiResult = intent.getParcelableExtra("multiResult")!!
        multiFileObj = intent.getStringExtra("multiFileObj")
    }

    override fun initView() {
        initTitle("普通话水平测试")
        // A failed upload later replaces this listener with one that retries the upload.
        binding.includeRecordingBottom.tvSubmit.text = "提交"
        binding.includeRecordingBottom.tvSubmit.setOnClickListener { onSubmit() }


        var essayText = paperBean.essayBean!!.text!!
        essayText = essayText.replace("[\"", "")
            .replace("\"]", "")
            .replace("¥", "　　")
            .replace("$", "\n 　　")
            .replace("\\n", "\n")
        // The extra leading spaces indent the first line, which has no $ marker before it.
        binding.tvContent.text = "　　$essayText"
        // Evaluation begins as soon as the view is built, with no start button.
        startTest()
    }


     fun onSubmit() {
         // This loading dialog stays up until a callback dismisses it: an evaluation error, or the
         // upload's success or failure.
         LoadingUtil.get().showLoading(this, "请稍候...", false)
         // Nothing navigates here. The next step comes only from the callbacks given to
         // startEvaluate.
         IseUtil.getInstance().stop()
    }


    private fun startTest() {

        Glide.with(this).asGif().load(R.drawable.gif_recording)
            .into(binding.includeRecordingBottom.imgRecording)

        // The raw text with its markers is evaluated, not the cleaned display text.
        IseUtil.getInstance().startEvaluate(this, paperBean.essayBean!!.text, 2, object : OnIseCallback {
            override fun onEvaluateEssayResult(
                evaluateResult: EvaluateResult?,
                syllableResults: List<SyllableResult>?
            ) {
                // Stopping the timer first keeps its onFinish from calling stop again after the
                // result is in.
                CountDownTimerUtil.stopTimer()
                uploadVoice(evaluateResult, syllableResults)
            }

            override fun onError(code: Int, msg: String?) {
                // This closes any loading dialog left by a submit tap before the screen finishes.
                LoadingUtil.get().dismissLoading()
                ToastUtil.showToast(this@TestEssayActivity, getString(R.string.评测失败提示))
                finish()
            }
        })
        // The timer starts one second after evaluation is requested, unless the screen is
        // finishing by then.
        Handler().postDelayed({//延迟一秒启动计时器
            if (!isFinishing) startCountTimer()
        }, 1000)
    }


    private fun startCountTimer() {//设置4分钟倒计时
        // 1000 * 60 * 4 is 240,000 ms, four minutes.
        CountDownTimerUtil.showCountDown(1000 * 60 * 4, object : CountDownTimerUtil.CountDownListener {
            override fun onFinish() {
                IseUtil.getInstance().stop()
            }

            override fun onTick(millisUntilFinished: Long) {
                // With 125,000 ms left, minute is 2 and second is 5, shown as "02:05".
                val minute = millisUntilFinished / 1000 / 60
                val second = (millisUntilFinished / 1000) % 60
                binding.tvTimer.text =
                    String.format("%02d", minute) + ":" + String.format("%02d", second)
            }
        })
    }

    private fun uploadVoice(evaluateResult: EvaluateResult?, syllableResults: List<SyllableResult>?) {
        LoadingUtil.get().showLoading(this, "请稍候", false)
        // A null evaluation result throws here before any upload starts. Its voicePath is the file
        // sent.
        FileManager.getInstance().uploadFile(
            this,
            evaluateResult!!.voicePath, object : UploadCallBack {
                override fun onSuccess(objKey: String?, objId: String?, imgWidth: Long, imgHeight: Long) {
                    LoadingUtil.get().dismissLoading()
                    Log.e(TAG, "onSuccess-----> objKey: $objKey objId: $objId")

                    // A null syllable list leaves essayResult null, and the safe call skips the
                    // pinyin pass.
                    evaluateResult.essayResult = syllableResults
                    evaluateResult.essayResult?.forEach {
                        // Each syllable's pinyin is replaced by a lookup that uses both its pinyin
                        // and its word.
                        it.pinyin = ResourceWordUtils.getEssayPinyin(it.pinyin, it.word)
                    }

                    // The paper's index and the uploaded object key travel along with the four
                    // earlier values. Finishing afterwards keeps Back from returning to this
                    // recording.
                    TestResultActivity.toActivity(
                        this@TestEssayActivity, paperBean.index,
                        singleFileObj, singleResult,
                        multiFileObj, multiResult,
                        objKey, evaluateResult)
                    finish()
                }


                override fun uploadProgress(currentSize: Long, totalSize: Long) {
                    Log.e(TAG, "uploadProgress-----> ")
                }

                // On failure the loading dialog closes and the page stays open, with no
                // navigation; the user is told, and the next tap on submit sends the recording
                // again. The failure can arrive on the upload's own thread.
                override fun onFail(msg: String?) {
                    LoadingUtil.get().dismissLoading()
                    Log.e(TAG, "onFail-----> msg:$msg")
                    runOnUiThread {
                        ToastUtil.showToast(this@TestEssayActivity, "录音上传失败，请重试")
                        binding.includeRecordingBottom.tvSubmit.setOnClickListener { uploadVoice(evaluateResult, syllableResults) }
                    }
                }

            })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The evaluator and the timer are reached through shared accessors, not this instance.
        // Releasing them here ends work tied to this screen, including ticks that write tvTimer.
        IseUtil.getInstance().destroy()
        CountDownTimerUtil.stopTimer()
    }


}
