/*
 * Shows a device's electricity-use history as a scrollable line chart, with two tabs that switch
 * between a daily and a monthly series. doTransaction styles the chart once, puts in an empty
 * placeholder data set, wires the tabs, subscribes to the view model and then selects the day tab.
 * Selecting a tab restyles both buttons and asks the view model to load that series. When the view
 * model's LiveData emits, the observer rebuilds the data set from mViewModel.chartDatas, points
 * are indexed 0..n-1 on X, and the view is zoomed and scrolled toward the newest point.
 */
package com.lanrorix.android.iot.module.device.ui.detail

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.lanrorix.android.iot.app.databinding.FragmentDeviceChartBinding
import com.lanrorix.android.iot.common.background.drawable.DrawableCreator
import com.lanrorix.android.iot.common.base.BaseFragment
import com.lanrorix.android.iot.common.bean.BusinessStatus
import com.lanrorix.android.iot.common.manager.Dispatcher
import com.lanrorix.android.iot.common.util.CommonUtils
import com.lanrorix.android.iot.common.util.ResourceUtils
import com.lanrorix.android.iot.widget.CustomMarkerView
import com.lanrorix.android.iot.widget.InBoundXAxisRenderer
import com.yunh.anxin.R
import kotlin.math.roundToInt

class DeviceChartFragment : BaseFragment<FragmentDeviceChartBinding>() {

