/*
 * Shows the outcome of a three-part spoken test (single syllables, multi-syllable words and a
 * short essay) and lets the user replay each part's recording. Everything arrives through the
 * launching Intent: initData reads it into fields, initView derives the combined scores and fills
 * three grids, and examinationSave sends one ExaminationCondition to the view model the first time
 * the screen is built. A single shared player is driven by playState and clickVoiceType, so only
 * one section's recording is active at a time. When the screen finishes, onDestroy deletes the
 * three local recordings.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.data.params.ExaminationCondition
import com.cyrarix.mandarin.data.params.MultiSyllableBean
import com.cyrarix.mandarin.data.params.SyllableBean
import com.cyrarix.mandarin.databinding.ActivityTestResultBinding
import com.cyrarix.mandarin.ui.adapter.EssayResultAdapter
import com.cyrarix.mandarin.ui.adapter.MultiSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.SingleSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.utils.FileUtil
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.UserInfoUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class TestResultActivity : BaseActivity<ActivityTestResultBinding>() {

    /**
     * Test index from the launching Intent; it is only passed on to the server as condition.index.
     */
    private var index = 0
    /**
     * The three *FileObj strings are sent with the save request as the audio references. The local
     * files that get played and deleted come from each result's voicePath instead.
     */
    private var singleFileObj: String? = null
    private var singleResult: EvaluateResult? = null
    private var multiFileObj: String? = null
    private var multiResult: EvaluateResult? = null
    private var essayFileObj: String? = null
    private var essayResult: EvaluateResult? = null

    /**
     * Holds one of the PLAY_STATE_* values and is updated by the player callbacks in
     * clickPlayVoice. One shared value for all three sections is what lets the click handlers
     * ignore the other sections while a clip is playing or paused.
     */
    private var playState = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    private var PLAY_STATE_STOP = 0

    /**
     * Section ids passed as `type` to the UI helpers. Each helper uses an if/else chain over these
     * ids, so any other value changes nothing.
     */
    private var VOICE_SINGLE_SYLLABLE = 0
    private val VOICE_MULTI_SYLLABLE = 1
    private val VOICE_ESSAY = 2
    /**
     * The section whose clip was last started or toggled; a click handler passes only when this
     * matches its own section or nothing is playing.
     */
    private var clickVoiceType = VOICE_SINGLE_SYLLABLE

    /**
     * True when the screen is recreated (e.g. after rotation): its result was saved already.
     */
    private var restored = false

    /**
     * Created on first access, which first happens in initData. The factory wires it to the shared
     * network repository.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(this, IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance())))
            .get(IndexViewModel::class.java)
    }

    companion object {
        /**
         * The three results are passed as Parcelable extras and read back under the same keys in
         * initData. initView dereferences all three with !!, so a caller must supply every result.
         */
        fun toActivity(context: Context, index: Int, singleFileObj: String?, singleResult: EvaluateResult?, multiFileObj: String?, multiResult: EvaluateResult?, essayFileObj: String?, essayResult: EvaluateResult?) {
            val intent = Intent(context, TestResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("index", index)
            intent.putExtra("singleFileObj", singleFileObj)
            intent.putExtra("singleResult", singleResult)
            intent.putExtra("multiFileObj", multiFileObj)
            intent.putExtra("multiResult", multiResult)
            intent.putExtra("essayFileObj", essayFileObj)
            intent.putExtra("essayResult", essayResult)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_test_result
    }

    /**
     * Set before super.onCreate, so the value is already in place for anything the base onCreate
     * runs. A non-null bundle means the system is rebuilding the screen, not opening it fresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        index = intent.getIntExtra("index", 0)
        singleFileObj = intent.getStringExtra("singleFileObj")
        singleResult = intent.getParcelableExtra<EvaluateResult>("singleResult")
        multiFileObj = intent.getStringExtra("multiFileObj")
        multiResult = intent.getParcelableExtra<EvaluateResult>("multiResult")
        essayFileObj = intent.getStringExtra("essayFileObj")
        essayResult = intent.getParcelableExtra<EvaluateResult>("essayResult")

        // Each time the save LiveData emits, a true is posted on the "updateTestResult" event bus
        // channel so other screens can refresh. The observer is bound to this activity's
        // lifecycle.
        viewModel.examinationSavedata.observe(this) {
            LiveEventBus.get<Boolean>("updateTestResult").post(true)
        }
    }

    override fun initView() {
        initTitle("")

        // The overall score is the plain mean of the three section totals. For example, 90, 80 and
        // 70 give 240 / 3 = 80. The same value then picks the level text on the next lines.
        val total_Score = (singleResult!!.total_score + multiResult!!.total_score + essayResult!!.total_score) / 3
        binding!!.includeTestResultHead.tvTotalScore.text = WordsUtil.getFormatScore(total_Score)
        binding!!.includeTestResultHead.tvLevel.text = WordsUtil.getLevelWithScore(total_Score)
        binding!!.includeTestResultHead.imgUserHead.setImageResource(UserInfoUtil.getHeadImageIcon())
        binding!!.includeTestResultHead.tvSinglesyllableScore.text = WordsUtil.getFormatScore(singleResult!!.total_score)
        binding!!.includeTestResultHead.tvMultisyllableScore.text = WordsUtil.getFormatScore(multiResult!!.total_score)
        binding!!.includeTestResultHead.tvEssayScore.text = WordsUtil.getFormatScore(essayResult!!.total_score)
        // Pronunciation and tone are averaged across the three sections in the same way as the
        // overall score.
        val soundScore = (singleResult!!.phone_score + multiResult!!.phone_score + essayResult!!.phone_score) / 3
        binding!!.includeTestResultHead.tvPhoneScore.text = WordsUtil.getFormatScore(soundScore)
        val toneScore = (singleResult!!.tone_score + multiResult!!.tone_score + essayResult!!.tone_score) / 3
        binding!!.includeTestResultHead.tvStoneScore.text = WordsUtil.getFormatScore(toneScore)
        // Fluency and completeness come from the essay result alone; the other two sections do not
        // contribute to them.
        val fluencyScore = essayResult!!.fluency_score
        binding!!.includeTestResultHead.tvFluencyScore.text = WordsUtil.getFormatScore(fluencyScore)
        val integrityScore = essayResult!!.integrity_score
        binding!!.includeTestResultHead.tvIntegrityScore.text = WordsUtil.getFormatScore(integrityScore)

        initRVSyllable()
        initRVWord()
        initRVEssay()

        // Uploads only on a fresh start. A recreated screen skips this so the same result is not
        // saved twice.
        if (!restored) examinationSave(total_Score, soundScore, toneScore, fluencyScore, integrityScore)
    }

    private fun initRVSyllable() {
        //RV 单音节
        val adapter = SingleSyllableResultAdapter()
        // A missing syllable list reaches the adapter as null through ?. here, but examinationSave
        // later requires it with !!.
        adapter.setNewInstance(singleResult!!.singleSyllableResult?.toMutableList())
        // Eight items per row, one per single syllable.
        val manager = GridLayoutManager(this, 8)
        binding!!.rvSingleSyllable.layoutManager = manager
        binding!!.rvSingleSyllable.adapter = adapter
        binding!!.rvSingleSyllable.addItemDecoration(MyDividerItemDecoration())
        //播放语音
        binding!!.includePlaySingleSyllable.imgPlayState.setOnClickListener {
            // A click acts when nothing is playing, or when this section owns the current clip,
            // which toggles pause and resume. While another section's clip is playing or paused,
            // the click is ignored.
            if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_SINGLE_SYLLABLE) {
                clickPlayVoice(VOICE_SINGLE_SYLLABLE, singleResult!!.voicePath!!)
            }
        }
    }

    private fun initRVWord() {
        //RV 多音节词
        val adapter = MultiSyllableResultAdapter()
        adapter.setNewInstance(multiResult!!.wordResult?.toMutableList())
        // Four columns, since each item here is a whole word rather than a single syllable.
        val manager = GridLayoutManager(this, 4)
        binding!!.rvMultiSyllable.layoutManager = manager
        binding!!.rvMultiSyllable.adapter = adapter
        binding!!.rvMultiSyllable.addItemDecoration(MyDividerItemDecoration())
        //播放语音
        binding!!.includePlayMultiSyllable.imgPlayState.setOnClickListener {
            if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_MULTI_SYLLABLE) {
                clickPlayVoice(VOICE_MULTI_SYLLABLE, multiResult!!.voicePath!!)
            }
        }
    }

    private fun initRVEssay() {
        //RV 短文
        val adapter = EssayResultAdapter()
        adapter.setNewInstance(essayResult!!.essayResult?.toMutableList())
        // The essay grid uses eight columns like the syllable grid, but without the divider
        // decoration.
        val manager = GridLayoutManager(this, 8)
        binding!!.rvEssay.layoutManager = manager
        binding!!.rvEssay.adapter = adapter
        //播放语音
        binding!!.includePlayEssay.imgPlayState.setOnClickListener {
            if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_ESSAY) {
                clickPlayVoice(VOICE_ESSAY, essayResult!!.voicePath!!)
            }
        }
    }

    /**
     * Acts as a three-way toggle on playState. From stopped, it starts a new clip and registers
     * callbacks. From paused, it resumes. From playing, it pauses. The play/pause icon is set
     * right away; it does not wait for a callback.
     */
    fun clickPlayVoice(type: Int, path: String) {
        Log.d(TAG, "playVoice===========> playState: $playState")
        clickVoiceType = type

        if (playState == PLAY_STATE_STOP) {
            // Every callback uses the `type` captured at start, so progress and icons keep going
            // to the section that started the clip even if clickVoiceType changes later.
            PlayVoiceUtil.getInstance().play(path, object : OnPlayVoiceListener {
                override fun onPlayStart() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying(type)
                }

                override fun onPlayPause() {
                    playState = PLAY_STATE_PAUSE
                }

                override fun onPlaying(curTime: Int, totalTime: Int) {
                    playState = PLAY_STATE_PLAYING
                    updateProgress(type, curTime, totalTime)
                }

                // A stop and an error are handled the same way: the state returns to stopped, the
                // seek bar goes back to 0 and the play icon is shown. After that, any section can
                // start a clip.
                override fun onPlayStop() {
                    playState = PLAY_STATE_STOP
                    initProgress(type)
                    setStop(type)
                }

                override fun onPlayResume() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying(type)
                }

                override fun onPlayError() {
                    playState = PLAY_STATE_STOP
                    initProgress(type)
                    setStop(type)
                }
            })
            setPlaying(type)
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying(type)
        } else if (playState == PLAY_STATE_PLAYING) {
            PlayVoiceUtil.getInstance().pause()
            // Pausing shows the play icon through setStop, but playState becomes PAUSE only when
            // the onPlayPause callback arrives.
            setStop(type)
        }
    }

    /**
     * Shows the pause icon on the given section's button to mean "tap to pause"; setStop below
     * shows the play icon.
     */
    private fun setPlaying(type: Int) {
        if (type == VOICE_SINGLE_SYLLABLE) {
            binding!!.includePlaySingleSyllable.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
        } else if (type == VOICE_MULTI_SYLLABLE) {
            binding!!.includePlayMultiSyllable.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
        } else if (type == VOICE_ESSAY) {
            binding!!.includePlayEssay.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
        }
    }

    private fun setStop(type: Int) {
        if (type == VOICE_SINGLE_SYLLABLE) {
            binding!!.includePlaySingleSyllable.imgPlayState.setImageResource(R.drawable.icon_voice_play)
        } else if (type == VOICE_MULTI_SYLLABLE) {
            binding!!.includePlayMultiSyllable.imgPlayState.setImageResource(R.drawable.icon_voice_play)
        } else if (type == VOICE_ESSAY) {
            binding!!.includePlayEssay.imgPlayState.setImageResource(R.drawable.icon_voice_play)
        }
    }

    private fun updateProgress(type: Int, curTime: Int, totalTime: Int) {
        // Turns elapsed time into a 0–100 percentage for the seek bar. For example, curTime 1500
        // with totalTime 6000 gives 25f, shown as progress 25. The total-time label is refreshed
        // on every tick.
        val progress = curTime * 100f / totalTime
        if (type == VOICE_SINGLE_SYLLABLE) {
            binding!!.includePlaySingleSyllable.tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
            binding!!.includePlaySingleSyllable.seekbar.progress = progress.toInt()
        } else if (type == VOICE_MULTI_SYLLABLE) {
            binding!!.includePlayMultiSyllable.tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
            binding!!.includePlayMultiSyllable.seekbar.progress = progress.toInt()
        } else if (type == VOICE_ESSAY) {
            binding!!.includePlayEssay.tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
            binding!!.includePlayEssay.seekbar.progress = progress.toInt()
        }
    }

    private fun initProgress(type: Int) {
        if (type == VOICE_SINGLE_SYLLABLE) {
            binding!!.includePlaySingleSyllable.seekbar.progress = 0
        } else if (type == VOICE_MULTI_SYLLABLE) {
            binding!!.includePlayMultiSyllable.seekbar.progress = 0
        } else if (type == VOICE_ESSAY) {
            binding!!.includePlayEssay.seekbar.progress = 0
        }
    }

    /**
     * The player is released before the recorded files are deleted. Once the screen finishes, the
     * voicePath files no longer exist; a screen recreated after a configuration change keeps them.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release runs on every destroy, including a configuration change, so a recreated screen
        // starts with a new listener and playState 0.
        PlayVoiceUtil.getInstance().release()
        if (!isFinishing) return
        FileUtil.deleteFile(singleResult!!.voicePath)
        FileUtil.deleteFile(multiResult!!.voicePath)
        FileUtil.deleteFile(essayResult!!.voicePath)
    }

    /**
     * 考试结果上传保存
     */
    private fun examinationSave(total_Score: Float, soundScore: Float, toneScore: Float, fluencyScore: Float, integrityScore: Float) {
        // Builds one request holding the averaged scores, each section's total and audio
        // reference, and per-item pinyin, character and status lists copied from the three
        // results.
        val condition = ExaminationCondition()
        condition.index = index
        condition.score = total_Score
        condition.soundScore = soundScore
        condition.toneScore = toneScore
        condition.fluencyScore = fluencyScore
        condition.integrityScore = integrityScore

        condition.singleSyllableScore = singleResult!!.total_score
        condition.syllableAudio = singleFileObj

        condition.multipleSyllableScore = multiResult!!.total_score
        condition.multiSyllableAudio = multiFileObj

        condition.shortSentenceScore = essayResult!!.total_score
        condition.essayAudio = essayFileObj

        val syllableBeanList = ArrayList<SyllableBean>()
        val singleResultList = singleResult!!.singleSyllableResult
        // The list is required here with !!; each syllable result is copied field by field into a
        // SyllableBean.
        for (result in singleResultList!!) {
            val bean = SyllableBean()
            bean.pinyin = result.pinyin
            bean.word = result.word
            bean.status = result.status
            syllableBeanList.add(bean)
        }
        condition.syllableBeans = syllableBeanList

        val multiSyllableList = ArrayList<MultiSyllableBean>()
        val wordResultList = multiResult!!.wordResult
        // Each word becomes a MultiSyllableBean holding one SyllableBean per syllable in
        // result.list, which keeps the word grouping in the request.
        for (result in wordResultList!!) {
            val bean = MultiSyllableBean()
            val syllableBeans = ArrayList<SyllableBean>()
            for (syllableResult in result.list) {
                val syllableBean = SyllableBean()
                syllableBean.pinyin = syllableResult.pinyin
                syllableBean.word = syllableResult.word
                syllableBean.status = syllableResult.status
                syllableBeans.add(syllableBean)
            }
            bean.setSyllableBeans(syllableBeans)
            multiSyllableList.add(bean)
        }
        condition.multiSyllableBeans = multiSyllableList

        val essayList = ArrayList<SyllableBean>()
        val resultList = essayResult!!.essayResult
        // Essay items use the same SyllableBean shape as single syllables. The finished condition
        // is then handed to the view model, whose examinationSavedata emission triggers the event
        // bus post set up in initData.
        for (result in resultList!!) {
            val bean = SyllableBean()
            bean.pinyin = result.pinyin
            bean.word = result.word
            bean.status = result.status
            essayList.add(bean)
        }
        condition.essayBeans = essayList
        viewModel.examinationSave(condition)
    }
}
