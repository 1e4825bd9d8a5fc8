/*
 * Shows the outcome of an essay-reading evaluation: the overall and per-category scores, a grid of
 * per-syllable results and playback of the user's recording. toActivityWithEssay packs the
 * EvaluateResult and the syllable list into Intent extras, and initData reads them back under the
 * same keys before initView fills the views from them. Taps on the play button move a three-state
 * field between stop, playing and pause, and the player's listener callbacks update the same
 * field. onDestroy releases the shared player and deletes the recording only when the screen is
 * finishing.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.EvaluateResult
import com.cyrarix.mandarin.data.model.SyllableResult
import com.cyrarix.mandarin.databinding.ActivityPractiseEssayResultBinding
import com.cyrarix.mandarin.ui.adapter.SingleSyllableResultAdapter
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.utils.FileUtil
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.UserInfoUtil
import com.cyrarix.mandarin.utils.WordsUtil
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil

class PractiseEssayResultActivity :
    BaseActivity<ActivityPractiseEssayResultBinding>() {

    override val layoutId: Int = R.layout.activity_practise_essay_result
    /**
     * Both fields stay null until initData runs; initView dereferences evaluateResult with !!, so
     * a launch without the "evaluateResult" extra throws there.
     */
    private var syllablelist: java.util.ArrayList<SyllableResult>? = null
    private var evaluateResult: EvaluateResult? = null

    override fun initData() {
        syllablelist = intent.getParcelableArrayListExtra("essay_data")
        evaluateResult = intent.getParcelableExtra<EvaluateResult>("evaluateResult")
    }

    companion object {
        fun toActivityWithEssay(
            context: Context,
            result: EvaluateResult?,
            list: java.util.ArrayList<SyllableResult>
        ) {
            val intent = Intent(context, PractiseEssayResultActivity::class.java)
            // If this screen is already on top of the task, SINGLE_TOP reuses that instance, so
            // the new extras go to onNewIntent rather than through initData.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("evaluateResult", result)
            intent.putParcelableArrayListExtra("essay_data", list)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        initTitle("")
        binding.tvPractiseType.text = "短文朗读"
        binding.includePractiseResultHead.layoutFluencyScore.visibility = View.VISIBLE
        binding.includePractiseResultHead.layoutIntegrityScore.visibility = View.VISIBLE
        binding.includePractiseResultHead.tvUserName.text = UserInfoUtil.getUserName()
        binding.includePractiseResultHead.imgUserHead.setImageResource(UserInfoUtil.getHeadImageIcon())
        // Each score is shown with one decimal in the default locale; for example, 87.34 is shown
        // as "87.3".
        binding.includePractiseResultHead.tvScore.text = String.format("%.1f", evaluateResult!!.total_score)
        binding.includePractiseResultHead.tvPhoneScore.text = String.format("%.1f", evaluateResult!!.phone_score)
        binding.includePractiseResultHead.tvStoneScore.text = String.format("%.1f", evaluateResult!!.tone_score)
        binding.includePractiseResultHead.tvFluencyScore.text = String.format("%.1f", evaluateResult!!.fluency_score)
        binding.includePractiseResultHead.tvIntegrityScore.text = String.format("%.1f", evaluateResult!!.integrity_score)
        binding.includePractiseResultBottomPlay.imgPlayState.setOnClickListener { clickPlayVoice() }
        // The level text is looked up from the total score alone, not from the sub-scores.
        binding.includePractiseResultHead.tvLevel.text = WordsUtil.getLevelWithScore(evaluateResult!!.total_score)
        initRVEssay()
    }

    private fun initRVEssay() {
        val adapter = SingleSyllableResultAdapter()
        adapter.setNewInstance(syllablelist)
        // Syllable results wrap eight to a row.
        val layoutManager = GridLayoutManager(this, 8)
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.adapter = adapter
        binding.rvContent.addItemDecoration(MyDividerItemDecoration())
    }

    private val PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2

    /**
     * Starts as stop, so the first tap begins playback from the start of the recording.
     */
    private var playState = PLAY_STATE_STOP

    fun clickPlayVoice() {
        Log.d(TAG, "playVoice===========> playState: $playState")

        if (playState == PLAY_STATE_STOP) {
            // After play is called, the listener callbacks change playState as the player reports
            // events, so the state can change between taps without any user action.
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

                // A natural stop or an error both reset the progress bar and the icon, so the next
                // tap plays the recording again from its start.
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

            // The pause icon is set right away rather than waiting for onPlayStart, so the button
            // responds as soon as it is tapped.
            setPlaying()
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying()
        } else if (playState == PLAY_STATE_PLAYING) {
            // Pausing switches the button to the play icon, but playState becomes pause only when
            // onPlayPause arrives, so the next tap resumes the recording instead of restarting it.
            PlayVoiceUtil.getInstance().pause()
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
        // The seek bar holds a percentage computed in float; for example, 1500 of 6000 gives 25.
        binding.includePractiseResultBottomPlay.seekbar.progress = (curTime * 100.0f / totalTime).toInt()
    }

    private fun initProgress() {
        binding.includePractiseResultBottomPlay.seekbar.progress = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player comes from a shared instance, so releasing it here also ends any playback
        // this screen started.
        PlayVoiceUtil.getInstance().release()
        // Release the player first so it stops reading the recording, then delete it once the
        // screen finishes (a screen recreated after a configuration change still plays it).
        if (!isFinishing) return
        FileUtil.deleteFile(evaluateResult!!.voicePath)
    }
}
