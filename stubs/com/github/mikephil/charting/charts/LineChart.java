/*
 * Stand-in for MPAndroidChart's LineChart, which no package registry reachable here serves.
 * It holds the data and the settings it is given (description, legend, axes, offsets, zoom and
 * scroll, drag, marker, listener) and draws them plainly: the x axis through its renderer, the
 * left axis's labels through its formatter, each data set as a straight polyline in its color,
 * width and dash, and the marker at a value that a tap selected. Dragging scrolls along x. A chart
 * renderer is not rebuilt: no curves, circles, fills, gradients, value texts or pinch zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis,
            mLeftAxisTransformer);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LineData mData;
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight mHighlight;

    private boolean mDragDecelerationEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mDragEnabled = true;
    private float mMinOffset = 15f;
    private float mExtraBottomOffset = 0f;
    private float mVisibleXRangeMaximum = Float.NaN;
    /** An x value to scroll to at the next draw, after the viewport changes of the same pass. */
    private float mPendingMoveToX = Float.NaN;

    private float mTouchDownX;
    private float mLastTouchX;
    private boolean mDragging;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mAxisLabelPaint.setColor(Color.DKGRAY);
        mAxisLabelPaint.setTextSize(24f);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public boolean isDragDecelerationEnabled() {
        return mDragDecelerationEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    /**
     * At most this many x units are shown at once; the rest is reached by dragging.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Scrolls so that the given x value is at the left edge of the content area.
     */
    public void moveViewToX(float xValue) {
        mPendingMoveToX = xValue;
        invalidate();
    }

    /**
     * Takes the new range of the data into the axes and the value to pixel mapping.
     */
    public void notifyDataSetChanged() {
        prepare();
    }

    private void prepare() {
        float xMin = mData == null ? 0f : mData.getXMin();
        float xMax = mData == null ? 0f : mData.getXMax();
        float yMin = mData == null ? 0f : mData.getYMin();
        float yMax = mData == null ? 0f : mData.getYMax();
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);

        float bottom = mMinOffset + mExtraBottomOffset;
        mViewPortHandler.setContentRect(mMinOffset, mMinOffset, getWidth() - mMinOffset,
                getHeight() - bottom);

        float deltaX = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), deltaX,
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), deltaX,
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum());
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0f) {
            mViewPortHandler.setMinimumScaleX(deltaX / mVisibleXRangeMaximum);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepare();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        if (!Float.isNaN(mPendingMoveToX)) {
            float[] pts = new float[]{mPendingMoveToX, 0f};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
            matrix.postTranslate(-(pts[0] - mViewPortHandler.contentLeft()), 0f);
            mViewPortHandler.refresh(matrix, this, false);
            mPendingMoveToX = Float.NaN;
        }

        mXAxisRenderer.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        renderAxisLeftLabels(canvas);

        if (mData == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.size() < 2) {
                continue;
            }
            float[] pts = new float[values.size() * 2];
            for (int i = 0; i < values.size(); i++) {
                pts[i * 2] = values.get(i).getX();
                pts[i * 2 + 1] = values.get(i).getY();
            }
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int i = 2; i < pts.length; i += 2) {
                path.lineTo(pts[i], pts[i + 1]);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, mLinePaint);
        }
        canvas.restore();

        Entry entry = highlightedEntry();
        if (mMarker != null && entry != null) {
            ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            float[] pts = new float[]{entry.getX(), entry.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            if (mViewPortHandler.getContentRect().contains(pts[0], pts[1])) {
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, pts[0], pts[1]);
            }
        }
    }

    /**
     * The left axis's labels, label count of them spread evenly from its minimum to its maximum, in
     * its formatter's text, centred on their levels: inside the content area or left of it.
     */
    private void renderAxisLeftLabels(Canvas canvas) {
        if (!mAxisLeft.isEnabled() || !mAxisLeft.isDrawLabelsEnabled()) {
            return;
        }
        boolean inside = mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mAxisLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float x = inside ? mViewPortHandler.contentLeft() + 10f : mViewPortHandler.contentLeft() - 10f;
        int count = mAxisLeft.getLabelCount();
        float min = mAxisLeft.getAxisMinimum();
        float step = (mAxisLeft.getAxisMaximum() - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            String text = mAxisLeft.getValueFormatter().getFormattedValue(min + step * i);
            float[] pts = new float[]{0f, min + step * i};
            mLeftAxisTransformer.pointValuesToPixel(pts);
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, x, pts[1] + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
    }

    /**
     * The entry the current highlight points at, or null when there is none or the data changed.
     */
    private Entry highlightedEntry() {
        if (mHighlight == null || mData == null) {
            return null;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getValues()) {
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Dragging scrolls along x; a tap selects the value nearest to it in x and tells the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mLastTouchX = event.getX();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mTouchDownX)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled) {
                    Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
                    matrix.postTranslate(event.getX() - mLastTouchX, 0f);
                    mViewPortHandler.refresh(matrix, this, true);
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    selectAt(event.getX());
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float px) {
        mHighlight = null;
        Entry nearest = null;
        int nearestSet = -1;
        if (mData != null) {
            float x = mLeftAxisTransformer.getXValueAtPixel(px);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                for (Entry e : mData.getDataSetByIndex(s).getValues()) {
                    if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                        nearest = e;
                        nearestSet = s;
                    }
                }
            }
        }
        if (nearest != null) {
            mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(nearest, mHighlight);
            }
        } else if (mSelectionListener != null) {
            mSelectionListener.onNothingSelected();
        }
        invalidate();
    }
}
