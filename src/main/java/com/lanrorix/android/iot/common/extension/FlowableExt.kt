/*
 * Runs Flowable requests with upstream work on the IO scheduler and results delivered on the
 * Android main thread. rxCompose sets the threads and, for a BaseVM caller, binds the stream to
 * ON_DESTROY. run2BR and run2Zip build on rxCompose and subscribe through HtBtObserver, which
 * splits results into the success and error callbacks.
 */
package com.lanrorix.android.iot.common.extension

import androidx.lifecycle.Lifecycle

import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BaseResponse

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * 扩展函数：线程切换和生命周期自动解绑
 */
fun <T> Flowable<T>.rxCompose(context: Any?): Flowable<T> {
    var temp = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    if (context is BaseVM) {
        // Any other context, including null, gets no lifecycle binding, so the subscription lasts
        // until the stream ends.
        temp = temp.compose(context.bindUntilEvent<T>(Lifecycle.Event.ON_DESTROY))
    }
    return temp
}

/**
 * 扩展函数：订阅BaseResponse并处理
 */
fun <T> Flowable<BaseResponse<T>>.run2BR(context: Any?, errorFunc: (code:Int,msg:String?,data:Any?) -> Unit, successFunc: (data:T) -> Unit) {
    rxCompose(context).subscribe(object : HtBtObserver<BaseResponse<T>>() {
        override fun error(code: Int, msg: String?, data: Any?) {
            errorFunc(code, msg, data)
        }

        override fun next(data: BaseResponse<T>) {
            // HtBtObserver forwards only OK responses here, so successFunc never receives an error
            // response.
            successFunc(data.data)
        }
    })
}

/**
 * 订阅两个并发请求并处理
 */
fun <K,R> run2Zip(context: Any?, flowable1: Flowable<BaseResponse<K>>, flowable2: Flowable<BaseResponse<R>>,
                  errorFunc: (code:Int,msg:String?,data:Any?) -> Unit, successFunc: (data: ZipData<K,R>) -> Unit) {
    val f1 = flowable1.rxCompose(context)
    val f2 = flowable2.rxCompose(context)
    // The zipper never fails on a bad response; each failed side becomes null, e.g. t1 OK and t2
    // failing gives ZipData(t1.data, null).
    Flowable.zip(f1, f2, BiFunction<BaseResponse<K>, BaseResponse<R>, ZipData<K, R>> { t1, t2 ->
        if (t1.isOk() && t2.isOk()) {
            // 都成功
            ZipData(t1.data, t2.data)
        } else if (t1.isOk()) {
            // 第一个成功第二个失败
            ZipData(t1.data, null)
        } else if (t2.isOk()) {
            // 第一个失败第二个成功
            ZipData(null, t2.data)
        } else {
            // Two failures still reach successFunc as two nulls; errorFunc runs only for thrown
            // errors, because ZipData is not a BaseResponse.
            ZipData(null, null)
        }
    }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : HtBtObserver<ZipData<K,R>>() {
            override fun next(data: ZipData<K, R>) {
                successFunc(data)
            }

            override fun error(code: Int, msg: String?, data: Any?){
                errorFunc(code, msg, data)
            }
        })
}
