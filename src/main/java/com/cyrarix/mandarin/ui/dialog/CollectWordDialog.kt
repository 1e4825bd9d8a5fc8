/*
 * Shows the entries of a WrongBean one at a time in a bottom-anchored dialog. Depending on
 * isSingleSyllable, each entry is either a single character or a multi-character word, drawn with
 * its pinyin above it. The caller sets isSingleSyllable, wrongBean, optionally selectIndex, and
 * the listener before showing the dialog. onViewCreated then calls initView, which wires the
 * buttons and draws the starting entry. The next and previous buttons move selectIndex through
 * updateSingle or updateMulti, which redraw the arrows, text and collect state. The collect button
 * flips the current bean's collect flag in place and reports the new value to the listener.
 */
package com.cyrarix.mandarin.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WrongBean
import com.cyrarix.mandarin.ifly.OnTtsCallback
import com.cyrarix.mandarin.ifly.TtsUtil
import com.yb.lib.pinyin.PinYinTextView
import com.yb.lib.pinyin.PinYinTextView.PIN_YIN_TYPE
import com.yb.lib.pinyin.PinYinTextView.PinyinBean
import com.yb.lib.pinyin.PinYinTextView.PinyinBean.create

/**
 * 添加/取消收藏
 */
class CollectWordDialog : BaseDialogFragment() {

    /**
     * Optional; while it is null, a collect tap still changes the bean's flag but tells nobody.
     */
    private var onClickListener: OnClickListener? = null
    override fun onStart() {
        super.onStart()
        // Recreated by the system (e.g. after rotation), the dialog has lost the caller's bean and
        // listener, so it closes.
        if (wrongBean == null) {
            dismiss()
            return
        }
        // The window exists by onStart, so it is forced to full width and content height, pinned
        // to the bottom and given the bottom-dialog animation style.
        val window: Window = dialog!!.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_collect_words, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window = dialog!!.window!!
        // A fully transparent background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        initView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Speech started here stops with the dialog, so its callback no longer reaches these views.
        TtsUtil.getInstance().stopSpeak()
    }

