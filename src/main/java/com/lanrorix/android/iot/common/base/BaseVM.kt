/*
 * Base ViewModel that holds string parameters copied from a map or Bundle, exposes a loading flag
 * as LiveData, and forwards Rx requests to the run2BR and run2Zip extensions with itself as owner.
 * A BehaviorSubject of lifecycle events backs bindUntilEvent and receives ON_DESTROY when the
 * ViewModel is cleared.
 */
package com.lanrorix.android.iot.common.base

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanrorix.android.iot.common.bean.BaseResponse
import com.lanrorix.android.iot.common.extension.ZipData
import com.lanrorix.android.iot.common.extension.run2BR
import com.lanrorix.android.iot.common.extension.run2Zip
import com.lanrorix.android.iot.common.lifecycle.RxLifecycle
import com.lanrorix.android.iot.common.lifecycle.RxLifecycleTransformer
import com.lanrorix.android.iot.common.livedata.SingleLiveEvent
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel 基类
 */
open class BaseVM : ViewModel() {
    // 传递给 ViewModel 的参数
    private val params = HashMap<String, String>()

    // 显示 loading
    private val mShowLoading = SingleLiveEvent<Boolean>()

    /**
     * Starts at ON_CREATE so a transformer made by bindUntilEvent has a current event at once,
     * because a BehaviorSubject replays its latest value to new subscribers.
     */
    private val lifecycleSubject: BehaviorSubject<Lifecycle.Event> = BehaviorSubject.createDefault(Lifecycle.Event.ON_CREATE)

    fun <T> bindUntilEvent(event: Lifecycle.Event): RxLifecycleTransformer<T>
            = RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun onCleared() {
        // Emitted before EventBus unregistering and super.onCleared, so streams bound to
        // ON_DESTROY receive the event while the ViewModel still exists.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * 显示 loading
     */
    fun showLoading() {
        // postValue lets background threads toggle loading; the value reaches observers on the
        // main thread.
        mShowLoading.postValue(true)
    }

    /**
     * 隐藏 loading
     */
    fun dismissLoading() {
        mShowLoading.postValue(false)
    }

    /**
     * 显示 loading 事件
     */
    fun showLoadingEvent(): LiveData<Boolean> {
        return mShowLoading
    }

    /**
     * 初始化 ViewModel 参数
     */
    fun initArguments(params: HashMap<String, String> ) {
        // Replaces, rather than merges, any earlier parameters.
        this.params.clear()
        this.params.putAll(params)
    }

    /**
     * 初始化 ViewModel 参数
     */
    fun initArguments(arguments: Bundle? ) {
        // A null Bundle keeps the current parameters; otherwise they are cleared and only String
        // values are copied, so an Int or null entry is dropped.
        if (arguments == null) {
            return
        }

        this.params.clear()

        for (key in arguments.keySet()) {
            arguments[key]?.let {
                if (it is String) {
                    params[key] = it
                }
            }

        }
    }

    /**
     * Get arguments
     */
    fun arguments(): HashMap<String, String> {
        // Returns the backing map itself, so edits by callers change the stored parameters.
        return params
    }

    /**
     * Run BaseResponse
     */
    fun <K> run2BR(flowable: Flowable<BaseResponse<K>>, errorFunc: (Int, String?, Any?) -> Unit,
                   successFunc: (K) -> Unit) {
        flowable.run2BR(this, errorFunc, successFunc)
    }

    /**
     * Run two zip data
     */
    fun <K, R> run2Zip(flowable1: Flowable<BaseResponse<K>>, flowable2: Flowable<BaseResponse<R>>,
                       errorFunc: (Int, String?, Any?) -> Unit, successFunc: (ZipData<K, R>) -> Unit) {
        // Resolves to the imported top-level run2Zip, whose first argument is this ViewModel, not
        // to this member.
        run2Zip(this, flowable1, flowable2, errorFunc, successFunc)
    }
}
