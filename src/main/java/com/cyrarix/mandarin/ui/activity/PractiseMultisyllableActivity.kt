/*
 * Shows one multisyllable practice group as a grid of syllables and lets the learner switch
 * groups, play the group's audio, toggle pinyin and move on to a recorded test. initView wires the
 * toolbar and bottom controls, then registers the observers on the view model's two LiveData
 * streams before requesting both loads. The list stream fills menuList and sets the title. The
 * group stream fills the shared multisyllableBean and selectAudioUrl, which the play button and
 * the test page both read. Playback state lives in playState and is changed only by the play
 * button and the player's listener callbacks.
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
import com.cyrarix.mandarin.data.model.MultisyllableBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityPractiseMultisyllableBinding
import com.cyrarix.mandarin.paymodule.PayFromEnum
import com.cyrarix.mandarin.paymodule.PayUtils
import com.cyrarix.mandarin.ui.adapter.MultiSyllAdapter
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

class PractiseMultisyllableActivity : BaseActivity<ActivityPractiseMultisyllableBinding>() {

    private var PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    /**
     * Holds one of the three PLAY_STATE values and starts at 0, the stopped state, so the first
     * tap on the play button starts playback.
     */
    private var playState = 0
    /**
     * Stays null until the first group loads, and is handed to the player as it is.
     */
    private var selectAudioUrl: String? = null

    private lateinit var adapter: MultiSyllAdapter
    private var showPinyin = true
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(this, IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))).get(
            IndexViewModel::class.java
        )
    }
    /**
     * Group index sent to polysyllabicLoad and passed on to the test page; 0 requests the first
     * group before the menu list has arrived.
     */
    internal var selectIndex = 0
    /**
     * Filled by the list observer and handed to each new menu dialog, so a dialog opened before
     * the list loads receives an empty list.
     */
    private val menuList = mutableListOf<PractiseMenuBean>()

    override val layoutId = R.layout.activity_practise_multisyllable
    override fun initData() {
    }

    override fun initView() {
        //标题栏
        binding.includeToolbar.imgRight.visibility = View.VISIBLE

        //底部操作
        binding.includePagePractiseBottomControl.layoutTogglePinyin.setOnClickListener { togglePinyin() }
        binding.includePagePractiseBottomControl.imgPlayState.setOnClickListener { clickPlayVoice() }
        binding.includePagePractiseBottomControl.layoutStartTest.setOnClickListener { startTest() }
        //标题栏菜单选择弹窗
        initMenuDialog()

        initRV()

        // Observers are registered before the two loads are issued, so their results reach an
        // observer that is already listening.
        initObserve()
        viewModel.polysyllabicLoad(selectIndex) //获取多音节信息
        viewModel.polysyllabicListLoad()//获取音节列表
    }

    private fun initMenuDialog() {
        binding.includeToolbar.imgRight.setOnClickListener {
            val dialog = SelectMenuDialog()
            dialog.setData(menuList)
            dialog.setClickListener(object : SelectMenuDialog.OnClickListener {
                override fun onClickItem(item: PractiseMenuBean) {
                    // The current audio stops before another group loads, so the old group's sound
                    // does not carry over into the new one.
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title!!)//更新标题栏内容
                    multisyllableBean.title = item.title!!
                    selectIndex = item.index //点击获得 index
                    //更新音节展示 和 页面底部数据
                    viewModel.polysyllabicLoad(selectIndex)
                }

                // Handled the same way as onClickItem: the title, the shared bean and selectIndex
                // are updated, then the group is reloaded.
                override fun onClickRandom(item: PractiseMenuBean) {
                    PlayVoiceUtil.getInstance().stop()
                    initTitle(item.title!!)//更新标题栏内容
                    multisyllableBean.title = item.title!!
                    selectIndex = item.index //点击获得 index
                    //更新音节展示 和 页面底部数据
                    viewModel.polysyllabicLoad(selectIndex)
                }

            })
            dialog.show(supportFragmentManager, "")
        }
    }

    private fun initRV() {
        adapter = MultiSyllAdapter()
        // Four columns, so a group of eight syllables fills two rows.
        val manager = GridLayoutManager(this, 4)
        binding.rvSyll.layoutManager = manager
        binding.rvSyll.adapter = adapter
        binding.rvSyll.addItemDecoration(MyDividerItemDecoration())
    }

    //更新 音节多音节加载完成后更新底部数据
    var multisyllableBean = MultisyllableBean(null, null, null)

    /**
     * The bean gets its title from the list or the menu, and its words and voiceUrl from the group
     * load; that combined object is what nextPage hands to the test page.
     */
    fun initObserve() {
        viewModel.multisyllData.observe(this) {
            if (it.isSuccess()) {
                // The title field is not touched here, so a group result never overwrites the
                // title chosen from the list or the menu.
                multisyllableBean!!.polysyllabicBeans = it.data!!.polysyllabicBeans
                multisyllableBean!!.voiceUrl = it.data!!.voiceUrl
                selectAudioUrl = it.data!!.voiceUrl
                adapter.setNewInstance(multisyllableBean.polysyllabicBeans?.toMutableList())
            }
        }
        viewModel.multisyllListData.observe(this) {
            if (it.isSuccess()) {
                // The title shown at start is taken from the first entry of the list.
                initTitle(it.data!![0].name)
                multisyllableBean!!.title = it.data!![0].name
                menuList.clear()
                it.data!!.forEach { bean ->
                    val item = PractiseMenuBean()
                    item.title = bean.name
                    item.index = bean.index
                    item.score = bean.score
                    // menuList is cleared first, so a list delivered again (after the screen is
                    // recreated) is not added twice.
                    menuList.add(item)
                }
            }
        }
    }

    //打开关闭 拼音展示
    fun togglePinyin() {
        // The label describes the next action: while pinyin is shown, the button offers to close
        // it, and the reverse.
        showPinyin = !showPinyin
        if (showPinyin) {
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_hide)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "关闭拼音"
        } else {
            binding.includePagePractiseBottomControl.imgShowPinyin.setImageResource(R.drawable.icon_pinyin_show)
            binding.includePagePractiseBottomControl.tvShowPinyin.text = "打开拼音"
        }
        // The adapter receives the new flag so the grid items can show or hide their pinyin.
        adapter.showPinyin(showPinyin)
    }

    private fun startTest() {
        //判断是否vip弹窗
        if (!VipUtils.isVip()) {
            val dialog = OpenVipDialog()
            dialog.setClickListener {
                //点击开通打开支付页面
                val pfe = PayFromEnum("多音节练习页面", "多音节练习页面点击测试")
                PayUtils.getInstance().startPay(this, pfe, object : PayUtils.OnPayCallBack() {
                    override fun onPaySuccess() {
                        //支付成功后操作 进入测试页面
                        nextPage()
                    }
                })
            }
            dialog.show(supportFragmentManager, "OpenVipDialog")
        } else {
            nextPage()
        }
    }

    internal fun nextPage() {
        // The test page reads the words, so nothing opens until they have loaded.
        multisyllableBean.polysyllabicBeans ?: return
        // Recording and storage permissions are both requested; if they are refused the callback
        // returns early and the page stays open.
        MyPermissionUtils.requestPermission(
            this, arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { granted ->
            if (!granted) return@requestPermission
            // The player is released before the test page opens, so this page's audio cannot keep
            // playing behind it.
            PlayVoiceUtil.getInstance().release()
            //进入下一个测试
            PractiseMultiSyllable2Activity.toActivity(this, selectIndex, multisyllableBean)
        }
    }

    private fun clickPlayVoice() {
        Log.d(TAG, "playVoice===========> playState: $playState")
        //判断状态
        if (playState == PLAY_STATE_STOP) {
            PlayVoiceUtil.getInstance().play(selectAudioUrl, object : OnPlayVoiceListener {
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
            // The pause icon appears as soon as play is requested, without waiting for
            // onPlayStart.
            setPlaying()
        } else if (playState == PLAY_STATE_PAUSE) {
            PlayVoiceUtil.getInstance().resume()
            setPlaying()
        } else if (playState == PLAY_STATE_PLAYING) {
            // playState switches to PAUSE only when onPlayPause fires, so a second quick tap still
            // sees PLAYING and calls pause again.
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

    private fun updateProgress(
        curTime: Int,
        totalTime: Int
    ) {
        binding.includePagePractiseBottomControl.tvCurTime.text = TimeUtil.formatTimeMMss(curTime)
        binding.includePagePractiseBottomControl.tvTotalTime.text = TimeUtil.formatTimeMMss(totalTime)
        // Progress is a percentage of the track: curTime 30 with totalTime 120 gives 30 * 100 /
        // 120 = 25.
        binding.includePagePractiseBottomControl.seekbar.progress = (curTime * 100f / totalTime).toInt()
    }

    private fun initProgress() {
        // Only the current time and the bar are reset; the total-time label keeps the last track's
        // length.
        binding.includePagePractiseBottomControl.tvCurTime.text = TimeUtil.formatTimeMMss(0)
        binding.includePagePractiseBottomControl.seekbar.progress = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player here ends playback when the page is destroyed.
        PlayVoiceUtil.getInstance().release()
    }

    companion object {
        fun toActivity(context: Context) {
            val intent = Intent(context, PractiseMultisyllableActivity::class.java)
            // With SINGLE_TOP, calling this while the page is already on top reuses that page
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