    private fun initView(view: View) {
        img_collect = view.findViewById(R.id.img_collect)
        tv_title = view.findViewById(R.id.tv_title)
        // The dialog is dismissed first, yet the icon and title are still updated before the
        // listener runs. A collect value of 1 becomes 2, and any other value becomes 1. For
        // example, 0 turns into 1 and the title reads 取消收藏.
        view.findViewById<View>(R.id.layout_collect).setOnClickListener {
            dismiss()
            if (isSingleSyllable) {
                // selectIndex indexes whichever list isSingleSyllable selects, so the list must
                // exist and hold a non-null bean at that index, or this throws.
                wrongBean!!.wrongMonosyllableBeans!![selectIndex]!!.let {
                    val collect = if (it.collect == 1) 2 else 1
                    it.collect = collect

                    if (it.collect != 1) {
                        img_collect.setImageResource(R.drawable.icon_collect_cancel)
                        tv_title.text = "收藏该字"
                    } else {
                        img_collect.setImageResource(R.drawable.icon_collect)
                        tv_title.text = "取消收藏"
                    }

                    onClickListener?.onClickCollectSingle(collect, it)
                }
            } else {
                wrongBean!!.wrongPolysyllabicBeans!![selectIndex]!!.let {
                    val collect = if (it.collect == 1) 2 else 1
                    it.collect = collect
                    if (it.collect != 1) {
                        img_collect.setImageResource(R.drawable.icon_collect_cancel)
                        tv_title.text = "收藏该词"
                    } else {
                        img_collect.setImageResource(R.drawable.icon_collect)
                        tv_title.text = "取消收藏"
                    }
                    onClickListener?.onClickCollectMulti(collect, it)
                }
            }
        }

        pinyinTextView = view.findViewById(R.id.pinyinTextView)
        pinyinTextView.setTextColor(resources.getColor(R.color.main_color))
        pinyinTextView.setPinyinColor(resources.getColor(R.color.main_color))

        imgNext = view.findViewById(R.id.img_next)
        imgNext.setOnClickListener {
            // Both arrows call the stepping path; updateMulti gets init=false so its bounds check
            // and step run.
            if (isSingleSyllable) updateSingle(true) else updateMulti(true, false)
        }

        imgLast = view.findViewById(R.id.img_last)
        imgLast.setOnClickListener {
            if (isSingleSyllable) updateSingle(false) else updateMulti(false, false)
        }


        // The first draw shows the caller's selectIndex without stepping. The single path uses
        // updateSingleIndex and the multi path uses updateMulti with init=true.
        if (isSingleSyllable) updateSingleIndex() else updateMulti(false, true)

        val imgPlayState = view.findViewById<ImageView>(R.id.img_play_state)
        imgPlayState.setOnClickListener {
            // Spoken text is the character itself, or for a word every syllable's character joined
            // in order. For example, 你 and 好 become 你好.
            val content = if (isSingleSyllable) wrongBean!!.wrongMonosyllableBeans!![selectIndex]!!.word!! else wrongBean!!.wrongPolysyllabicBeans!![selectIndex]!!.run {
                var word = ""
                monosyllableBeans!!.forEach {
                    word += it?.word
                }
                word
            }

            // The icon shows pause from start and during playback, and returns to play on stop;
            // pause and resume leave it unchanged.
            TtsUtil.getInstance().startPlay(requireContext(), content, object : OnTtsCallback {
                override fun onPlayStart() {
                    imgPlayState.setImageResource(R.drawable.icon_voice_pause)
                }

                override fun onPlaying(percent: Int, beginPos: Int) {
                    imgPlayState.setImageResource(R.drawable.icon_voice_pause)
                }

                override fun onPlayPause() {

                }

                override fun onPlayResume() {

                }

                override fun onPlayStop() {
                    imgPlayState.setImageResource(R.drawable.icon_voice_play)
                    TtsUtil.getInstance().stopSpeak()
                }

            })


        }

    }

    /**
     * At either end the method returns before redrawing. For example, with 3 entries and
     * selectIndex 2, a forward tap does nothing. Otherwise it steps by one and redraws everything
     * for the new index.
     */
    private fun updateSingle(forward: Boolean) {
        wrongBean?.apply {
            if (forward) {
                if (selectIndex == this.wrongMonosyllableBeans!!.size - 1) {
                    return
                }
                selectIndex++
            } else {
                if (selectIndex == 0) {
                    return
                }
                selectIndex--
            }
            // With a single-entry list, both arrows get their unable images, because the index is
            // both 0 and size-1.
            if (selectIndex == this.wrongMonosyllableBeans!!.size - 1) {
                imgNext.setImageResource(R.drawable.img_text_next_unable)
            } else {
                imgNext.setImageResource(R.drawable.img_text_next_enable)
            }

            if (selectIndex == 0) {
                imgLast.setImageResource(R.drawable.img_text_last_unable)
            } else {
                imgLast.setImageResource(R.drawable.img_text_last_enable)
            }

            // Any collect value other than 1 counts as not collected and shows the add prompt for
            // a character.
            wrongBean?.wrongMonosyllableBeans!![selectIndex]!!.apply {
                pinyinTextView.drawType = PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
                pinyinTextView.setData(word, pinyin)
                if (collect != 1) {
                    img_collect.setImageResource(R.drawable.icon_collect_cancel)
                    tv_title.text = "收藏该字"
                } else {
                    img_collect.setImageResource(R.drawable.icon_collect)
                    tv_title.text = "取消收藏"
                }
            }
        }


    }

