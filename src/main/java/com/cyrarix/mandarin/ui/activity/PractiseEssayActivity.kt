/*
 * Shows a short passage for read-along practice and lets the user play its recording or move on to
 * a recorded test. The launch intent supplies the passage index and the menu list. The view model
 * loads the passage, and the observer then fills the pinyin view with one character per entry,
 * stores the audio URL and fills the shared essayBean. The play button reads playState, while
 * callbacks from the PlayVoiceUtil singleton write it, so the button and the player's events
 * together drive that one field.
 */
package com.cyrarix.mandarin.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.EssayBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityPractiseEssayBinding
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.ui.dialog.SelectMenuDialog
import com.cyrarix.mandarin.utils.MyPermissionUtils
import com.cyrarix.mandarin.utils.TimeUtil.formatTimeMMss
import com.cyrarix.mandarin.utils.ViewUtils
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PinyinBean
import com.yb.lib.pinyin.PinYinTextView.PinyinBean.create

/**
 * 短文跟读练习
 */
class PractiseEssayActivity : BaseActivity<ActivityPractiseEssayBinding>() {

    /**
     * Filled only from the intent, and every use applies !!, so launching without "menuList"
     * crashes on first use; toActivity always supplies it.
     */
    private var menuList: List<PractiseMenuBean>? = null
    /**
     * Set only when a passage loads successfully; before that, tapping play hands null to the
     * player.
     */
    private var selectAudioUrl: String? = null
    /**
     * Used both as the id sent to shortSentenceLoad and as a position in menuList, so each menu
     * item's index must equal its position in the list.
     */
    private var selectIndex = 0

    /**
     * 播放状态
     */
    private var playState = 0
    /**
     * STOP starts a new playback, PAUSE resumes and PLAYING pauses; see clickPlayVoice.
     */
    private val PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2

    /**
     * Starts true to match the TYPE_PINYIN_AND_TEXT draw type that each load sets.
     */
    private var showPinyin = true

    /**
     * Passed whole to the test screen; this screen sets only title and monosyllableBeans, so the
     * other fields stay null here.
     */
    var essayBean = EssayBean(null, null, null, null, null, null)

    override val layoutId: Int = R.layout.activity_practise_essay

    override fun initData() {
        // Falls back to 0, the first passage, when the extra is missing.
        selectIndex = intent.getIntExtra("index", 0)
        menuList = intent.getParcelableArrayListExtra("menuList")
    }

    override fun initView() {
        // The right toolbar icon opens the passage menu set up in initMenuDialog.
        binding.includeToolbar.imgRight.visibility = View.VISIBLE
        binding.includePagePractiseBottomControl.layoutTogglePinyin.setOnClickListener { togglePinyin() }
        binding.includePagePractiseBottomControl.imgPlayState.setOnClickListener { clickPlayVoice() }
        binding.includePagePractiseBottomControl.layoutStartTest.setOnClickListener { startTest() }

        initMenuDialog()
        initObserve()

        // The passage result arrives through the observer registered just above.
        viewModel.shortSentenceLoad(selectIndex)
        viewModel.shortSentenceListLoad()
    }

