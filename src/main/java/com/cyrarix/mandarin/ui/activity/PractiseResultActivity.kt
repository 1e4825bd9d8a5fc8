/*
 * Shows the outcome of a pronunciation evaluation: the total and partial scores, a grid of
 * per-syllable or per-word results, and a player for the recorded voice. A caller starts it
 * through one of the two companion functions, which put the result, a list and, for words, a mode
 * flag into the intent. initData copies those extras into fields, and initView reads them to fill
 * the header and pick the adapter, so initData has to run first. clickPlayVoice drives the shared
 * PlayVoiceUtil instance, and the listener callbacks keep playState and the play bar in step with
 * the player. onDestroy releases the player and, when the screen is finishing, deletes the
 * recording.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.data.model.WordResult
import com.cyrarix.mandarin.databinding.ActivityPractiseResultBinding
import com.cyrarix.mandarin.ui.adapter.MultiSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.SingleSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.utils.FileUtil
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.UserInfoUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil

class PractiseResultActivity :BaseActivity<ActivityPractiseResultBinding>() {
    override val layoutId: Int = R.layout.activity_practise_result
    /**
     * playState starts at 0, the same as PLAY_STATE_STOP, so the first tap starts playback instead
     * of resuming.
     */
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    private var PLAY_STATE_STOP: Int = 0

    private var evaluateResult : EvaluateResult?=null
    private var playState = 0

    private var syllablelist: ArrayList<SyllableResult>? = null
    private var wordlist : ArrayList<WordResult>? = null
    private var evaluateType = 0

    companion object {
        /**
         * No evaluateType extra is put here, so the receiver falls back to 0, which is syllable
         * mode.
         */
        fun toActivityWithSyllable(context: Context, result: EvaluateResult?, list: ArrayList<SyllableResult>) {
            val intent = Intent(context, PractiseResultActivity::class.java)
            // With SINGLE_TOP, if this activity is already on top of the task, the intent goes to
            // that instance instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("evaluateResult", result)
            intent.putParcelableArrayListExtra("syllable_data",list)
            context.startActivity(intent)
        }
        fun toActivityWithWord(context: Context, result: EvaluateResult?, list: ArrayList<WordResult>) {
            val intent = Intent(context, PractiseResultActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("evaluateResult", result)
            intent.putExtra("evaluateType", 1)
            intent.putParcelableArrayListExtra("word_data",list)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Each starter fills only one of these lists; the other stays null.
        syllablelist = intent.getParcelableArrayListExtra("syllable_data")
        wordlist = intent.getParcelableArrayListExtra("word_data")
        evaluateResult = intent.getParcelableExtra("evaluateResult")
        evaluateType = intent.getIntExtra("evaluateType",0)
        Log.e(TAG,"initData==================> evaluateResult: $evaluateResult evaluateType: $evaluateType")
    }

    override fun initView() {
        initTitle("")
        // Any value other than 0 or 1 leaves both the mode label and the result grid empty.
        when(evaluateType){
            0->{
                binding.tvPractiseType.text = "读单音节字"
            }
            1->{
                binding.tvPractiseType.text = "读多音节字"
            }
        }
        binding.includePractiseResultHead.tvUserName.text = UserInfoUtil.getUserName()
        binding.includePractiseResultHead.imgUserHead.setImageResource(UserInfoUtil.getHeadImageIcon())
        // The result must be non-null here, or the !! throws. "%.1f" rounds to one decimal, so
        // 87.46 shows as 87.5, with the separator taken from the default locale.
        binding.includePractiseResultHead.tvScore.text = String.format("%.1f",evaluateResult!!.total_score)
        binding.includePractiseResultHead.tvPhoneScore.text = String.format("%.1f",evaluateResult!!.phone_score)
        binding.includePractiseResultHead.tvStoneScore.text = String.format("%.1f",evaluateResult!!.tone_score)
        binding.includePractiseResultHead.tvFluencyScore.text = String.format("%.1f",evaluateResult!!.fluency_score)
        binding.includePractiseResultHead.tvIntegrityScore.text = String.format("%.1f",evaluateResult!!.integrity_score)

        binding.includePractiseResultBottomPlay.imgPlayState.setOnClickListener { clickPlayVoice() }

        binding.includePractiseResultHead.tvLevel.text = WordsUtil.getLevelWithScore(evaluateResult!!.total_score)

        when(evaluateType){
            0->{
                initRVSyllable()
            }
            1->{
                initRVWord()
            }
        }
    }



    private fun initRVSyllable(){
        val adapter = SingleSyllableResultAdapter()
        adapter.setNewInstance(syllablelist)
        // Single syllables are laid out eight to a row, while words get four columns in
        // initRVWord.
        val manager = GridLayoutManager(this, 8)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }
    private fun initRVWord(){
        val adapter = MultiSyllableResultAdapter()
        adapter.setNewInstance(wordlist)
        val manager = GridLayoutManager(this, 4)
        binding.rvContent.layoutManager = manager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }



    // Starts playback when stopped, resumes when paused, pauses when playing
    fun clickPlayVoice() {
        Log.d(TAG, "playVoice===========> playState: $playState")
        // The button cycles through three states: stopped starts a new playback, paused resumes,
        // and playing pauses.
        if (playState == PLAY_STATE_STOP) {
            // playState changes only when the player reports back through these callbacks, not
            // when the button is tapped.
            PlayVoiceUtil.getInstance().play(evaluateResult!!.voicePath, object : OnPlayVoiceListener {
                override fun onPlayStart() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying()
                }

                override fun onPlayPause() {
                    playState = PLAY_STATE_PAUSE
                }

                override fun onPlaying(curTime: Int, totalTime: Int) {
                    playState = PLAY_STATE_PLAYING
                    updateProgress(curTime, totalTime)
                }

                override fun onPlayStop() {
                    playState = PLAY_STATE_STOP
                    initProgress()
                    setStop()
                }

                override fun onPlayResume() {
                    playState = PLAY_STATE_PLAYING
                    setPlaying()
                }

                override fun onPlayError() {
                    playState = PLAY_STATE_STOP
                    initProgress()
                    setStop()
                }
            })
            // The pause icon is shown at once, before onPlayStart confirms that playback began.
            setPlaying()
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying()
        } else if (playState == PLAY_STATE_PLAYING) {
            PlayVoiceUtil.getInstance().pause()
            // The play icon is shown right away, but playState becomes PLAY_STATE_PAUSE only once
            // onPlayPause is delivered.
            setStop()
        }
    }


    private fun setPlaying() {
        binding.includePractiseResultBottomPlay.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
    }
    private fun setStop() {
        binding.includePractiseResultBottomPlay.imgPlayState.setImageResource(R.drawable.icon_voice_play)
    }
    private fun updateProgress(curTime: Int, totalTime: Int) {
        binding.includePractiseResultBottomPlay.tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
        // The seek bar shows a percentage: at 1500 of 6000 it computes 1500 × 100 / 6000 = 25.
        binding.includePractiseResultBottomPlay.seekbar.progress = ((curTime.toFloat() * 100) / totalTime).toInt()
    }
    private fun initProgress() {
        binding.includePractiseResultBottomPlay.seekbar.progress = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released on every destroy, both when the screen finishes and when it is
        // recreated.
        PlayVoiceUtil.getInstance().release()
        // The player is released before its recording is deleted. After this screen closes the
        // voice can no longer be replayed; a screen recreated after a configuration change keeps
        // it.
        if (!isFinishing) return
        FileUtil.deleteFile(evaluateResult!!.voicePath)
    }
}