    /**
     * Redraws the current character and the arrow states without moving selectIndex or checking
     * bounds. It is used only for the first draw, so an out-of-range selectIndex throws here.
     */
    private fun updateSingleIndex() {
        wrongBean?.apply {
            wrongBean?.wrongMonosyllableBeans!![selectIndex]!!.apply {
                pinyinTextView.drawType = PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
                pinyinTextView.setData(word, pinyin)
                if (collect != 1) {
                    img_collect.setImageResource(R.drawable.icon_collect_cancel)
                    tv_title.text = "收藏该字"
                } else {
                    img_collect.setImageResource(R.drawable.icon_collect)
                    tv_title.text = "取消收藏"
                }
            }


            if (selectIndex == this.wrongMonosyllableBeans!!.size - 1) {
                imgNext.setImageResource(R.drawable.img_text_next_unable)
            } else {
                imgNext.setImageResource(R.drawable.img_text_next_enable)
            }

            if (selectIndex == 0) {
                imgLast.setImageResource(R.drawable.img_text_last_unable)
            } else {
                imgLast.setImageResource(R.drawable.img_text_last_enable)
            }
        }



    }


    /**
     * forward is true to move forward and false to move back. With init true, the current index is
     * redrawn without any bounds check or step.
     */
    private fun updateMulti(forward: Boolean, init: Boolean) {
        wrongBean?.apply {

            // With init true this block is skipped, so the redraw uses selectIndex exactly as the
            // caller left it.
            if (!init) {
                if (forward) {
                    if (selectIndex == wrongPolysyllabicBeans!!.size - 1) {
                        return
                    }
                    selectIndex++
                } else {
                    if (selectIndex == 0) {
                        return
                    }
                    selectIndex--
                }
            }

            if (selectIndex == this.wrongPolysyllabicBeans!!.size - 1) {
                imgNext.setImageResource(R.drawable.img_text_next_unable)
            } else {
                imgNext.setImageResource(R.drawable.img_text_next_enable)
            }

            if (selectIndex == 0) {
                imgLast.setImageResource(R.drawable.img_text_last_unable)
            } else {
                imgLast.setImageResource(R.drawable.img_text_last_enable)
            }

            // Builds one PinyinBean per syllable so each pinyin is drawn over its own character
            // rather than over the whole word.
            wrongBean?.wrongPolysyllabicBeans!![selectIndex]!!.apply {
                val list = arrayListOf<PinyinBean>()
                this.monosyllableBeans!!.forEach {
                    val bean = create(it?.word, it?.pinyin)
                    list.add(bean)
                }
                pinyinTextView.drawType = PIN_YIN_TYPE.TYPE_PINYIN_AND_TEXT
                pinyinTextView.setData(list)
                // Same rule as for single characters, but the add prompt names a word.
                if (collect != 1) {
                    img_collect.setImageResource(R.drawable.icon_collect_cancel)
                    tv_title.text = "收藏该词"
                } else {
                    img_collect.setImageResource(R.drawable.icon_collect)
                    tv_title.text = "取消收藏"
                }
            }

        }


    }

    /**
     * 多字词或是单字  单字返回true，多字返回false
     */
    var isSingleSyllable: Boolean = true

    /**
     * 错误模型
     */
    var wrongBean: WrongBean? = null

    /**
     * Assigned in initView; any of these lateinit views read before onViewCreated throws.
     */
    lateinit var img_collect: ImageView
    lateinit var tv_title: TextView
    /**
     * Shared by both lists and never clamped on entry, so a caller-set value must lie within the
     * list chosen by isSingleSyllable.
     */
    var selectIndex = 0
    lateinit var pinyinTextView: PinYinTextView
    lateinit var imgNext: ImageView
    lateinit var imgLast: ImageView

    /**
     * Must be set before the user taps collect, or that toggle goes unreported.
     */
    fun setClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Both callbacks receive the same bean object whose collect field has already been changed,
     * along with the new value.
     */
    interface OnClickListener {
        /**
         * @param collect 1 收藏 2 取消收藏
         */
        fun onClickCollectSingle(collect: Int, item: WrongBean.WrongMonosyllableBeansBean)

        /**
         * @param collect 1 收藏 2 取消收藏
         */
        fun onClickCollectMulti(collect: Int, item: WrongBean.WrongPolysyllabicBeansBean)
    }
}