    /**
     * Built on first access with this fragment as the ViewModel owner, and initArguments receives
     * the fragment's arguments Bundle at that moment.
     */
    internal val mViewModel: DeviceChartVM by lazy {
        ViewModelProviders.of(this).get(DeviceChartVM::class.java).also {
            it.initArguments(arguments)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_device_chart

    override fun doTransaction() {

        // Fixed chart look: no description or legend, no pinch scaling, and dragging without
        // fling. The 100f bottom offset leaves space under the plot area.
        mBinding.lineChart.description.isEnabled = false
        mBinding.lineChart.legend.isEnabled = false
        mBinding.lineChart.isDragDecelerationEnabled = false
        mBinding.lineChart.minOffset = 0f
        mBinding.lineChart.extraBottomOffset = 100f
        mBinding.lineChart.setScaleEnabled(false)
        mBinding.lineChart.isAutoScaleMinMaxEnabled = true
        mBinding.lineChart.isDragEnabled = true
        // Set before any data exists. Each new result later resets the viewport matrix again in
        // the observer.
        mBinding.lineChart.setVisibleXRangeMaximum(1.5f)

        val transformer = mBinding.lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        val handler = mBinding.lineChart.viewPortHandler
        val xAxis = mBinding.lineChart.xAxis
        //底部x值设置
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            disableAxisLineDashedLine()
            // The custom renderer is built from the same viewport handler and left-axis
            // transformer that the chart uses, so axis drawing follows the chart's own mapping.
            mBinding.lineChart.setXAxisRenderer(
                InBoundXAxisRenderer(
                    handler, this, transformer, 10
                )
            )
            // Both this call and the explicit DashPathEffect below give a 10-on, 10-off dash with
            // phase 0. The later call is the one that stays in effect.
            enableAxisLineDashedLine(10f, 10f, 0f)
            setLabelCount(8, true)
            setAxisLineDashedLine(DashPathEffect(FloatArray(2) { 10f }, 0f))
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return ""
                }
            }
        }
        // X labels are turned off entirely, so the axis shows only its dashed line.
        mBinding.lineChart.xAxis.setDrawLabels(false)
        mBinding.lineChart.axisRight.isEnabled = false
        mBinding.lineChart.axisLeft.apply {
            enableGridDashedLine(5f, 4f, 0f)
            setDrawGridLines(false)
            position = YAxis.YAxisLabelPosition.INSIDE_CHART
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    //只在第0档和第2档显示刻度值
                    return when (getIndexY(value, axisMinimum, axisMaximum)) {
                        0, 2 -> {
                            value.toString()
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
        }

        // An empty placeholder set, so the chart has LineData before the first load. The observer
        // clears it on the first emission.
        val values = ArrayList<Entry>()
        val set1 = LineDataSet(values, "").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            setDrawCircles(true)
            setDrawValues(false)
            setDrawIcons(true)
            formLineWidth = ResourceUtils.getDimension(R.dimen.px_8)

            lineWidth = ResourceUtils.getDimension(R.dimen.px_8)
            setGradientColor(
                Color.parseColor("#00C0E4"),
                Color.parseColor("#0077E4")
            )
        }
        mBinding.lineChart.data = LineData()
        mBinding.lineChart.data.addDataSet(set1)

        mBinding.lineChart.marker = CustomMarkerView(mContext)
        mBinding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {

            }

            override fun onNothingSelected() {

            }
        })

        // Starts as "0". Nothing in this fragment updates it afterwards.
        mBinding.tvCurrent.text = "0"

        mBinding.tvDay.setOnClickListener {
            // Taps for which isFastClick returns true are dropped, so a quick double tap does not
            // start two loads.
            if (CommonUtils.isFastClick()) return@setOnClickListener
            onTabSelected("day")
        }

        mBinding.tvMonth.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            onTabSelected("month")
        }

        subscribeUI()

        // Makes day the default tab. Because the observer is already registered, the first result
        // reaches the chart.
        onTabSelected("day")
    }

    private fun onTabSelected(type: String) {
        // Any type other than "day" takes the month branch. The selected button gets the gradient
        // and white text, and the other gets a white fill and dark text.
        if (TextUtils.equals(type, "day")) {
            mBinding.tvDay.background = DrawableCreator.Builder()
                .setGradientColor(
                    ResourceUtils.getColor(R.color.color_00a0e4),
                    ResourceUtils.getColor(R.color.color_0077e4)
                ).setGradientAngle(0)
                .setCornersRadius(ResourceUtils.getDimension(R.dimen.px_34))
                .build()
            mBinding.tvMonth.background = DrawableCreator.Builder()
                .setSolidColor(Color.WHITE)
                .setCornersRadius(ResourceUtils.getDimension(R.dimen.px_34))
                .build()
            mBinding.tvMonth.setTextColor(ResourceUtils.getColor(R.color.color_373e52))
            mBinding.tvDay.setTextColor(Color.WHITE)
            mBinding.tvDesc.text = "当日用电量"
        } else {
            mBinding.tvMonth.background = DrawableCreator.Builder()
                .setGradientColor(
                    ResourceUtils.getColor(R.color.color_00a0e4),
                    ResourceUtils.getColor(R.color.color_0077e4)
                ).setGradientAngle(0)
                .setCornersRadius(ResourceUtils.getDimension(R.dimen.px_34))
                .build()
            mBinding.tvDay.background = DrawableCreator.Builder()
                .setSolidColor(Color.WHITE)
                .setCornersRadius(ResourceUtils.getDimension(R.dimen.px_34))
                .build()
            mBinding.tvDay.setTextColor(ResourceUtils.getColor(R.color.color_373e52))
            mBinding.tvMonth.setTextColor(Color.WHITE)
            mBinding.tvDesc.text = "当月用电量"
        }
        // The reference time is the current epoch time in whole seconds, sent as a string. For
        // example, 12345678 ms becomes "12345".
        mViewModel.loadChartData(type, (System.currentTimeMillis() / 1000).toString())
    }

    private fun subscribeUI() {
        /**
         * 图标信息发生变化
         */
        mViewModel.chartDatasLD().observe(this, Observer<BusinessStatus> {

            // Leaves half a unit of room after the last index. For example, 10 points have indices
            // 0..9, so xMax is 9.5.
            val xMax: Float = 0f + mViewModel.chartDatas.size - 0.5f

            mBinding.lineChart.xAxis.axisMaximum = xMax
            val data = mBinding.lineChart.data
            // Removes whatever set the chart held, so the dataSetCount check below finds zero and
            // takes the branch that builds a freshly styled set.
            data.dataSets.clear()

            val values = ArrayList<Entry>()
            // Each item becomes one point: X is its list index and Y is its value parsed as a
            // float. A null or unparseable value plots as 0f, and the item itself is attached as
            // the entry's data.
            mViewModel.chartDatas.forEachIndexed { index, chart ->
                val entry = Entry(
                    index * 1.0f, chart.value?.toFloatOrNull() ?: 0f, chart
                )
                values.add(entry)
            }

            // Targets the last index, so 10 points scroll to x = 9. An empty list gives -1.
            mBinding.lineChart.moveViewToX(values.size - 1.toFloat())

            var set1: LineDataSet
            if (mBinding.lineChart.data != null &&
                mBinding.lineChart.data.dataSetCount > 0
            ) {
                // Reuses the existing first set when the chart still holds one.
                set1 = mBinding.lineChart.data.getDataSetByIndex(0) as LineDataSet
            } else {
                // A smooth cubic line with an area fill below it, drawn without point circles, and
                // a dashed highlight line when a point is selected.
                set1 = LineDataSet(ArrayList<Entry>(), "").apply {
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    cubicIntensity = 0.2f
                    setDrawIcons(false)
                    enableDashedLine(10f, 0f, 0f)
                    color = ResourceUtils.getColor(R.color.color_00c0e4)
                    setDrawCircles(false)
                    lineWidth = 3f
                    circleRadius = 3f
                    setDrawCircleHole(false)
                    formLineWidth = 1f
                    setFormLineDashEffect(DashPathEffect(floatArrayOf(10f, 5f), 0f))
                    formSize = 15f
                    valueTextSize = 9f
                    enableDashedHighlightLine(10f, 5f, 0f)
                    setDrawFilled(true)
                }
                val dataSets = ArrayList<ILineDataSet>()
                dataSets.add(set1) // add the data sets

                set1.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.fade_blue)

                // create a data object with the data sets
                val data = LineData(dataSets)

                // set data
                mBinding.lineChart.data = data
            }

            // After the values are swapped in, the set, the LineData and the chart are each told
            // about the change, so bounds and axis ranges are worked out again from the new
            // points.
            set1.values = values
            set1.notifyDataSetChanged()
            mBinding.lineChart.data.notifyDataChanged()
            mBinding.lineChart.notifyDataSetChanged()

            val matrix = Matrix()
            matrix.postScale(1.5f, 1f)//这里设置X轴缩放
            // Replaces the viewport's matrix with a 1.5x horizontal zoom and no vertical zoom.
            // Only part of the series fits on screen, and the user drags to see the rest.
            mBinding.lineChart.viewPortHandler.refresh(matrix, mBinding.lineChart, false)

            // Redraws the chart again 60 ms later, after the matrix and move requests above have
            // been posted.
            Dispatcher.get().postUIDelay({
                mBinding.lineChart.invalidate()
            }, 60)
        })
    }

    //Y轴返回0到4的档位
    private fun getIndexY(value: Float, min: Float, max: Float): Int {
        // Each tier is a quarter of the range, and rounding picks the nearest one. With min 0 and
        // max 100, the value 60 gives 60/25 = 2.4, which rounds to tier 2.
        val size = (max - min) / 4
        return ((value - min) / size).roundToInt()
    }

    companion object {
        @JvmStatic
        fun newInstance(params: Bundle?): Fragment {
            return DeviceChartFragment().apply {
                arguments = Bundle().also {
                    if (params != null) {
                        it.putAll(params)
                    }
                }
            }
        }
    }

}
