/*
 * Runs the timed multisyllable part of a speaking test: it shows the paper's polysyllabic items in
 * a four-column grid, starts a speech evaluation over them and runs a two-and-a-half-minute
 * countdown. Tapping "下一题" or the countdown running out stops the evaluator. When the evaluator
 * reports its word result, the recording is uploaded, each word's pinyin is rewritten, and
 * TestEssayActivity opens with the earlier part's file key and result plus this part's. An
 * evaluation error shows a toast and closes the screen. The shared evaluator is destroyed in
 * onPause only when finishing, and the timer is stopped in onDestroy.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.PaperBean
import com.cyrarix.mandarin.data.model.WordResult
import com.cyrarix.mandarin.databinding.ActivityTestMultisyllableBinding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.ui.adapter.MultiSyllAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.utils.CountDownTimerUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.bumptech.glide.Glide
import com.common.file.FileManager
import com.common.file.listeners.UploadCallBack
import com.login.module.loading.LoadingUtil
import com.login.module.utils.ToastUtil

/**
 * 多音节
 */
class TestMultisyllableActivity : BaseActivity<ActivityTestMultisyllableBinding>() {

    companion object {
        /**
         * Only data feeds this screen; singleFileObj and singleResult are read back in initData
         * and handed unchanged to the next part. SINGLE_TOP stops a second instance being created
         * when this screen is already on top.
         */
        fun toActivity(
            context: Context,
            singleFileObj: String?,
            singleResult: EvaluateResult?,
            data: PaperBean
        ) {
            val intent = Intent(context, TestMultisyllableActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("singleResult", singleResult)
            intent.putExtra("singleFileObj", singleFileObj)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    private lateinit var paperBean: PaperBean

    private lateinit var adapter: MultiSyllAdapter
    private var singleFileObj: String? = null
    private var singleResult: EvaluateResult? = null

    override val layoutId: Int
        get() = R.layout.activity_test_multisyllable

    override fun initData() {
        // The paper is required, so a missing "data" extra throws here; the other two extras may
        // be null.
        paperBean = intent.getParcelableExtra("data")!!
        singleResult = intent.getParcelableExtra("singleResult")
        singleFileObj = intent.getStringExtra("singleFileObj")
    }

    override fun initView() {
        initTitle("普通话水平测试")
        binding.includeRecordingBottom.tvSubmit.text = "下一题"
        binding.includeRecordingBottom.tvSubmit.setOnClickListener(View.OnClickListener { onSubmit() })
        initRV()
        startTest()
    }

    private fun initRV() {
        adapter = MultiSyllAdapter()
        adapter.setTestMode(true)
        adapter.showPinyin(false)
        adapter.setNewInstance(paperBean.polysyllabicBeans?.toMutableList())
        val mLayoutManager = GridLayoutManager(this, 4)
        binding.rvContent.layoutManager = mLayoutManager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }

    /**
     * Shows the loading dialog, which is dismissed only in the evaluation error callback or the
     * upload success and failure callbacks.
     */
    fun onSubmit() {
        LoadingUtil.get().showLoading(this, "请稍候...", false)
        IseUtil.getInstance().stop()
    }

    /**
     * 开始评测
     */
    private fun startTest() {
        Glide.with(this)
            .asGif().load(R.drawable.gif_recording)
            .into(binding.includeRecordingBottom.imgRecording)
        // Requires polysyllabicBeans to be non-null here, or the !! throws. The words come from
        // the same list the grid shows.
        IseUtil.getInstance().startEvaluate(
            this,
            WordsUtil.getEvaluateWords(paperBean.polysyllabicBeans!!), 1,
            object : OnIseCallback {
                override fun onEvaluateWordResult(
                    evaluateResult: EvaluateResult,
                    list: List<WordResult>?
                ) {
                    // Stops the countdown once a result is in, so its onFinish cannot stop the
                    // evaluator a second time.
                    CountDownTimerUtil.stopTimer()
                    uploadVoice(evaluateResult, list)
                }

                override fun onError(code: Int, msg: String?) {
                    LoadingUtil.get().dismissLoading()
                    ToastUtil.showToast(
                        this@TestMultisyllableActivity,
                        this@TestMultisyllableActivity.getString(R.string.评测失败提示)
                    )
                    // On error the screen closes without opening the next part.
                    finish()
                }
            })
        // The countdown starts one second after the evaluation is started, not at the same moment,
        // and not at all once the screen is finishing.
        Handler().postDelayed({ if (!isFinishing) startCountTimer() }, 1000)
    }

    private fun startCountTimer() {
        // The limit is 2.5 × 60 × 1000 = 150000 ms.
        CountDownTimerUtil.showCountDown(
            (2.5 * 60 * 1000).toInt().toLong(),
            object : CountDownTimerUtil.CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops part-seconds: for example, 95400 ms gives 95 s, which
                    // is 1 min 35 s, so the timer shows "01:35".
                    val totalSeconds = millisUntilFinished / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60

                    // 格式化为两位数的字符串
                    val minutesStr = String.format("%02d", minutes)
                    val secondsStr = String.format("%02d", seconds)
                    binding.tvTimer.text = "$minutesStr:$secondsStr"
                }

                override fun onFinish() {
                    IseUtil.getInstance().stop()
                }
            })
    }

    /**
     * 上传录音
     */
    private fun uploadVoice(evaluateResult: EvaluateResult?, list: List<WordResult>?) {
        // Needs a non-null result, since the !! throws otherwise; its voicePath is the file that
        // gets uploaded.
        FileManager.getInstance()
            .uploadFile(this, evaluateResult!!.voicePath, object : UploadCallBack {
                override fun onSuccess(
                    objKey: String?,
                    objId: String?,
                    imgWidth: Long,
                    imgHeight: Long
                ) {
                    LoadingUtil.get().dismissLoading()
                    Log.e(TAG, "onSuccess-----> objKey: $objKey objId: $objId")
                    // Attaches the word list to the result before it goes to the next screen; a
                    // null list is stored as null and skips the rewrite.
                    evaluateResult.wordResult = list
                    if (list != null) {
                        for (wordResult in list) {
                            for (result in wordResult.list) {
                                // Replaces each word's pinyin with the value ResourceWordUtils
                                // gives for that pinyin and word pair.
                                result.pinyin = (
                                    ResourceWordUtils.getMultiPinyinWithWord(
                                        result.pinyin,
                                        result.word
                                    )
                                )
                            }
                        }
                    }
                    // The upload's objKey becomes this part's recording key for the next screen,
                    // beside the earlier part's key and result.
                    TestEssayActivity.toActivity(
                        this@TestMultisyllableActivity,
                        singleFileObj,
                        singleResult,
                        objKey,
                        evaluateResult,
                        paperBean
                    )
                    // Closing after the next screen starts keeps Back from returning to this
                    // finished part.
                    finish()
                }

                override fun uploadProgress(currentSize: Long, totalSize: Long) {
                    Log.e(TAG, "uploadProgress-----> ")
                }

                // On upload failure the dialog is dismissed and the screen stays open without
                // moving on; the user is told, and the next tap on "下一题" sends the recording again.
                // The failure can arrive on the upload's own thread.
                override fun onFail(msg: String?) {
                    LoadingUtil.get().dismissLoading()
                    Log.e(TAG, "onFail-----> msg:$msg")
                    runOnUiThread {
                        ToastUtil.showToast(this@TestMultisyllableActivity, "录音上传失败，请重试")
                        binding.includeRecordingBottom.tvSubmit.setOnClickListener { onSubmit(); uploadVoice(evaluateResult, list) }
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen releases the shared evaluator. This runs before the next part starts
        // its own evaluator, which a release in onDestroy would cancel.
        if (isFinishing) IseUtil.getInstance().destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown if the screen is destroyed before a result arrives, so onTick no
        // longer writes to this screen's views.
        CountDownTimerUtil.stopTimer()
    }
}
