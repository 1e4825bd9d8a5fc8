/*
 * Lists the speaking topics loaded through the view model and opens the detail screen for a tapped
 * entry. initData registers the LiveData observer. initView sets the title, builds the
 * RecyclerView and requests the titles. Each successful result then replaces the adapter's list.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.model.QuestionSpeakListBean
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityQuestionSpeakListBinding
import com.cyrarix.mandarin.ui.adapter.QuestionSpeakListAdapter
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory

class QuestionSpeakListActivity : BaseActivity<ActivityQuestionSpeakListBinding>() {

    private lateinit var adapter: QuestionSpeakListAdapter

    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(
                DataRepository.getInstance(NetworkClient.getInstance())
            )
        )[IndexViewModel::class.java]
    }

    companion object {
        fun toActivity(context: Context) {
            val intent = Intent(context, QuestionSpeakListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_question_speak_list
    }

    override fun initData() {
        initObserve()
    }

    override fun initView() {
        initTitle("命题说话")
        initRV()
        // Results arrive through the observer registered in initData.
        viewModel.questionTitleLoad()
    }

    private fun initRV() {
        adapter = QuestionSpeakListAdapter()
        // Passes the tapped position with the adapter's whole list, and the detail screen uses
        // that position as its menu index. The cast throws ClassCastException unless the adapter's
        // data is an ArrayList at runtime.
        adapter?.setOnItemClickListener { adapter, view, position ->
            QuestionSpeakActivity.toActivity(
                this,
                position,
                adapter.data as ArrayList<QuestionSpeakListBean>
            )
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
    }

    private fun initObserve() {
        viewModel.questionSpeakListdata.observe(this) {
            when (it.isSuccess()) {
                true -> {
                    // Replaces the adapter's content with the loaded list; failed results leave
                    // the current list unchanged.
                    adapter.setNewInstance(it.data as MutableList<QuestionSpeakListBean>)
                }
                false -> {}
            }
        }
    }
}
