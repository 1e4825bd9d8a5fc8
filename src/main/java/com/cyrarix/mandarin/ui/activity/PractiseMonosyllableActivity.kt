/*
 * Shows a grid of single syllables for one practice set, lets the user switch sets from a menu
 * dialog, toggle pinyin and play the set's audio, and then opens the test page. initView wires the
 * listeners, builds the grid and registers the LiveData observers, then asks the view model for
 * the menu and for the syllables of selectIndex. Results from both observers are gathered into
 * monosyllableBean, which is handed to PractiseMonosyllable2Activity. Playback state is kept here
 * and updated by PlayVoiceUtil callbacks. Reaching the test page goes through a VIP or payment
 * check and then a permission request.
 */
package com.cyrarix.mandarin.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.constants.ResourceWordUtils
import com.cyrarix.mandarin.data.model.MonosyllableBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityPractiseSinglesyllableBinding
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.adapter.SingleSyllAdapter
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.cyrarix.mandarin.ui.adapter.divider.MyDividerItemDecoration
import com.cyrarix.mandarin.ui.dialog.OpenVipDialog
import com.cyrarix.mandarin.ui.dialog.SelectMenuDialog
import com.cyrarix.mandarin.utils.MyPermissionUtils
import com.cyrarix.mandarin.utils.TimeUtil
import com.cyrarix.mandarin.utils.VipUtils
import com.cyrarix.mandarin.utils.media.OnPlayVoiceListener
import com.cyrarix.mandarin.utils.media.PlayVoiceUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory

/**
 * 单音节练习--第一页
 */
