/*
 * Runs a multisyllable pronunciation test: the word list comes from the launching Intent and is
 * shown in a four-column grid without pinyin, and recording begins only after the note dialog
 * reports it has finished. The evaluator's result callback rewrites each syllable's pinyin through
 * the multisyllable word table. The scores are then copied into an ExaminationCondition and saved
 * through the view model. When the save LiveData emits, the result screen opens with the captured
 * evaluation and this activity finishes, while a load error only hides the loading indicator and
 * shows a toast.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.MultisyllableBean
import com.cyrarix.mandarin.data.model.WordResult
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.data.params.ExaminationCondition
import com.cyrarix.mandarin.data.params.MultiSyllableBean
import com.cyrarix.mandarin.data.params.SyllableBean
import com.cyrarix.mandarin.databinding.ActivityPractiseMultisyllable2Binding
import com.cyrarix.mandarin.ifly.IseUtil
import com.cyrarix.mandarin.ifly.OnIseCallback
import com.cyrarix.mandarin.ui.adapter.MultiSyllAdapter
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

class PractiseMultiSyllable2Activity : BaseActivity<ActivityPractiseMultisyllable2Binding>() {

    private var multisyllableBean: MultisyllableBean? = null
    /**
     * Set only in the evaluator's result callback and read both when building the save request and
     * when opening the result screen, so both must be non-null before a save starts.
     */
    private var multiEvaluateResult: EvaluateResult? = null
    private var multiResultList: MutableList<WordResult>? = null
    /**
     * Defaults to 0 when the Intent has no "index" extra and is copied unchanged into the saved
     * condition.
     */
    private var index: Int = 0

    override val layoutId: Int
        get() = R.layout.activity_practise_multisyllable2

    override fun initData() {
        // initView dereferences this with !!, so it must already be set when initView runs.
        multisyllableBean = intent.getParcelableExtra("data")
        // Loads the word table before evaluation so that the later getMultiPinyinWithWord lookups
        // can find these words.
        multisyllableBean?.polysyllabicBeans?.let { ResourceWordUtils.initMultisyllableWord(it) }
        index = intent.getIntExtra("index", 0)

        initObserve()
    }

    private fun initObserve() {
        viewModel.loadError.observe(this) {
            LoadingUtil.get().dismissLoading()
            AppToastUtil.showToast(this, "请检查网络问题后重试")
        }

        viewModel.multisyllableSavedata.observe(this) {
            LoadingUtil.get().dismissLoading()
            // Uses the values captured in the result callback; the cast requires the evaluator's
            // list to be a java.util.ArrayList.
            PractiseResultActivity.toActivityWithWord(this, multiEvaluateResult, multiResultList as java.util.ArrayList<WordResult>)
            finish()
        }
    }

    override fun initView() {
        binding.includeRecordingBottom.tvSubmit.setOnClickListener { onSubmit() }
        initTitle(multisyllableBean!!.title)
        initRV()

        showNoteDialog()
    }

    private lateinit var adapter: MultiSyllAdapter
    private fun initRV() {
        adapter = MultiSyllAdapter().apply {
            // Test mode with pinyin hidden; a null polysyllabicBeans hands the adapter a null
            // list.
            setTestMode(true)
            this.showPinyin(false)
            setNewInstance(multisyllableBean!!.polysyllabicBeans?.toMutableList())
        }
        val manager = GridLayoutManager(this, 4)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }

    fun onSubmit() {
        // Only stops the evaluator; the save path starts only when onEvaluateWordResult is called
        // afterwards.
        IseUtil.getInstance().stop()
    }

    private fun showNoteDialog() {
        val dialog = TestNoteDialog()
        dialog.setDialogListener(object : TestNoteDialog.OnDialogClickListener {
            override fun onFinish() {
                // Recording and evaluation start only from this callback.
                startTest()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    private fun startTest() {
        Glide.with(this).asGif().load(R.drawable.gif_recording).into(binding.includeRecordingBottom.imgRecording)

        // Both multisyllableBean and its polysyllabicBeans are forced with !!, so a missing word
        // list throws here before recording starts.
        IseUtil.getInstance().startEvaluate(this, WordsUtil.getEvaluateWords(multisyllableBean!!.polysyllabicBeans!!), 1, object : OnIseCallback {


            override fun onEvaluateWordResult(evaluateResult: EvaluateResult?, list: MutableList<WordResult>?) {
                multiEvaluateResult = evaluateResult

                // The loop below mutates the elements of this same list, so the saved request and
                // the result screen both carry the rewritten pinyin.
                multiResultList = list
                // Map each evaluated syllable's pinyin through the multisyllable word table
                multiResultList?.forEachIndexed { _, wordResult ->
                    wordResult.list.forEachIndexed { _, syllableResult ->
                        syllableResult.pinyin = ResourceWordUtils.getMultiPinyinWithWord(syllableResult.pinyin, syllableResult.word)
                    }
                }
                // If either value is null, no save starts and the recording GIF keeps running.
                if (multiEvaluateResult != null && multiResultList != null) {
                    multiSyllableSave()
                }
            }

            override fun onError(code: Int, msg: String?) {
                LoadingUtil.get().dismissLoading()
                // Every evaluator error ends the activity after the toast, and no result is saved.
                ToastUtil.showToast(this@PractiseMultiSyllable2Activity, getString(R.string.评测失败提示))
                finish()
            }
        })
    }

    private fun multiSyllableSave() {
        stopRecordAnim()

        // Dismissed by the save observer, by a load error, or by the catch below, whichever
        // happens first.
        LoadingUtil.get().showLoading(this, "请稍候...", true)

        try {
            val condition = ExaminationCondition()
            condition.index = index

            condition.multipleSyllableScore = multiEvaluateResult!!.total_score
            val multiSyllableBeans: MutableList<MultiSyllableBean> = mutableListOf<MultiSyllableBean>()
            // Builds one MultiSyllableBean per WordResult in the same order; for example, two
            // words of two syllables each give two beans, each holding two SyllableBeans.
            for (wordResult in multiResultList!!) {
                val syllableBeans: MutableList<SyllableBean> = mutableListOf<SyllableBean>()
                for (syllableResult in wordResult.list) {
                    val syllableBean =
                        SyllableBean().apply {
                            status = syllableResult.status
                            pinyin = syllableResult.pinyin
                            word = syllableResult.word
                        }

                    syllableBeans.add(syllableBean)
                }

                val multiSyllableBean =
                    MultiSyllableBean().apply {
                        this.syllableBeans = syllableBeans
                    }

                multiSyllableBeans.add(multiSyllableBean)
            }
            condition.multiSyllableBeans = multiSyllableBeans

            viewModel.multipleSyllableSave(condition)
        } catch (e: Exception) {
            // A failure while building the request only hides the loading indicator, so the
            // activity stays open with no message.
            LoadingUtil.get().dismissLoading()
        }
    }

    private fun stopRecordAnim() {
        val drawable = binding.includeRecordingBottom.imgRecording.drawable
        if (null != drawable) {
            try {
                // If the ImageView holds some other drawable, this cast throws and the exception
                // is ignored.
                val gifDrawable = drawable as GifDrawable
                if (gifDrawable.isRunning) {
                    gifDrawable.stop()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared evaluator whenever this activity is destroyed, including after the
        // save finishes or an error occurs.
        IseUtil.getInstance().destroy()
    }

    /**
     * Created on first access, which is the observer setup in initData.
     */
    val viewModel by lazy {
        ViewModelProvider(this, IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance())))
            .get(IndexViewModel::class.java)
    }

    companion object {
        fun toActivity(context: Context, index: Int, data: MultisyllableBean) {
            val intent = Intent(context, PractiseMultiSyllable2Activity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("index", index)
            // If this activity is already at the top of the task, that instance is reused instead
            // of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
