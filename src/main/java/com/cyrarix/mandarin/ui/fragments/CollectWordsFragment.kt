/*
 * Shows collected wrong words in two grids, one for single-syllable entries and one for
 * multi-syllable entries, loaded through IndexViewModel. Observers are registered in onCreate, and
 * initView then builds the adapters and issues the first collectLoad. Each successful load caches
 * wrongBean and fills the counts and grids. Tapping an item opens CollectWordDialog, whose
 * callbacks call collect. A successful collect result or an "updateCollectWords" bus event reloads
 * the lists.
 */
package com.cyrarix.mandarin.ui.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.WrongBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.FragmentCollectWordsBinding
import com.cyrarix.mandarin.ui.adapter.WrongMultiAdapter
import com.cyrarix.mandarin.ui.adapter.WrongSingeAdapter
import com.cyrarix.mandarin.ui.dialog.CollectWordDialog
import com.cyrarix.mandarin.utils.AppToastUtil
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 收集的错误字词
 */

class CollectWordsFragment : BaseFragment<FragmentCollectWordsBinding>() {

    override val layoutId = R.layout.fragment_collect_words
    /**
     * Scoped to this fragment and created on first access, with a repository built over the
     * network client.
     */
    val viewModel by lazy {
        ViewModelProvider(this, IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance())))
            .get(IndexViewModel::class.java)
    }
    private lateinit var wrongSingeAdapter: WrongSingeAdapter
    private lateinit var wrongMultiAdapter: WrongMultiAdapter
    /**
     * Latest successfully loaded data, passed to the dialog so it can locate the tapped item by
     * selectIndex.
     */
    private var wrongBean: WrongBean? = null

    override fun initData() {
        initObserve()
    }

    override fun initView(view: View) {
        initRVSingle()
        initRVMulti()
        viewModel.collectLoad()
    }

    private fun initRVSingle() {
        wrongSingeAdapter = WrongSingeAdapter()
        wrongSingeAdapter.setOnItemClickListener { _, _, position ->
            showCollectDialog(true, position)
        }
        // Five columns for single characters; the multi-syllable grid uses three.
        binding.rvSingle.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.rvSingle.adapter = wrongSingeAdapter
    }

    private fun initRVMulti() {
        wrongMultiAdapter = WrongMultiAdapter()
        wrongMultiAdapter.setOnItemClickListener { _, _, position ->
            showCollectDialog(false, position)
        }
        binding.rvMulti.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvMulti.adapter = wrongMultiAdapter
    }

    private fun initObserve() {
        LiveEventBus.get<Boolean>("updateCollectWords").observe(this) {
            // 刷新数据
            viewModel.collectLoad()
        }
        // LiveData delivers only once the fragment is started, which is after initView has created
        // the adapters these observers use.
        viewModel.wrongdata.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    wrongBean = data
                    // A null list leaves the previous count text and grid contents unchanged.
                    data.wrongMonosyllableBeans?.let { single ->
                        binding.tvSingleCount.text = "${single.size}个"
                        // Replaces the grid's items with the newly loaded list.
                        wrongSingeAdapter.setNewInstance(single as MutableList<WrongBean.WrongMonosyllableBeansBean>)
                    }
                    data.wrongPolysyllabicBeans?.let { multi ->
                        binding.tvMultiCount.text = "${multi.size}个"
                        wrongMultiAdapter.setNewInstance(multi as MutableList<WrongBean.WrongPolysyllabicBeansBean>)
                    }
                }
            }
        }
        viewModel.collectResultdata.observe(this) {
            if (it.isSuccess) {
                if (it.data != null) {
                    // A value of 1 shows the collected toast, and any other value or null shows
                    // the cancelled toast. Both cases then reload the lists.
                    if (it.data == 1) {
                        AppToastUtil.showToast(context, "收藏成功")
                    } else {
                        AppToastUtil.showToast(context, "已取消收藏")
                    }
                } else {
                    AppToastUtil.showToast(context, "已取消收藏")
                }
                viewModel.collectLoad()
            }
        }
    }

    private fun showCollectDialog(isSingleSyllable: Boolean, index: Int) {
        val dialog = CollectWordDialog()
        dialog.setClickListener(object : CollectWordDialog.OnClickListener {
            override fun onClickCollectSingle(collect: Int, item: WrongBean.WrongMonosyllableBeansBean) {
                // Single-syllable entries pass type 1 with the entry's word.
                viewModel.collect(item.word!!, 1, collect)
            }

            override fun onClickCollectMulti(collect: Int, item: WrongBean.WrongPolysyllabicBeansBean) {
                // Joins the syllables' words into one string, for example "你" and "好" give "你好",
                // and sends it with type 2.
                val words = item.monosyllableBeans!!
                var word = ""
                words.forEach { wordsBean ->
                    word += wordsBean?.word
                }
                viewModel.collect(word, 2, collect)
            }
        })
        dialog.wrongBean = wrongBean
        dialog.selectIndex = index
        dialog.isSingleSyllable = isSingleSyllable
        // Shown through childFragmentManager, so the dialog belongs to this fragment's lifecycle.
        dialog.show(childFragmentManager, "")
    }

}
