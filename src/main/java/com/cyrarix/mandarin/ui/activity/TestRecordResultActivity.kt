/*
 * Shows the results of one stored test record and plays back its recordings. initData reads the
 * record id and registers an observer, and initView asks the view model to load that id. When a
 * successful, non-null result arrives, the observer stores it in examinationCondition, then
 * parseData builds the three lateinit EvaluateResult objects, then updateView fills the header
 * scores and the three grids. This order matters because the grid setup reads those objects. A
 * single PlayVoiceUtil player is shared by the three play bars: playState and clickVoiceType
 * coordinate them, and onDestroy releases the player.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.data.model.WordResult
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.data.params.ExaminationCondition
import com.cyrarix.mandarin.databinding.ActivityTestRecordResultBinding
import com.cyrarix.mandarin.ui.adapter.EssayResultAdapter
import com.cyrarix.mandarin.ui.adapter.MultiSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.SingleSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.common.file.FileManager

class TestRecordResultActivity : BaseActivity<ActivityTestRecordResultBinding>() {
    override val layoutId: Int = R.layout.activity_test_record_result
    private lateinit var id: String
    private lateinit var examinationCondition: ExaminationCondition
    private lateinit var singleResult: EvaluateResult
    private lateinit var multiResult: EvaluateResult
    private lateinit var essayResult: EvaluateResult
    /**
     * playState moves between these three values through the player listener callbacks in
     * clickPlayVoice.
     */
    private var PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    private var playState = PLAY_STATE_STOP
    /**
     * These values select which play bar clickPlayVoice, setPlaying, setStop, updateProgress and
     * initProgress act on. clickVoiceType holds the section whose button was pressed last.
     */
    private var VOICE_SINGLE_SYLLABLE = 0
    private val VOICE_MULTI_SYLLABLE = 1
    private val VOICE_ESSAY = 2
    private var clickVoiceType = VOICE_SINGLE_SYLLABLE

    /**
     * Created on first access, which is the observe call in initObserve; the factory wraps the
     * repository singleton built over the network client singleton.
     */
    val viewModel: IndexViewModel by lazy {
        val factory = IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        ViewModelProvider(this, factory)[IndexViewModel::class.java]
    }


    override fun initData() {
        // The "!!" throws if the activity was started without the "id" extra; toActivity always
        // supplies it.
        id = intent.getStringExtra("id")!!
        // Registers the result observer here, while the request itself is sent from initView.
        initObserve()
    }

    override fun initView() {
        initTitle("")
        viewModel.examinationLoad(id)
    }

    /**
     * Reads examinationCondition and the parsed results, so it must run after parseData, as
     * initObserve does.
     */
    private fun updateView() {
        val score = examinationCondition.score
        binding.includeTestResultHead.apply {
            tvTotalScore.text = WordsUtil.getFormatScore(score)
            // The level label is derived from the total score alone, not from the section scores.
            tvLevel.text = WordsUtil.getLevelWithScore(score)
            tvSinglesyllableScore.text = WordsUtil.getFormatScore(examinationCondition.singleSyllableScore)
            tvMultisyllableScore.text = WordsUtil.getFormatScore(examinationCondition.multipleSyllableScore)
            tvEssayScore.text = WordsUtil.getFormatScore(examinationCondition.shortSentenceScore)
            tvPhoneScore.text = WordsUtil.getFormatScore(examinationCondition.soundScore)
            tvStoneScore.text = WordsUtil.getFormatScore(examinationCondition.toneScore)
            tvFluencyScore.text = WordsUtil.getFormatScore(examinationCondition.fluencyScore)
            tvIntegrityScore.text = WordsUtil.getFormatScore(examinationCondition.integrityScore)
        }
        initRVSyllable()
        initRVWord()
        initRVEssay()
    }

    private fun initRVSyllable() {
        val syllableResultAdapter = SingleSyllableResultAdapter()
        // The cast holds because parseData assigns an ArrayList here.
        syllableResultAdapter.setNewInstance(singleResult.singleSyllableResult as MutableList<SyllableResult>?)
        // The grid has eight single-syllable cells per row.
        val gridLayoutManager = GridLayoutManager(this, 8)
        binding.apply {
            rvSingleSyllable.layoutManager = gridLayoutManager
            rvSingleSyllable.adapter = syllableResultAdapter
            rvSingleSyllable.addItemDecoration(MyDividerItemDecoration())
            includePlaySingleSyllable.imgPlayState.setOnClickListener {
                // Each button responds only when nothing is playing or paused, or when this same
                // section owns the player. In the second case the press toggles pause and resume,
                // so a paused or playing section locks the other two buttons.
                if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_SINGLE_SYLLABLE) {
                    // voicePath is set in parseData before this listener can be reached, so the
                    // "!!" holds on that path.
                    clickPlayVoice(VOICE_SINGLE_SYLLABLE, singleResult.voicePath!!)
                }
            }
        }
    }

    private fun initRVWord() {
        val wordResultAdapter = MultiSyllableResultAdapter()
        wordResultAdapter.setNewInstance(multiResult.wordResult as MutableList<WordResult>?)
        // Four columns, since each multi-syllable word cell is wider than a single character.
        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.apply {
            rvMultiSyllable.layoutManager = gridLayoutManager
            rvMultiSyllable.adapter = wordResultAdapter
            rvMultiSyllable.addItemDecoration(MyDividerItemDecoration())
            includePlayMultiSyllable.imgPlayState.setOnClickListener {
                if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_MULTI_SYLLABLE) {
                    clickPlayVoice(VOICE_MULTI_SYLLABLE, multiResult.voicePath!!)
                }
            }
        }
    }

    private fun initRVEssay() {
        val essayResultAdapter = EssayResultAdapter()
        // Unlike the other two lists, the essay grid gets no divider decoration.
        essayResultAdapter.setNewInstance(essayResult.essayResult as MutableList<SyllableResult>?)
        val gridLayoutManager = GridLayoutManager(this, 8)
        binding.apply {
            rvEssay.layoutManager = gridLayoutManager
            rvEssay.adapter = essayResultAdapter
            includePlayEssay.imgPlayState.setOnClickListener {
                if (playState == PLAY_STATE_STOP || clickVoiceType == VOICE_ESSAY) {
                    clickPlayVoice(VOICE_ESSAY, essayResult.voicePath!!)
                }
            }
        }
    }

    private fun initObserve() {
        // Failed responses and responses without data leave the screen as it was.
        viewModel.examinationdata.observe(this) {
            if (it.isSuccess) {
                val data = it.data
                if (data != null) {
                    examinationCondition = data
                    parseData()
                    updateView()
                }
            }
        }
    }

    /**
     * Builds three section results that share the same fluency, integrity, sound and tone scores
     * and differ only in their first, section-score argument. Each section then gets its own list
     * of pinyin, word and status copies plus its resolved audio path.
     */
    private fun parseData() {
        //单字词
        singleResult = EvaluateResult.CREATOR.run {
            EvaluateResult(
                examinationCondition.singleSyllableScore, examinationCondition.fluencyScore,
                examinationCondition.integrityScore, examinationCondition.soundScore,
                examinationCondition.toneScore, null, null, null, null
            )
        }
        // One SyllableResult is made per bean, in bean order, which is the order the eight-column
        // grid shows.
        val syllableResult = ArrayList<SyllableResult>()
        for (bean in examinationCondition.syllableBeans) {
            val oneWordResult = SyllableResult().apply {
                pinyin = bean.pinyin
                word = bean.word
                status = bean.status
            }
            syllableResult.add(oneWordResult)
        }
        singleResult.voicePath =
            FileManager.getInstance().getFileFullUrl(this, examinationCondition.syllableAudio, "")
        singleResult.singleSyllableResult = syllableResult
        //多字词
        multiResult = EvaluateResult.CREATOR.run {
            EvaluateResult(
                examinationCondition.multipleSyllableScore,
                examinationCondition.fluencyScore, examinationCondition.integrityScore,
                examinationCondition.soundScore, examinationCondition.toneScore,
                null, null, null, null
            )
        }
        val wordResult = ArrayList<WordResult>()
        // The "!!" throws if multiSyllableBeans is null. Each bean becomes one WordResult holding
        // its characters; for example, a bean with two syllable beans yields a WordResult over a
        // two-element list.
        for (multiSyllableBean in examinationCondition.multiSyllableBeans!!) {
            val list = ArrayList<SyllableResult>()
            for (itemBean in multiSyllableBean.syllableBeans) {
                val bean = SyllableResult().apply {
                    pinyin=itemBean.pinyin
                    word=itemBean.word
                    status=itemBean.status
                }
                list.add(bean)
            }
            wordResult.add(WordResult(list))
        }
        multiResult.voicePath =
            FileManager.getInstance().getFileFullUrl(this, examinationCondition.multiSyllableAudio, "")
        multiResult.wordResult = wordResult
        //essay
        essayResult = EvaluateResult.CREATOR.run {
            EvaluateResult(
                examinationCondition.shortSentenceScore, examinationCondition.fluencyScore,
                examinationCondition.integrityScore, examinationCondition.soundScore,
                examinationCondition.toneScore, null, null, null, null
            )
        }
        val essay = ArrayList<SyllableResult>()
        for (bean in examinationCondition.essayBeans) {
            val result = SyllableResult().apply {
                pinyin = bean.pinyin
                word = bean.word
                status = bean.status
            }
            essay.add(result)
        }
        essayResult.voicePath =
            FileManager.getInstance().getFileFullUrl(this, examinationCondition.essayAudio, "")
        essayResult.essayResult = essay
    }

    /**
     * Branches on the shared playState. When stopped, it starts playing the given path. When
     * paused, it resumes the current audio and ignores path. When playing, it pauses. The listener
     * captures type, so every later callback updates the bar of the section that started playback.
     */
    fun clickPlayVoice(type: Int, path: String) {
        Log.d(TAG, "playVoice===========> playState: $playState")
        // Recording the section before branching is what lets the click guards lock out the other
        // sections.
        clickVoiceType = type
        if (playState == PLAY_STATE_STOP) {
            PlayVoiceUtil.getInstance().play(path, object : OnPlayVoiceListener {
                override fun onPlayStart() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying(type)
                }

                override fun onPlayPause() {
                    playState = PLAY_STATE_PAUSE
                }

                // Each progress tick reasserts PLAYING and refreshes the seekbar.
                override fun onPlaying(curTime: Int, totalTime: Int) {
                    playState = PLAY_STATE_PLAYING
                    updateProgress(type, curTime, totalTime)
                }

                // Returning to STOP reopens every section's button, and the bar is reset to zero
                // with its play icon.
                override fun onPlayStop() {
                    playState = PLAY_STATE_STOP
                    initProgress(type)
                    setStop(type)
                }

                override fun onPlayResume() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying(type)
                }

                // An error is treated exactly like a stop, so a failed file does not leave the
                // buttons locked.
                override fun onPlayError() {
                    playState = PLAY_STATE_STOP
                    initProgress(type)
                    setStop(type)
                }
            })
            // The pause icon is shown at once, before the player reports onPlayStart.
            setPlaying(type)
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying(type)
        } else if (playState == PLAY_STATE_PLAYING) {
            // playState becomes PAUSE only when the player calls onPlayPause; this branch changes
            // just the icon.
            PlayVoiceUtil.getInstance().pause()
            setStop(type)
        }
    }

    /**
     * Shows the pause icon on the chosen bar; setStop below restores the play icon. Any other type
     * value changes nothing.
     */
    private fun setPlaying(type: Int) {
        when (type) {
            VOICE_SINGLE_SYLLABLE ->
                binding.includePlaySingleSyllable.imgPlayState.setImageResource(
                    R.drawable.icon_voice_pause
                )
            VOICE_MULTI_SYLLABLE ->
                binding.includePlayMultiSyllable.imgPlayState.setImageResource(
                    R.drawable.icon_voice_pause
                )
            VOICE_ESSAY ->
                binding.includePlayEssay.imgPlayState.setImageResource(
                    R.drawable.icon_voice_pause
                )
        }
    }

    private fun setStop(type: Int) {
        when (type) {
            VOICE_SINGLE_SYLLABLE ->
                binding.includePlaySingleSyllable.imgPlayState.setImageResource(
                    R.drawable.icon_voice_play
                )
            VOICE_MULTI_SYLLABLE ->
                binding.includePlayMultiSyllable.imgPlayState.setImageResource(
                    R.drawable.icon_voice_play
                )
            VOICE_ESSAY ->
                binding.includePlayEssay.imgPlayState.setImageResource(
                    R.drawable.icon_voice_play
                )
        }
    }

    private fun updateProgress(type: Int, curTime: Int, totalTime: Int) {
        // This is the elapsed share as a percentage; for example, curTime 1500 and totalTime 6000
        // give 25.0, shown as 25. With totalTime 0 the float division gives NaN or infinity, which
        // toInt turns into 0 or Int.MAX_VALUE.
        val progress = curTime * 100.0f / totalTime
        when (type) {
            VOICE_SINGLE_SYLLABLE -> {
                binding.includePlaySingleSyllable.apply {
                    // The total time label is rewritten on every tick from the player's reported
                    // total.
                    tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
                    seekbar.progress = progress.toInt()
                }
            }
            VOICE_MULTI_SYLLABLE -> {
                binding.includePlayMultiSyllable.apply {
                    tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
                    seekbar.progress = progress.toInt()
                }
            }
            VOICE_ESSAY -> {
                binding.includePlayEssay.apply {
                    tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
                    seekbar.progress = progress.toInt()
                }
            }
        }
    }

    /**
     * Only the seekbar is reset; the total time label keeps its last value.
     */
    private fun initProgress(type: Int) {
        when (type) {
            VOICE_SINGLE_SYLLABLE -> binding.includePlaySingleSyllable.seekbar.progress = 0
            VOICE_MULTI_SYLLABLE -> binding.includePlayMultiSyllable.seekbar.progress = 0
            VOICE_ESSAY -> binding.includePlayEssay.seekbar.progress = 0
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player so playback does not outlive the screen.
        PlayVoiceUtil.getInstance().release()
    }

    companion object {
        fun toActivity(context: Context, id: String) {
            val intent = Intent(context, TestRecordResultActivity::class.java)
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The key must match the one initData reads.
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
