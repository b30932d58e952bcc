/*
 * A dialog fragment whose layout, size, gravity, window animation, outside-touch cancelling and
 * view callbacks all come from a Builder. The constructor is private, so build() is the only way
 * to get one. build() stores the builder in mBuilder, which every override reads.
 */
package com.lanrorix.android.iot.common.widget

import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.lanrorix.android.iot.common.base.BaseDialogFragment

@Suppress("unused")
class CustomDialog<T : ViewDataBinding> private constructor() : BaseDialogFragment<T>() {

    /**
     * Set only by build(); the dialog holds this reference rather than a copy of its values.
     */
    private lateinit var mBuilder: Builder<T>

    override fun getLayoutId(): Int = mBuilder.layoutId

    override fun doTransaction() {
        // The callbacks receive the binding and the dialog itself; a null callback means nothing
        // runs.
        mBuilder.doTransaction?.invoke(mBinding, this)
    }

    override fun initView() {
        mBuilder.initView?.invoke(mBinding, this)
    }

    override fun width(): Int = mBuilder.width

    override fun height(): Int = mBuilder.height

    override fun gravity(): Int = mBuilder.gravity

    override fun dialogWindowAnimation(): Int? = mBuilder.dialogWindowAnimation

    override fun canceledOnTouchOutside(): Boolean = mBuilder.canceledOnTouchOutside

    class Builder<T : ViewDataBinding>(internal val layoutId: Int) {
        internal var initView: ((T, CustomDialog<T>) -> Unit)? = null
        internal var doTransaction: ((T, CustomDialog<T>) -> Unit)? = null

        internal var width = ViewGroup.LayoutParams.MATCH_PARENT
        /**
         * Height defaults to 0 while width defaults to MATCH_PARENT, so set it explicitly when
         * needed.
         */
        internal var height = 0
        internal var gravity = Gravity.CENTER

        /**
         * Stays null unless set; once set, the builder offers no way to clear it.
         */
        internal var dialogWindowAnimation: Int? = null

        internal var canceledOnTouchOutside: Boolean = true

        /**
         * Each setter returns the builder for chaining; calling it with no argument clears the
         * callback.
         */
        fun initView(initView: ((T, CustomDialog<T>) -> Unit)? = null) = apply {
            this.initView = initView
        }

        fun doTransaction(doTransaction: ((T, CustomDialog<T>) -> Unit)? = null) = apply {
            this.doTransaction = doTransaction
        }

        fun width(width: Int) = apply {
            this.width = width
        }

        fun height(height: Int) = apply {
            this.height = height
        }

        fun gravity(gravity: Int) = apply {
            this.gravity = gravity
        }

        fun dialogWindowAnimation(dialogWindowAnimation: Int) =
            apply {
                this.dialogWindowAnimation = dialogWindowAnimation
            }

        fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean) =
            apply {
                this.canceledOnTouchOutside = canceledOnTouchOutside
            }

        /**
         * Each call makes a new dialog that shares this builder, so changing the builder later
         * also affects dialogs already built.
         */
        fun build(): CustomDialog<T> {
            return CustomDialog<T>().apply {
                mBuilder = this@Builder
                // Kept across a configuration change, so the builder stays with it.
                retainInstance = true
            }
        }
    }


}
