/*
 * Provides a generic base for data-binding fragments. onCreate sets TAG and runs initData,
 * onCreateView inflates layoutId and binds it, and onViewCreated runs initView. initData therefore
 * runs before binding exists. onDestroy cancels the fragment's main-thread coroutine scope.
 */
package com.cyrarix.mandarin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 基类Fragment
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), CoroutineScope by MainScope() {

    lateinit var binding: B
    /**
     * Starts as the base class name; onCreate replaces it with the concrete subclass's simple
     * name.
     */
    var TAG = BaseFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = this::class.java.simpleName
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View = inflater.inflate(layoutId, container, false)
        // bind returns null if the layout is not a data-binding layout, so the !! throws in that
        // case.
        binding = DataBindingUtil.bind(root)!!
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return root
    }

    abstract val layoutId: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * 数据初始化
     */
    abstract fun initData()

    /**
     * view相关配置
     */
    abstract fun initView(view: View)


    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines launched from this fragment's scope at fragment destruction, not at
        // view destruction.
        cancel() //取消协程
    }
}
