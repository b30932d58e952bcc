/*
 * Base fragment that inflates the data-bound layout from getLayoutId, keeps it in mBinding and
 * returns its root, then calls initView once the view exists and doTransaction once the host
 * activity is created, so both hooks can use mBinding and mContext.
 */
package com.lanrorix.android.iot.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * 基础类
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    /**
     * Evaluated per instance, so it holds the runtime subclass name.
     */
    private val TAG: String = javaClass.simpleName

    /**
     * 获得 TAG
     */
    protected fun getTAG(): String {
        return TAG
    }

    /**
     * 所在 Activity 的 Context
     */
    lateinit var mContext: Context

    /**
     * ViewDataBinding
     */
    lateinit var mBinding: T

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * 设置 Fragment layout id
     */
    protected abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing container with attachToRoot false gives the root the container's layout params
        // while leaving the actual add to the FragmentManager.
        val binding: T = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    protected open fun initView() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        doTransaction()
    }

    protected abstract fun doTransaction()
}
