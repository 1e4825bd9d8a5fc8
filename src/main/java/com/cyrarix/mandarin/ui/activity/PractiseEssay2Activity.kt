/*
 * Runs a timed essay reading test. The EssayBean and index arrive through the Intent extras that
 * toActivity sets, and the essay text is shown under the title. Recording and evaluation start
 * only after the note dialog finishes. The IseUtil callback stores the evaluation result and the
 * per-syllable results, and essaySave turns them into an ExaminationCondition for the view model.
 * When essaySavedata emits, the stored results are passed to the result screen and this screen
 * closes; a load error or an evaluation error hides the loading dialog instead.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.data.params.ExaminationCondition
import com.cyrarix.mandarin.data.params.SyllableBean
import com.cyrarix.mandarin.databinding.ActivityPractiseEssay2Binding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.ui.dialog.TestNoteDialog
import com.cyrarix.mandarin.utils.AppToastUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.login.module.loading.LoadingUtil
import com.login.module.utils.ToastUtil

class PractiseEssay2Activity : BaseActivity<ActivityPractiseEssay2Binding>() {
    /**
     * Both result fields stay null until onEvaluateEssayResult runs; essaySave and the
     * essaySavedata observer read them afterwards.
     */
    private var essayResultList: List<SyllableResult>? = null
    private var essayEvaluateResult: EvaluateResult? = null
    private lateinit var essayBean: EssayBean
    /**
     * Defaults to 0 when the extra is absent and is copied unchanged into the saved condition.
     */
    private var index = 0


    /**
     * Built on first access, which happens when initObserve registers its observers.
     */
    val viewModel: IndexViewModel by lazy {
        val factory =
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        return@lazy ViewModelProvider(this, factory).get(IndexViewModel::class.java)
    }


    override val layoutId: Int get() {
        return R.layout.activity_practise_essay2
    }

    override fun initData() {
        // The key must match the one toActivity uses; without that extra, the !! throws and the
        // activity fails at startup.
        essayBean = intent.getParcelableExtra<EssayBean>("data")!!
        index = intent.getIntExtra("index", 0)
        // Hands this essay's syllables to ResourceWordUtils before any evaluation callback calls
        // getEssayPinyin.
        ResourceWordUtils.initEssay(essayBean.monosyllableBeans)
        initObserve()
    }

    private fun initObserve() {
        viewModel.loadError.observe(this){
            LoadingUtil.get().dismissLoading()
            AppToastUtil.showToast(this,"请检查网络问题后重试")
        }
        viewModel.essaySavedata.observe(this){
            LoadingUtil.get().dismissLoading()
            // The stored list must be non-null and an ArrayList here, or the !! or the cast
            // throws.
            PractiseEssayResultActivity.toActivityWithEssay(this, essayEvaluateResult,essayResultList!! as ArrayList<SyllableResult>)
            finish()
        }
    }

    override fun initView() {
        // Reads essayBean, so initData must already have run.
        initTitle(essayBean.title)
        binding.includeRecordingBottom.tvSubmit.setOnClickListener { v ->
            onSubmit()
        }
        var content = ""
        essayBean.monosyllableBeans?.forEach {
            content += it.word
        }
        // Strips the bracket-quote wrappers and turns markers into layout. For example,
        // ["你好¥世界$再见"] becomes 你好, a full-width indent, 世界, then a newline, an indent and 再见. A
        // literal backslash-n becomes a real line break.
        content = content.replace("[\"","").replace("\"]","").replace("¥","　　").replace("$","\n 　　").replace("\\n","\n")
        // The leading spaces indent the first paragraph like the ones made above.
        binding.tvContent.text = " 　　$content"
        // No recording starts until the user finishes this dialog, which then calls startTest.
        showNoteDialog()
    }

    fun onSubmit() {
        // This loading dialog stays up until essaySave shows its own, or until the observer or an
        // error path dismisses it.
        LoadingUtil.get().showLoading(this,"请稍候...",true)
        IseUtil.getInstance().stop()//结束语音
    }
    private fun showNoteDialog() {
        val dialog = TestNoteDialog().apply {
            setDialogListener(object : TestNoteDialog.OnDialogClickListener{
                override fun onFinish() {
                    startTest()
                }
            })
        }
        dialog.show(supportFragmentManager, "")
    }
    private fun  startTest() {
        // The animation started here runs until stopRecordAnim stops it at save time.
        Glide.with(this).asGif().load(R.drawable.gif_recording).into(binding.includeRecordingBottom.imgRecording)
        IseUtil.getInstance()
            .startEvaluate(
                this,
                WordsUtil.getEssayText(essayBean.monosyllableBeans!!),
                2,
                object : OnIseCallback {
                    override fun onEvaluateEssayResult(
                        evaluateResult: EvaluateResult?,
                        syllableResultList: List<SyllableResult>?
                    ) {
                        this@PractiseEssay2Activity.essayEvaluateResult = evaluateResult
                        this@PractiseEssay2Activity.essayResultList = syllableResultList
                        // Rewrites each pinyin in place on the list just stored, so the save
                        // request and the result screen both get the converted values.
                        essayResultList?.forEach {
                            it.pinyin = ResourceWordUtils.getEssayPinyin(it.pinyin, it.word)
                        }
                        essaySave()
                    }

                    override fun onError(errorNo: Int, msg: String?) {
                        LoadingUtil.get().dismissLoading()
                       ToastUtil.showToast(this@PractiseEssay2Activity,getString(R.string.评测失败提示))
                        // An evaluation failure closes the screen with nothing saved.
                        finish()
                    }
                })
    }
    private fun essaySave() {
        // Any exception in this block, such as a null result hitting !!, only hides the loading
        // dialog. No save request is sent and the screen stays open.
        try {
            stopRecordAnim()
            LoadingUtil.get().showLoading(this,"请稍候...",true)
            val condition = ExaminationCondition()
            condition.index = index
            condition.score = essayEvaluateResult!!.total_score
            // Both score fields get the same total score.
            condition.shortSentenceScore = essayEvaluateResult!!.total_score
            val data: MutableList<SyllableBean> = ArrayList()
            // Copies only status, pinyin and word from each result; the other fields are left out
            // of the request.
            for (syllableResult in essayResultList!!) {
                val bean = SyllableBean()
                bean.status = syllableResult.status
                bean.pinyin = syllableResult.pinyin
                bean.word = syllableResult.word
                data.add(bean)
            }
            condition.essayBeans =data
            viewModel.essaySave(condition)
        } catch (e: Exception) {
            LoadingUtil.get().dismissLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        IseUtil.getInstance().destroy()
    }


    private fun stopRecordAnim() {
        // Until Glide has loaded the GIF that startTest asks for, there is no animation to stop.
        val mDrawable = binding.includeRecordingBottom.imgRecording.drawable as? GifDrawable ?: return
        if (mDrawable.isRunning) {
            mDrawable.stop()
        }
    }
    companion object {
        fun toActivity(context: Context, index: Int, data: EssayBean) {
            val starter = Intent(context, PractiseEssay2Activity::class.java)
            starter.putExtra("data", data)
            starter.putExtra("index", index)
            // If this activity is already on top of the task, the existing instance is reused
            // rather than a new one being stacked.
            starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(starter)
        }

    }
}