    private fun initMenuDialog() {
        // A new dialog is built on every tap, filled with the same menuList.
        binding.includeToolbar.imgRight.setOnClickListener {
            val dialog = SelectMenuDialog()
            dialog.setData(menuList!!)
            dialog.setClickListener(object : SelectMenuDialog.OnClickListener {
                override fun onClickItem(item: PractiseMenuBean) {
                    // Stops the current recording so it does not keep playing under the newly
                    // chosen passage.
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title)
                    essayBean.title = item.title
                    // The observer will read menuList[selectIndex] for the title when the load
                    // returns.
                    selectIndex = item.index
                    viewModel.shortSentenceLoad(selectIndex)
                }

                // A random pick is handled exactly like a direct pick; the dialog decides which
                // item it passes.
                override fun onClickRandom(item: PractiseMenuBean) {
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title)
                    essayBean.title = item.title
                    selectIndex = item.index
                    viewModel.shortSentenceLoad(selectIndex)
                }
            })
            dialog.show(supportFragmentManager, "")
        }
        viewModel.shortSentenceLoad(selectIndex)
        viewModel.shortSentenceListLoad()
    }

    private fun togglePinyin() {
        // Only the draw mode and the button change; the loaded characters stay as they are.
        showPinyin = !showPinyin

        if (showPinyin) {
            // The icon and label name the next action, so while pinyin is shown the button offers
            // to close it.
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_hide)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "关闭拼音"
            binding.pinyinTextView.drawType = PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
        } else {
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_show)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "打开拼音"
            binding.pinyinTextView.drawType = PinYinTextView.PIN_YIN_TYPE.TYPE_PLAIN_TEXT
        }
    }

    private fun startTest() {
        // The test screen reads the essay's characters, so nothing opens until they have loaded.
        essayBean.monosyllableBeans ?: return
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // If the user refuses either permission, nothing happens and the user stays on this
        // screen.
        MyPermissionUtils.requestPermission(this, permissions) { granted ->
            if (!granted) return@requestPermission
            // Frees the player before leaving, so the recording does not keep playing under the
            // test screen.
            PlayVoiceUtil.getInstance().release()
            PractiseEssay2Activity.toActivity(this, selectIndex, essayBean)
        }
    }

    /**
     * Created on first use, which comes in initView, with a factory that builds the repository
     * over the NetworkClient singleton.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        )[IndexViewModel::class.java]
    }

    fun initObserve() {
        viewModel.shortSentenceData.observe(this) { res ->
            if (res.isSuccess) {
                initTitle(menuList!![selectIndex].title)
                essayBean.title = menuList!![selectIndex].title
                essayBean.monosyllableBeans = res.data!!.monosyllableBeans
                selectAudioUrl = res.data!!.voiceUrl

                val pinyinBeans = mutableListOf<PinyinBean>()
                val dataList = mutableListOf<EssayBean.DataBean>()
                // Copied into a new list that the loop below reads.
                dataList.addAll(essayBean.monosyllableBeans!!)

                for (dataBean in dataList) {
                    var word = dataBean.word
                    var pinyin = dataBean.pinyin
                    // Only the first character is drawn, for example "你好" becomes "你", while its
                    // pinyin is kept whole.
                    if (word.length > 1) {
                        word = word.substring(0, 1)
                    }
                    // A "$" entry marks a line break, so both the character and its pinyin become
                    // a newline.
                    if (TextUtils.equals("$", word)) {
                        word = "\n"
                        pinyin = "\n"
                    }
                    val pinyinBean = create(word, pinyin, dataBean.tagging)
                    pinyinBeans.add(pinyinBean)
                }
                // Each load resets the view to show pinyin, even if the user had hidden it.
                binding.pinyinTextView.drawType = PinYinTextView.PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
                binding.pinyinTextView.setData(pinyinBeans)
                binding.pinyinTextView.textIndent = 2

                binding.pinyinTextView.setPinyinColor(resources.getColor(R.color.gray_text))
                binding.pinyinTextView.setTextColor(resources.getColor(R.color.black_text_color))
                binding.pinyinTextView.setPinyinTextSize(ViewUtils.sp2px(12F))
                binding.pinyinTextView.setTextSize(ViewUtils.sp2px(16F))

                //各文字间距
                binding.pinyinTextView.setHorizontalSpacing(ViewUtils.dp2px(10F))

                binding.pinyinTextView.setUnderline(true)
                //设置下划线宽度
                binding.pinyinTextView.setUnderlineWidth(15)
                //设置下划线的颜色
                binding.pinyinTextView.setUnderlineColor(resources.getColor(R.color.underline_text_color))
            }
        }
    }

    private fun clickPlayVoice() {
        // Logs the state that the choice below is based on.
        Log.d(TAG, "playVoice===========> playState: $playState")

        // A stopped player starts the whole recording again from selectAudioUrl with a fresh
        // listener.
        if (playState == PLAY_STATE_STOP) {
            PlayVoiceUtil.getInstance()
                .play(selectAudioUrl, object : OnPlayVoiceListener {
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
                        // Stop and error both reset the progress and the icon, so the next tap
                        // starts playback from the beginning.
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
            // The icon switches at once, without waiting for onPlayStart.
            setPlaying()
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying()
        } else if (playState == PLAY_STATE_PLAYING) {
            // playState becomes PAUSE only when the player calls onPlayPause; the icon switches
            // back to play right away.
            PlayVoiceUtil.getInstance().pause()
            setStop()
        }
    }

    private fun setPlaying() {
        binding.includePagePractiseBottomControl.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
    }

    private fun setStop() {
        binding.includePagePractiseBottomControl.imgPlayState.setImageResource(R.drawable.icon_voice_play)
    }

    private fun updateProgress(curTime: Int, totalTime: Int) {
        binding.includePagePractiseBottomControl.tvCurTime.text = formatTimeMMss(curTime)
        binding.includePagePractiseBottomControl.tvTotalTime.text = formatTimeMMss(totalTime)
        // Float division turns the position into a percentage, for example curTime 30 of totalTime
        // 120 gives 25.
        binding.includePagePractiseBottomControl.seekbar.progress = (curTime * 100f / totalTime).toInt()
    }

    private fun initProgress() {
        // Only the current time and the bar are cleared; the total time from the last update stays
        // shown.
        binding.includePagePractiseBottomControl.tvCurTime.text = formatTimeMMss(0)
        binding.includePagePractiseBottomControl.seekbar.progress = 0
    }

    companion object {
        fun toActivity(context: Context, index: Int, menuList: ArrayList<PractiseMenuBean>) {
            val intent = Intent(context, PractiseEssayActivity::class.java)
            // SINGLE_TOP reuses an instance that is already on top of the stack instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("index", index)
            intent.putParcelableArrayListExtra( "menuList", menuList)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player so no recording outlives this screen.
        PlayVoiceUtil.getInstance().release()
    }
}
