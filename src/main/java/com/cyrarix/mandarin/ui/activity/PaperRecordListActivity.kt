/*
 * Shows the user's exam records as a list loaded through the view model. initRV sets up the
 * adapter and its empty view, then initView asks the view model for the list. initObserve, run
 * from initData, copies each successful result into the adapter. Tapping a row opens the result
 * screen for that record's id and asks the view model to load the same exam.
 */
package com.cyrarix.mandarin.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.data.net.DataRepository
import com.cyrarix.mandarin.data.net.NetworkClient
import com.cyrarix.mandarin.databinding.ActivityPaperRecordListBinding
import com.cyrarix.mandarin.ui.adapter.PaperRecordListAdapter
import com.cyrarix.mandarin.vm.model.IndexViewModel
import com.cyrarix.mandarin.vm.model.IndexViewModelFactory

/**
 * 考试记录列表
 */
class PaperRecordListActivity : BaseActivity<ActivityPaperRecordListBinding>() {


    companion object {
        fun toActivity(context: Context) {
            val intent = Intent(context, PaperRecordListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    //Adapter
    private lateinit var adapter: PaperRecordListAdapter

    /**
     * Built on first access. The factory wraps the shared repository, which sits over the shared
     * network client. ViewModelProvider, keyed by this activity, hands back the same instance
     * after a configuration change.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(
            this,
            IndexViewModelFactory(DataRepository.getInstance(NetworkClient.getInstance()))
        )[IndexViewModel::class.java]
    }

    override val layoutId: Int get() {
        return R.layout.activity_paper_record_list
    }

    override fun initData() {
        initObserve()
    }

    override fun initView() {
        initTitle("考试记录")
        initRV()
        // This runs after initRV, so the adapter already exists when the result arrives.
        viewModel.getExaminationList()
    }

    /**
     * 初始化列表
     */
    private fun initRV() {
        adapter = PaperRecordListAdapter()
        // The adapter shows this view in place of rows when it has no data to show.
        val view = LayoutInflater.from(this).inflate(R.layout.include_empty_layout, null)
        adapter.setEmptyView(view)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // The record id is asserted non-null for both calls, so a record without an id throws
            // here.
            TestRecordResultActivity.toActivity(this,bean.id!!)
            viewModel.examinationLoad(bean.id!!)
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
    }

    private fun initObserve() {
        viewModel.examinationListdata.observe(this) {
            // A failed result leaves the current rows as they are, and so does a success with null
            // data. A success with data replaces every row with a fresh mutable copy.
            if (it.isSuccess)
                it.data?.let { records -> adapter.setNewInstance(records.toMutableList()) }
        }
    }
}
