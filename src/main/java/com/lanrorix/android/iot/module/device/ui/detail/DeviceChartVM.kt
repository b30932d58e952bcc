/*
 * Loads shunt chart data through the service, using the "shunt_key" argument with the requested
 * date type and start time, and collects the results in chartDatas. Each response is posted as a
 * BusinessStatus on chartDatasLD, so observers read chartDatas after a LOADED status.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrorix.android.iot.bean.DeviceShuntChart
import com.lanrorix.android.iot.common.base.BaseVM
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.http.Facade

class DeviceChartVM:BaseVM() {

    val chartDatas=ArrayList<DeviceShuntChart>()
    private val chartDatasLD = MutableLiveData<BusinessStatus>()
    private var dateType:String?=null


    fun loadChartData(date_type:String,start_time:String){
        run2BR(
            Facade.service().shuntDatas(arguments()["shunt_key"]?:"",date_type, start_time),
            { code, msg,data ->
                chartDatasLD.postValue(BusinessStatus(code, msg,data))
            }, {
                //切换日期类型时清空旧数据
                if (!TextUtils.equals(dateType,date_type)){
                    chartDatas.clear()
                }
                // Remember the type so the next call can tell whether it is the same series or a
                // new one.
                dateType = date_type

                // The response is reversed and put in front of the existing points. For example,
                // existing [c,d] plus response [b,a] gives [a,b,c,d]; a null response adds
                // nothing.
                chartDatas.addAll(0,it?.reversed()?: arrayListOf())
                chartDatasLD.postValue(BusinessStatus(BusinessStatus.BUSINESSS_STATUS_LOADED, null, it))
            })
    }

    fun chartDatasLD() = chartDatasLD as LiveData<BusinessStatus>
}
