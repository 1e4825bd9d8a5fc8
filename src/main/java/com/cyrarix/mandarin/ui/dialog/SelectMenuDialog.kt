/*
 * Shows a bottom-anchored, cancelable sheet listing PractiseMenuBean entries and reports either
 * the tapped entry or a randomly picked one to OnClickListener. The host passes the entries with
 * setData before the view is built, because initRV copies the list into the adapter only once;
 * later setData calls do not change what is shown. onViewCreated clears the window background and
 * builds the views. onStart places the window at the bottom at full width and content height and
 * sets the slide animation. Every action dismisses the dialog before notifying the listener.
 */
package com.cyrarix.mandarin.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrarix.mandarin.R
import com.cyrarix.mandarin.ui.adapter.PractiseMenuAdapter
import com.cyrarix.mandarin.ui.adapter.bean.PractiseMenuBean
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlin.random.Random

class SelectMenuDialog : BaseDialogFragment() {
    private var onClickListener: OnClickListener? = null

    /**
     * Entries from setData; read only once, when initRV fills the adapter.
     */
    private var list: List<PractiseMenuBean>? = null
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.setCancelable(true);
        dialog!!.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.BottomDialog_Animation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_select_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView(view)

    }

    private fun initView(view: View) {
        view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        // Picks a random entry; Random.nextInt(0, size) excludes size, so with 3 entries the index
        // is 0, 1 or 2. With an empty list nextInt throws, the catch swallows it and no callback
        // is made.
        view.findViewById<TextView>(R.id.tv_random).setOnClickListener {
            dismiss()
            try {
                val nextInt = Random.nextInt(0, adapter.data.size)
                onClickListener?.onClickRandom(adapter.data[nextInt])
            } catch (e: Exception) {
            }
        }

        initRV(view);
    }

    /**
     * Assigned in initRV, which runs after the random-button listener is set but before any click
     * can reach it.
     */
    private lateinit var adapter: PractiseMenuAdapter

    private fun initRV(view: View) {
        adapter = PractiseMenuAdapter()
        adapter.setNewInstance(list?.toMutableList())
        // The lambda's adapter parameter is the clicked adapter, shadowing the field; its item at
        // position is cast to PractiseMenuBean.
        adapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            dismiss()
            onClickListener?.let {
                val item = adapter.data[position] as PractiseMenuBean
                it.onClickItem(item)
            }

        })

        // Inside apply a plain adapter means the RecyclerView's property, so the labeled this is
        // needed to read the dialog's field.
        view.findViewById<RecyclerView>(R.id.rv_content).apply {
            layoutManager = LinearLayoutManager(this@SelectMenuDialog.context)
            adapter = this@SelectMenuDialog.adapter
        }

    }


    fun setData(list: List<PractiseMenuBean>) {
        this.list = list
    }

    fun setClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClickItem(item: PractiseMenuBean)
        fun onClickRandom(item: PractiseMenuBean)
    }
}
