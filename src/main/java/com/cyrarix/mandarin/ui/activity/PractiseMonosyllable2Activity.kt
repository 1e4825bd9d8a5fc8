/*
 * Runs a timed monosyllable pronunciation test: it shows the words from the "data" extra in a
 * grid, waits for the note dialog to finish, then starts speech evaluation through IseUtil.
 * Pressing submit stops the engine, and results come back through the callback registered in
 * startTest. Complete results are stored in fields, turned into an ExaminationCondition and saved
 * through IndexViewModel. The save observer then opens PractiseResultActivity with those stored
 * results and closes this screen. Load errors show a toast, and evaluation errors show a toast and
 * finish the screen.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.data.params.ExaminationCondition
import com.cyrarix.mandarin.data.params.SyllableBean
import com.cyrarix.mandarin.databinding.ActivityPractiseMonosyllable2Binding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.ui.adapter.SingleSyllAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.ui.dialog.TestNoteDialog
import com.cyrarix.mandarin.utils.AppToastUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.login.module.loading.LoadingUtil
import com.login.module.utils.ToastUtil

/**
 * 单音节发音v2
 */
class PractiseMonosyllable2Activity : BaseActivity<ActivityPractiseMonosyllable2Binding>() {

    /**
     * Set in initData and read by initView and startTest, so any read before initData runs throws,
     * as the property is lateinit.
     */
    private lateinit var monosyllableBean: MonosyllableBean
    /**
     * Position passed by the caller and copied into the saved condition; it defaults to 0 when the
     * extra is missing.
     */
    private var index: Int = 0

    override val layoutId: Int get() {
        return R.layout.activity_practise_monosyllable2
    }

    override fun initData() {
        // Throws if the activity was started without a "data" extra; toActivity always supplies
        // one.
        monosyllableBean = intent.getParcelableExtra<MonosyllableBean>("data")!!
        index = intent.getIntExtra("index", 0)
        initObserve()
    }

    private lateinit var adapter: SingleSyllAdapter

    /**
     * Created on first access, which is the first call in initObserve, and scoped to this activity
     * through ViewModelProvider.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(this, IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance())))[IndexViewModel::class.java]
    }

    private fun initObserve() {
        // Failure path of the save: hides the loading shown in singleSyllableSave and keeps the
        // screen open.
        viewModel.loadError.observe(this, {
            LoadingUtil.get().dismissLoading()
            AppToastUtil.showToast(this, "请检查网络问题后重试")
        })

        // Success path: the result screen gets the evaluation fields, which the callback set
        // before the save was requested.
        viewModel.singlesyllableSavedata.observe(this, {
            LoadingUtil.get().dismissLoading()
            PractiseResultActivity.toActivityWithSyllable(this, singleEvaluateResult, syllableResultList as ArrayList<SyllableResult>)

            finish()
        })
    }

    override fun initView() {
        binding.includeRecordingBottom.tvSubmit.setOnClickListener {
            onSubmit()
        }

        initTitle(monosyllableBean.title)

        initRV()
        showNoteDialog()
    }

    private fun initRV() {
        adapter = SingleSyllAdapter()
        adapter.setTestMode(true)
        adapter.showPinyin(false)
        // If monosyllableBeans is null, null is handed to the adapter rather than an empty list.
        adapter.setNewInstance(monosyllableBean.monosyllableBeans?.toMutableList())
        // Each row of the grid holds 8 words.
        val manager = GridLayoutManager(this, 8)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }

    /**
     * Only stops the engine; scores arrive later through onEvaluateSyllableResult.
     */
    fun onSubmit() {

        IseUtil.getInstance().stop()
    }

    private fun showNoteDialog() {
        val dialog = TestNoteDialog()
        dialog.setDialogListener(object : TestNoteDialog.OnDialogClickListener {
            // The test, and with it the recording animation, begins only after the dialog reports
            // it is finished.
            override fun onFinish() {
                //开始考试
                startTest()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun startTest() {
        Glide.with(this).asGif().load(R.drawable.gif_recording).into(binding.includeRecordingBottom.imgRecording)

        // The evaluated text is built from the same list the grid shows; the `!!` throws if that
        // list is null.
        IseUtil.getInstance().startEvaluate(this, WordsUtil.getEvaluateSyllable(monosyllableBean.monosyllableBeans!!), 0, object : OnIseCallback {
            override fun onEvaluateSyllableResult(evaluateResult: EvaluateResult?, syllableList: List<SyllableResult>?) {
                // Kept in fields because the save observer reads them after the network call
                // returns.
                singleEvaluateResult = evaluateResult
                syllableResultList = syllableList

                // If either value is null, nothing is saved and the result screen never opens.
                if (singleEvaluateResult != null && syllableResultList != null) {
                    singleSyllableSave()
                }
            }

            // Any engine error ends the test and closes the screen.
            override fun onError(code: Int, errorInfo: String?) {
                LoadingUtil.get().dismissLoading()

                ToastUtil.showToast(this@PractiseMonosyllable2Activity, getString(R.string.评测失败提示))

                finish()
            }
        })
    }

    private var singleEvaluateResult: EvaluateResult? = null
    private var syllableResultList: List<SyllableResult>? = null

    private fun singleSyllableSave() {
        stopRecordAnim()

        // Dismissed by the loadError observer, the save observer or the catch below.
        LoadingUtil.get().showLoading(this, "请稍候...", true)
        try {
            val condition = ExaminationCondition()
            condition.index = index
            // Not null here, because the callback checked both fields before calling this method.
            condition.singleSyllableScore = singleEvaluateResult!!.total_score
            val beans: MutableList<SyllableBean> = ArrayList()
            syllableResultList?.let {
                for (i in it.indices) {
                    val bean = SyllableBean()
                    bean.status = it[i].status
                    bean.pinyin = ResourceWordUtils.getMonosyPinyin(it[i].pinyin, it[i].word)
                    bean.word = it[i].word
                    beans.add(bean)

                    // Writes the converted pinyin back into the result, so the result screen shows
                    // the same pinyin that was saved.
                    it[i].pinyin = bean.pinyin
                }
                condition.setSyllableBeans(beans)
                viewModel.singleSyllableSave(condition)
            }
        } catch (ex: Exception) {
            LoadingUtil.get().dismissLoading()
        }
    }

    private fun stopRecordAnim() {
        // The drawable is the GIF Glide loaded in startTest; until that load has set it, there is
        // no animation to stop.
        val drawable = binding.includeRecordingBottom.imgRecording.drawable as? GifDrawable ?: return
        if (drawable.isRunning) {
            drawable.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the engine whenever this activity is destroyed, including after the finish
        // calls above.
        IseUtil.getInstance().destroy()
    }

    companion object {
        fun toActivity(context: Context, index: Int, data: MonosyllableBean) {
            val intent = Intent(context, PractiseMonosyllable2Activity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("index", index)
            // If this activity is already at the top of its task, no new instance is made, so
            // initData does not read the new extras.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
