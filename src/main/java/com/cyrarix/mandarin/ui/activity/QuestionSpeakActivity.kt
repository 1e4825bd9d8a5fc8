/*
 * Shows one speaking-topic text with its advice and reads the text aloud through the TTS engine.
 * The topic list and start position come in as intent extras and become menu entries. The position
 * goes to the view model, and its LiveData result fills the text views and speakText. The play
 * button checks VIP status first, then drives a stop/playing/pause state that the TTS callbacks
 * confirm, while the bottom control mirrors it.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.QuestionSpeakListBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityQuestionSpeakBinding
import com.cyrarix.mandarin.ifly.OnTtsCallback
import com.cyrarix.mandarin.ifly.TtsUtil
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.ui.dialog.SelectMenuDialog
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory

class QuestionSpeakActivity : BaseActivity<ActivityQuestionSpeakBinding>() {

    /**
     * Play states; a click only requests a change, and playState is mostly set inside the TTS
     * callbacks.
     */
    private val PLAY_STATE_STOP: Int = 0
    private val PLAY_STATE_PLAYING: Int = 1
    private val PLAY_STATE_PAUSE: Int = 2
    private var playState = PLAY_STATE_STOP

    private var questionSpeakList: MutableList<QuestionSpeakListBean>? = null
    /**
     * Used both as the menuList index for the title and as the argument to questionLoad.
     */
    var selectIndex = 0
    private var menuList = mutableListOf<PractiseMenuBean>()

    // Text handed to the TTS engine
    private var speakText = ""
    /**
     * Built on first access with a factory wrapping the shared repository.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(
                DataRepository.getInstance(NetworkClient.getInstance())
            )
        )[IndexViewModel::class.java]
    }

    companion object {
        /**
         * Packs the list as a Parcelable array-list extra plus the start position; initData reads
         * both back under the same keys.
         */
        fun toActivity(
            context: Context,
            index: Int,
            questionSpeakList: ArrayList<QuestionSpeakListBean>
        ) {
            val intent = Intent(context, QuestionSpeakActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("questionSpeakList", questionSpeakList)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_question_speak
    }

    override fun initData() {
        // Missing extras make a !! throw, which is caught, leaving questionSpeakList null,
        // menuList empty and selectIndex at 0; the observer's try block then absorbs the failed
        // title lookup.
        try {
            questionSpeakList =
                intent?.extras!!.getParcelableArrayList<QuestionSpeakListBean>("questionSpeakList")
            selectIndex = intent!!.extras!!.getInt("index")
            questionSpeakList!!.forEach {
                // One menu entry per topic, in list order, so menuList positions match the
                // positions the list screen passes in.
                menuList.add(PractiseMenuBean(it.title, it.index, null))
            }
        } catch (e: Exception) {

        }
    }

    override fun initView() {
        binding.includeQuestionSpeakBottomControl.imgPlayState.setOnClickListener {
            // Non-VIP users must pay first; playback starts only from onPaySuccess, and other
            // payment outcomes do nothing here.
            if (!VipUtils.isVip()) {
                val pfe = PayFromEnum("命题说话播放付费", "命题说话播放付费")
                PayUtils.getInstance().startPay(
                    this@QuestionSpeakActivity, pfe,
                    object : PayUtils.OnPayCallBack() {
                        override fun onPaySuccess() {
                            clickPlayVoice()
                        }
                    })
            } else {
                clickPlayVoice()
            }
        }
        initMenuDialog()

        initObserve()
        viewModel.questionLoad(selectIndex)
    }

    private fun initMenuDialog() {
        binding.includeToolbar.imgRight.visibility = View.VISIBLE
        binding.includeToolbar.imgRight.setOnClickListener {
            // Both dialog callbacks do the same work: stop current speech, retitle, store the
            // chosen item's index and reload that topic.
            SelectMenuDialog().apply {
                setData(menuList)
                setClickListener(object : SelectMenuDialog.OnClickListener {
                    override fun onClickItem(item: PractiseMenuBean) {
                        TtsUtil.getInstance().stopSpeak()
                        initTitle(item.title)
                        selectIndex = item.index
                        viewModel.questionLoad(selectIndex)
                    }

                    override fun onClickRandom(item: PractiseMenuBean) {
                        TtsUtil.getInstance().stopSpeak()
                        initTitle(item.title)
                        selectIndex = item.index
                        viewModel.questionLoad(selectIndex)
                    }
                })
            }.show(this.supportFragmentManager, "")
        }
    }

    fun initObserve() {
        // Failed results are ignored, leaving the previous text on screen.
        viewModel.questionSpeakdata.observe(this) {
            when (it.isSuccess()) {
                true -> {
                    try {
                        initTitle(menuList[selectIndex].title)
                        // Strips the bracket-and-quote wrapper, replaces U+00A5 with two
                        // ideographic spaces and turns literal backslash-n pairs into line breaks;
                        // null content makes !! throw, caught below, so nothing changes.
                        val data = it.data?.questionBean?.content!!
                            .replace("[\"", "")
                            .replace("\"]", "")
                            .replace("\u00a5", "\u3000\u3000")
                            .replace("\\n", "\n")
                        speakText = data
                        binding.tvContent.text = data
                        binding.tvAdviseContent.text = it.data?.questionBean?.advice
                    } catch (e: Exception) {

                    }
                }
                false -> {}
            }
        }
    }

    fun clickPlayVoice() {
        Log.d(TAG, "playVoice===========> playState: " + playState)
        // Stop starts from the beginning, pause resumes, and playing pauses; that branch shows the
        // play icon, and playState becomes PAUSE only when onPlayPause fires.
        if (playState == PLAY_STATE_STOP) {
            startPlay()
        } else if (playState == PLAY_STATE_PAUSE) {
            TtsUtil.getInstance().resumeSpeak()
            setPlaying()
        } else if (playState == PLAY_STATE_PLAYING) {
            TtsUtil.getInstance().pauseSpeak()
            setStop()
        }
    }

    private fun startPlay() {
        // The pause icon appears at once, but playState stays STOP until onPlayStart arrives.
        setPlaying()
        TtsUtil.getInstance().startPlay(this, speakText, object : OnTtsCallback {
            override fun onPlayStart() {
                playState = PLAY_STATE_PLAYING
                setPlaying()
            }

            override fun onPlaying(progress: Int, curTime: Int) {
                playState = PLAY_STATE_PLAYING
                // progress goes straight to the seek bar; curTime is taken as seconds, so 75
                // becomes 75000 ms for the formatter.
                updateProgress(progress, curTime)
            }

            override fun onPlayPause() {
                playState = PLAY_STATE_PAUSE
            }

            override fun onPlayResume() {
                playState = PLAY_STATE_PLAYING
                setPlaying()
            }

            override fun onPlayStop() {
                playState = PLAY_STATE_STOP
                // Resets time and seek bar to zero so the next play starts from a clean display.
                initProgress()
                setStop();
            }
        });
    }

    private fun setPlaying() {
        binding.includeQuestionSpeakBottomControl.imgPlayState
            .setImageResource(R.drawable.icon_voice_pause)
    }

    private fun setStop() {
        binding.includeQuestionSpeakBottomControl.imgPlayState
            .setImageResource(R.drawable.icon_voice_play)
    }

    private fun updateProgress(progress: Int, curTime: Int) {
        binding.includeQuestionSpeakBottomControl.tvCurTime
            .setText(TimeUtil.formatTimeMMss(curTime * 1000L))
        binding.includeQuestionSpeakBottomControl.seekbar
            .setProgress(progress)
    }

    private fun initProgress() {
        binding.includeQuestionSpeakBottomControl.tvCurTime
            .setText(TimeUtil.formatTimeMMss(0L))
        binding.includeQuestionSpeakBottomControl.seekbar
            .setProgress(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared TTS instance so speech does not continue after this screen is gone.
        TtsUtil.getInstance().stopSpeak();
    }
}
