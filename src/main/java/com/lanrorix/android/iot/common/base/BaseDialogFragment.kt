/*
 * Builds a data-bound dialog fragment: onCreateView wraps the subclass layout from getLayoutId
 * inside a shared base layout and applies the title, animation, cancel and gravity hooks, while
 * onStart sizes the window from the content root's layout params. Subclasses set up views in
 * initView, which runs before doTransaction, both after mBinding is assigned. show adds the
 * fragment only when it is not already added, through a transaction that tolerates saved state,
 * after setting DialogFragment's private shown flags by reflection.
 */
package com.lanrorix.android.iot.common.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.yunh.anxin.R

/**
 * 基础类
 */
abstract class BaseDialogFragment<T : ViewDataBinding> : AppCompatDialogFragment() {

    /**
     * Evaluated per instance, so it holds the runtime subclass name rather than
     * BaseDialogFragment.
     */
    private val TAG: String = javaClass.simpleName

    /**
     * 获得 TAG
     */
    protected fun getTAG(): String {
        return TAG
    }

    /**
     * Dialog 的 Context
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
     * 设置 Dialog layout id
     */
    protected abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Requested before any content is placed in the dialog window, since window features
        // cannot be requested after content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A null result from dialogWindowAnimation leaves the window's default animation in place.
        dialogWindowAnimation()?.let {
            dialog?.window?.setWindowAnimations(it)
        }

        val baseLayout = layoutInflater.inflate(R.layout.fragment_base_dialog, container, false)
                as ViewGroup

        // 将内容布局加入基础布局
        DataBindingUtil.inflate<T>(layoutInflater, getLayoutId(), baseLayout, false).apply {
            // The content is inflated with baseLayout as parent but not attached, so its root
            // receives layout params that onStart later reads for the window size.
            mBinding = this
            baseLayout.addView(root)
        }

        // 设置 window 属性及外观属性
        dialog?.setCancelable(canceledOnTouchOutside())
        // One hook drives both back-key cancelation above and outside-touch cancelation here, so
        // returning false makes the dialog ignore both.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside())

        dialog?.window?.attributes?.gravity = gravity()

        return baseLayout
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

    /**
     * 设置 Window 动画
     */
    open fun dialogWindowAnimation(): Int? {
        return R.style.dialog_center_in_center_out
    }

    /**
     * 是否可触摸 Window 外取消 dialog
     */
    open fun canceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * 设置 Dialog 的重心
     */
    open fun gravity(): Int {
        return Gravity.CENTER
    }

    /**
     * 开启 DialogFragment
     */
    open override fun show(manager: FragmentManager, tag: String?) {
        // Repeated calls while the fragment is added do nothing, so the dialog is never added
        // twice.
        if (!this.isAdded) {
            // Mirrors the flags DialogFragment.show sets itself; a missing field is only logged by
            // accessField, and the transaction still runs.
            accessField(this, "mDismissed", false)
            accessField(this, "mShownByMe", true)

            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            // Unlike commit, this does not throw when the host state is already saved.
            ft.commitAllowingStateLoss()
        }
    }

    /**
     * 通过反射设置 DialogFragment 中的属性
     */
    private fun accessField(obj: Any?, fieldName: String, defaultValue: Any?) {
        try {
            val defaultDismissedField = DialogFragment::class.java.getDeclaredField(fieldName)
            defaultDismissedField.isAccessible = true
            defaultDismissedField.set(obj, defaultValue)
        } catch (ex: Exception) {
            Log.e("BaseDialogFragment", "accessField", ex)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Read from the content root, not the base layout; mBinding is set in onCreateView,
            // which runs before onStart. A width of MATCH_PARENT (-1) passes through unchanged,
            // while 0 becomes WRAP_CONTENT.
            val layoutWidth = mBinding.root.layoutParams.width
            val layoutHeight = mBinding.root.layoutParams.height

            // 布局宽高为 0 时使用 WRAP_CONTENT
            setLayout(
                if (layoutWidth == 0) ViewGroup.LayoutParams.WRAP_CONTENT else layoutWidth,
                if (layoutHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else layoutHeight
            )

        }
    }

    /**
     * Dialog 的宽度，默认 MATCH_PARENT
     */
    open fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Dialog 的高度，默认 0
     */
    open fun height(): Int {
        return 0
    }
}