class PractiseMonosyllableActivity :
    BaseActivity<ActivityPractiseSinglesyllableBinding>() {
    override val layoutId = R.layout.activity_practise_singlesyllable
    private lateinit var adapter: SingleSyllAdapter
    /**
     * The three play states are 1 for playing, 2 for paused and 0 for stopped; clickPlayVoice
     * branches on them, and playState starts as stopped.
     */
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    private var PLAY_STATE_STOP = 0
    private var playState = PLAY_STATE_STOP
    /**
     * Replaced on every successful syllable load, and passed to PlayVoiceUtil.play only when a
     * click comes while playback is stopped.
     */
    private var selectAudioUrl: String? = null  //选中的音频地址
    /**
     * Starts true and is flipped by togglePinyin, which pushes it to the adapter.
     */
    private var showPinyin = true
    /**
     * Index of the chosen menu entry. It is 0 until the user picks one, is used for every syllable
     * load and is passed to the test page.
     */
    var selectIndex = 0
    /**
     * Rebuilt by the menu observer and handed to a new SelectMenuDialog on each toolbar tap, so it
     * is empty until the menu load succeeds.
     */
    private var menuList = mutableListOf<PractiseMenuBean>()
    /**
     * Collects the title from the menu, and the syllables and voice URL from the syllable load;
     * this same instance goes to the test page.
     */
    var monosyllableBean = MonosyllableBean(null, null, null)

    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        )[IndexViewModel::class.java]
    }

    companion object {
        /**
         * With SINGLE_TOP, no second instance is created when this page is already on top of the
         * stack.
         */
        fun toActivity(context: Context) {
            val intent = Intent(context, PractiseMonosyllableActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * initRV must run before initObserve because the syllable observer uses the lateinit adapter.
     * Observers are registered before the two loads are started so that their results are
     * received.
     */
    override fun initView() {
        binding.includePagePractiseBottomControl.layoutTogglePinyin.setOnClickListener {
            togglePinyin()
        }
        binding.includePagePractiseBottomControl.imgPlayState.setOnClickListener {
            clickPlayVoice()
        }
        binding.includePagePractiseBottomControl.layoutStartTest.setOnClickListener {
            startTest()
        }

        binding.includeToolbar.imgRight.visibility = View.VISIBLE
        binding.includeToolbar.imgRight.setOnClickListener {
            val dialog = SelectMenuDialog()
            dialog.setData(menuList)
            dialog.setClickListener(object : SelectMenuDialog.OnClickListener {
                override fun onClickItem(item: PractiseMenuBean) {
                    // Both handlers stop the current audio before switching sets. The title
                    // changes at once, while the grid and audio URL change only when monosyllData
                    // emits.
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title)
                    monosyllableBean.title = item.title!!
                    selectIndex = item.index
                    viewModel.monosyllableLoad(item.index)
                }

                override fun onClickRandom(item: PractiseMenuBean) {
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title)
                    monosyllableBean.title = item.title!!
                    selectIndex = item.index
                    viewModel.monosyllableLoad(item.index)
                }
            })
            dialog.show(supportFragmentManager, "")
        }
        initRV()
        initObserve()
        viewModel.monosyllableLoadMenu()
        viewModel.monosyllableLoad(selectIndex)
    }

    private fun initRV() {
        adapter = SingleSyllAdapter()
        // The grid has eight syllables per row.
        val manager = GridLayoutManager(this, 8)
        binding.rvSyll.setLayoutManager(manager)
        binding.rvSyll.adapter = adapter
        binding.rvSyll.addItemDecoration(MyDividerItemDecoration())
    }

    override fun initData() {

    }

    private fun initObserve() {
        // On success the syllables are registered with ResourceWordUtils and copied into
        // monosyllableBean, and the set's voice URL becomes the audio for the play button. A
        // failed result leaves the previous grid and audio in place.
        viewModel.monosyllData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    ResourceWordUtils.initMonosyllable(data.monosyllableBeans)
                }
                monosyllableBean.monosyllableBeans = it.data!!.monosyllableBeans
                monosyllableBean.voiceUrl = it.data!!.voiceUrl
                selectAudioUrl = monosyllableBean.voiceUrl
                //刷新音节
                adapter.setNewInstance(monosyllableBean.monosyllableBeans?.toMutableList())
            }
        }

        // The first entry becomes the default title, so an empty list throws. Each successful
        // emission replaces menuList's entries.
        viewModel.monosyllListData.observe(this) {
            if (it.isSuccess) {
                val list = it.data
                initTitle(list[0].name)
                monosyllableBean.title = list[0].name
                menuList.clear()
                for (bean in list) {
                    // Each menu entry keeps its index, which monosyllableLoad is later called
                    // with, and its score for display in the dialog.
                    val menuBean = PractiseMenuBean()
                    menuBean.title = bean.name
                    menuBean.index = bean.index
                    menuBean.score = bean.score
                    menuList.add(menuBean)
                }
            }
        }
    }


    /**
     * The label always offers the opposite action: while pinyin is shown it offers to close
     * pinyin, and while hidden it offers to open it.
     */
    private fun togglePinyin() {
        showPinyin = !showPinyin
        adapter.showPinyin(showPinyin)
        if (showPinyin) {
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_hide)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "关闭拼音"
        } else {
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_show)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "打开拼音"
        }
    }

    /**
     * A VIP goes straight to nextPage. Anyone else sees OpenVipDialog, whose click starts payment,
     * and nextPage runs only from the payment success callback.
     */
    private fun startTest() {
        //判断是不是VIP
        if (!VipUtils.isVip()) {
            //弹出弹窗提示开通会员
            val dialog = OpenVipDialog()
            dialog.setClickListener {
                val payfrom = PayFromEnum("单音节练习页面", "单音节练习页面点击测试")
                PayUtils.getInstance().startPay(
                    this,
                    payfrom,
                    object : PayUtils.OnPayCallBack() {
                        override fun onPaySuccess() {
                            nextPage()
                        }
                    })
            }
            dialog.show(supportFragmentManager, "OpenVipDialog")
        } else {
            //是VIP
            nextPage()
        }
    }

    private fun nextPage() {
        // The test page reads the syllables, so nothing opens until they have loaded.
        monosyllableBean.monosyllableBeans ?: return
        // Recording and storage permissions are both requested, and if they are refused nothing
        // happens. Once granted, the player is released so this page's audio does not keep
        // playing, and then the test page opens with the current index and bean.
        MyPermissionUtils.requestPermission(
            this,
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { granted ->
            if (!granted) return@requestPermission
            PlayVoiceUtil.getInstance().release()
            PractiseMonosyllable2Activity.toActivity(this, selectIndex, monosyllableBean)
        }
    }

    /**
     * The state machine runs like this. From stopped, a click plays selectAudioUrl; from paused,
     * it resumes; from playing, it pauses. For example, a first click starts playback and
     * onPlayStart sets playing, a second click pauses it and onPlayPause sets paused, and a third
     * click resumes. The icon is changed right away, and the callbacks correct it later.
     */
    private fun clickPlayVoice() {
        Log.d(TAG, "playVoice===========> playState: $playState")
        when (playState) {
            PLAY_STATE_STOP -> {
                PlayVoiceUtil.getInstance()
                    .play(selectAudioUrl, object : OnPlayVoiceListener {
                        override fun onPlayStart() {
                            playState = PLAY_STATE_PLAYING
                            setPlaying()
                        }

                        override fun onPlayPause() {
                            playState = PLAY_STATE_PAUSE
                        }

                        // Fires repeatedly during playback, keeping the state at playing and
                        // refreshing the time labels and seekbar.
                        override fun onPlaying(curTime: Int, totalTime: Int) {
                            playState = PLAY_STATE_PLAYING
                            updateProgress(curTime, totalTime)
                        }

                        // Stop and error both return to stopped, so the next click starts the
                        // audio again from its URL.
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
                // The pause icon is shown straight away, before onPlayStart confirms that playback
                // has begun.
                setPlaying()
            }

            PLAY_STATE_PAUSE -> {
                PlayVoiceUtil.getInstance().resume()
                setPlaying()
            }

            PLAY_STATE_PLAYING -> {
                PlayVoiceUtil.getInstance().pause()
                setStop()
            }
        }
    }

    private fun setPlaying() {
        binding.includePagePractiseBottomControl.imgPlayState.setImageResource(R.drawable.icon_voice_pause)
    }

    private fun setStop() {
        binding.includePagePractiseBottomControl.imgPlayState.setImageResource(R.drawable.icon_voice_play)
    }

    /**
     * The seekbar holds a percentage. For example, curTime 45 with totalTime 180 gives 45 × 100 /
     * 180 = 25.
     */
    private fun updateProgress(curTime: Int, totalTime: Int) {
        binding.includePagePractiseBottomControl.tvCurTime.text = TimeUtil.formatTimeMMss(curTime)
        binding.includePagePractiseBottomControl.tvTotalTime.text =
            TimeUtil.formatTimeMMss(totalTime)
        binding.includePagePractiseBottomControl.seekbar.progress =
            (curTime * 100f / totalTime).toInt()
    }

    /**
     * Only the current time and the seekbar are reset; the total time label keeps its last value.
     */
    private fun initProgress() {
        binding.includePagePractiseBottomControl.tvCurTime.text = TimeUtil.formatTimeMMss(0)
        binding.includePagePractiseBottomControl.seekbar.progress = 0
    }

    /**
     * Releases the shared player so that audio stops when the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayVoiceUtil.getInstance().release()
    }

}
