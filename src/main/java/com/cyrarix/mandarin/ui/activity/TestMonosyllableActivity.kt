/*
 * Runs the single-syllable part of a timed speaking test. The paper passed in the intent seeds
 * ResourceWordUtils, and its syllables are shown in a grid. Closing the note dialog starts the
 * evaluator, a recording animation and a 210-second countdown. Either the "下一题" button or the
 * countdown running out stops the evaluator, whose result callback stops the timer and uploads the
 * recording. A successful upload hands the key, result and paper to TestMultisyllableActivity, and
 * an evaluator error ends the screen.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.PaperBean
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.databinding.ActivityTestMonosyllableBinding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.ui.adapter.SingleSyllAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.ui.dialog.TestNoteDialog
import com.cyrarix.mandarin.utils.CountDownTimerUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.bumptech.glide.Glide
import com.common.file.FileManager
import com.common.file.listeners.UploadCallBack
import com.login.module.loading.LoadingUtil
import com.login.module.utils.ToastUtil

class TestMonosyllableActivity : BaseActivity<ActivityTestMonosyllableBinding>() {

    private lateinit var adapter: SingleSyllAdapter
    /**
     * Set only when the launch intent carries a "data" extra; initRV and startTest read it, so the
     * screen must be opened with that extra, as toActivity does.
     */
    private lateinit var paperBean: PaperBean


    override val layoutId: Int
        get() = R.layout.activity_test_monosyllable

    override fun initData() {
        intent.getParcelableExtra<PaperBean>("data")?.let {
            paperBean = it
            ResourceWordUtils.initMonosyllable(paperBean.monosyllableBeans)
            ResourceWordUtils.initMultisyllableWord(paperBean.polysyllabicBeans)

            val essay = paperBean.essayBean
            val textList = essay?.textList
            val pinyinList = essay?.pinyinList
            // Pairs each pinyin entry with the text at the same index. If textList is shorter, the
            // lookup throws, the empty catch absorbs it, and the essay keeps its earlier
            // monosyllableBeans because temp is assigned only after the loop completes.
            try {
                if (essay != null && textList != null && pinyinList != null) {
                    val temp = mutableListOf<EssayBean.DataBean>()
                    pinyinList.forEachIndexed { index, s ->
                        temp.add(EssayBean.DataBean(textList[index], s, false))
                    }
                    essay.monosyllableBeans = temp
                    ResourceWordUtils.initEssay(essay.monosyllableBeans)
                }
        } catch (e: Exception) { }
        }
    }

    override fun initView() {
        initTitle("普通话水平测试")
        binding.includeRecordingBottom.tvSubmit.text = "下一题"
        binding.includeRecordingBottom.tvSubmit.setOnClickListener { onSubmit() }
        initRV()
        showNoteDialog()
    }

    private fun initRV() {
        adapter = SingleSyllAdapter()
        adapter.setTestMode(true)
        adapter.showPinyin(false)
        adapter.setNewInstance(paperBean.monosyllableBeans?.toMutableList())
        // Eight syllables per row, so a list of 100 syllables fills 13 rows, the last holding 4.
        val manager = GridLayoutManager(this, 8)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }

    /**
     * Only shows the loader and stops the evaluator. The result arrives later through
     * onEvaluateSyllableResult in startTest, and the loader is dismissed on upload success, upload
     * failure or evaluation error.
     */
    fun onSubmit() {
        LoadingUtil.get().showLoading(this, "请稍候...", false)
        IseUtil.getInstance().stop()
    }

    private fun showNoteDialog() {
        val testNoteDialog = TestNoteDialog()
        testNoteDialog.setDialogListener(object : TestNoteDialog.OnDialogClickListener {
            override fun onFinish() {
                startTest()
            }
        })
        // Nothing is recorded until the dialog reports onFinish.
        testNoteDialog.show(supportFragmentManager, "")
    }

    private fun startTest() {
        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_recording)
            .into(binding.includeRecordingBottom.imgRecording)
        // The !! throws if the paper has no monosyllable list.
        IseUtil.getInstance()
            .startEvaluate(this, WordsUtil.getEvaluateSyllable(paperBean.monosyllableBeans!!), 0, object : OnIseCallback{
                override fun onEvaluateSyllableResult(
                    evaluateResult: EvaluateResult?,
                    list: List<SyllableResult>?
                ) {
                    // Stopping here keeps a result triggered by the button from leaving the
                    // countdown running, which would later call stop() again.
                    CountDownTimerUtil.stopTimer()
                    uploadVoice(evaluateResult, list)
                }

                override fun onError(code: Int, msg: String?) {
                    LoadingUtil.get().dismissLoading()
                    ToastUtil.showToast(this@TestMonosyllableActivity,getString(R.string.评测失败提示))
                    finish()
                }
            })
        startCountTimer()
    }

    private fun startCountTimer() {
        // 210000 ms is three and a half minutes. A tick at 125400 ms gives 125 whole seconds, so
        // minutes is 2, seconds is 5, and the label reads "02:05".
        CountDownTimerUtil.showCountDown(210000, object : CountDownTimerUtil.CountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                binding.tvTimer.text = String.format("%02d", minutes) + ":" + String.format("%02d", seconds)
            }

            override fun onFinish() {
                // Running out takes the same result path as the button, but without the loader
                // having been shown.
                IseUtil.getInstance().stop()
            }
        })
    }

    private fun uploadVoice(evaluateResult: EvaluateResult?, list: List<SyllableResult>?) {
        // The !! throws if the evaluator delivered a null result.
        FileManager.getInstance().uploadFile(this, evaluateResult!!.voicePath, 0, object : UploadCallBack {
            override fun onSuccess(objKey: String?, objId: String?, imgWidth: Long, imgHeight: Long) {
                LoadingUtil.get().dismissLoading()
                list?.forEach {
                    // Each syllable's pinyin is replaced by the value ResourceWordUtils returns
                    // for its pinyin and word before the list is attached to the result.
                    it.pinyin = ResourceWordUtils.getMonosyPinyin(it.pinyin, it.word)
                }

                evaluateResult.singleSyllableResult = list
                TestMultisyllableActivity.toActivity(this@TestMonosyllableActivity, objKey, evaluateResult, paperBean)
                // Finishing removes this screen, so Back from the next part does not return to it.
                finish()
            }

            // The user is told, and the next tap on "下一题" sends the recording again. The failure
            // can arrive on the upload's own thread.
            override fun onFail(message: String?) {
               LoadingUtil.get().dismissLoading()
               runOnUiThread {
                   ToastUtil.showToast(this@TestMonosyllableActivity, "录音上传失败，请重试")
                   binding.includeRecordingBottom.tvSubmit.setOnClickListener { onSubmit(); uploadVoice(evaluateResult, list) }
               }
            }

            override fun uploadProgress(currentSize: Long, totalSize: Long) {}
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
        // Stops any countdown still running, so its onFinish cannot reach the evaluator after the
        // screen is gone.
        CountDownTimerUtil.stopTimer()
    }

    companion object {
        fun toActivity(context: Context, data: PaperBean) {
            val intent = Intent(context, TestMonosyllableActivity::class.java)
            intent.putExtra("data", data)
            // With SINGLE_TOP, an instance already at the top of the task receives the intent in
            // onNewIntent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
