/*
 * Shows the user's wrong words in two grids: single syllables in 5 columns and multi-syllable
 * words in 3 columns, both loaded through IndexViewModel. initView builds both adapters and
 * requests the data. The observers set up in initData fill the counts and lists, and keep the
 * latest WrongBean. Tapping an item opens CollectWordDialog for that entry. The dialog's choice
 * calls viewModel.collect, and its result shows a toast and is broadcast on LiveEventBus.
 */
package com.cyrarix.mandarin.ui.fragments

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WrongBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.FragmentWrongWordsBinding
import com.cyrarix.mandarin.ui.adapter.WrongMultiAdapter
import com.cyrarix.mandarin.ui.adapter.WrongSingeAdapter
import com.cyrarix.mandarin.ui.dialog.CollectWordDialog
import com.cyrarix.mandarin.utils.AppToastUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

class WrongWordsFragment : BaseFragment<FragmentWrongWordsBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_wrong_words
    private lateinit var wrongSingeAdapter: WrongSingeAdapter
    private lateinit var wrongMultiAdapter: WrongMultiAdapter
    private var wrongBean: WrongBean? = null
    /**
     * The ViewModel is scoped to this fragment and is created on first access, with a repository
     * built from the NetworkClient singleton.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(
                DataRepository.getInstance(NetworkClient.getInstance()),
            )
        )[IndexViewModel::class.java]
    }

    override fun initData() {
        initObserve()
    }

    override fun initView(view: View) {
        initRVSingle()
        initRVMulti()
        // Both lateinit adapters must exist before results arrive, because the observer writes
        // into them directly.
        viewModel.wrongLoad()
    }

    private fun initRVSingle() {
        wrongSingeAdapter = WrongSingeAdapter()

        wrongSingeAdapter.setOnItemClickListener { adapter, view, position ->
            showCollectDialog(true, position)
        }

        binding.rvSingle.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.rvSingle.adapter = wrongSingeAdapter
    }

    private fun initRVMulti() {
        wrongMultiAdapter = WrongMultiAdapter()

        wrongMultiAdapter.setOnItemClickListener { adapter, view, position ->
            showCollectDialog(false, position)
        }

        binding.rvMulti.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvMulti.adapter = wrongMultiAdapter
    }

    /**
     * Only successful results that carry data are applied. Each list updates independently, so a
     * null list leaves its grid and count as they were.
     */
    private fun initObserve() {
        viewModel.wrongdata.observe(this) { data ->
            if (data.isSuccess()) {
                data.data?.let {
                    wrongBean = it
                    it.wrongMonosyllableBeans?.let { beans ->
                        binding.tvSingleCount.text = "${beans.size}个"
                        wrongSingeAdapter.setNewInstance(beans as MutableList<WrongBean.WrongMonosyllableBeansBean>?)
                    }
                    it.wrongPolysyllabicBeans?.let { beans ->
                        binding.tvMultiCount.text = "${beans.size}个"
                        wrongMultiAdapter.setNewInstance(beans as MutableList<WrongBean.WrongPolysyllabicBeansBean>?)
                    }
                }
            }
        }
        viewModel.collectResultdata.observe(this) { data ->
            if (data.isSuccess()) {
                // A result of 1 means the word is now collected. Any other value, including null,
                // is reported as uncollected.
                if (data.data != null && data.data == 1) {
                    AppToastUtil.showToast(context, "收藏成功")
                } else {
                    AppToastUtil.showToast(context, "已取消收藏")
                }

                // This posts true after every successful toggle in either direction, so listeners
                // can refresh the collected list.
                LiveEventBus.get<Boolean>("updateCollectWords").post(true)
            }
        }
    }

    private fun showCollectDialog(isSingleSyllable: Boolean, index: Int) {
        val collectWordDialog = CollectWordDialog()
        collectWordDialog.setClickListener(object : CollectWordDialog.OnClickListener {
            override fun onClickCollectSingle(
                collect: Int,
                item: WrongBean.WrongMonosyllableBeansBean
            ) {
                // Type 1 marks a single syllable. The !! throws if the item has no word.
                viewModel.collect(item.word!!,1,collect)
            }

            override fun onClickCollectMulti(
                collect: Int,
                item: WrongBean.WrongPolysyllabicBeansBean
            ) {
                // The word is rebuilt by joining each syllable's word in order. For example,
                // syllables "你" and "好" give "你好", which is sent with type 2.
                var value = ""
                for (bean in item.monosyllableBeans!!) {
                    value += bean?.word
                }
                viewModel.collect(value, 2, collect)
            }

        })
        // The dialog gets the whole bean plus the adapter position and list type, so it looks up
        // the tapped item itself.
        collectWordDialog.wrongBean = wrongBean
        collectWordDialog.selectIndex = index
        collectWordDialog.isSingleSyllable = isSingleSyllable
        collectWordDialog.show(childFragmentManager, "")
    }
}
