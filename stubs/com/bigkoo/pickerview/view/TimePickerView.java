/*
 * Stand-in for Android-PickerView's TimePickerView (the library is not served): a wheel for each
 * shown field of year, month, day, hour, minute and second, starting on the builder's date.
 * Confirming hands the chosen date to the listener; fields that are not shown keep the start
 * date's values. When the year is shown the date is kept within the builder's range; a picker of
 * the time of day alone is not bounded by a date range.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = new int[]{Calendar.YEAR, Calendar.MONTH,
            Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** The wheel of each field, null for a field that is not shown. */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.date != null) {
            mDate.setTimeInMillis(pickerOptions.date.getTimeInMillis());
        }
        clampToRange(mDate);
        mDate.set(Calendar.MILLISECOND, 0);

        int startYear = pickerOptions.startDate == null ? 1900 : pickerOptions.startDate.get(Calendar.YEAR);
        int endYear = pickerOptions.endDate == null ? 2100 : pickerOptions.endDate.get(Calendar.YEAR);
        int[][] ranges = new int[][]{{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= pickerOptions.type.length || !pickerOptions.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel(pickerOptions.timeLabels[i]);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? mDate.get(Calendar.MONTH) + 1 : mDate.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(pickerOptions.cyclic);
            wheels[i] = wheel;
        }
        updateDayRange();
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDayRange();
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(dayRange);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(dayRange);
        }
    }

    /**
     * The day wheel offers only the days of the chosen month.
     */
    private void updateDayRange() {
        if (wheels[2] == null) {
            return;
        }
        wheels[2].setMaxValue(selectedDate(false).getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    /**
     * The start date with the values of the shown wheels; the day is cut to the month's last day.
     */
    private Calendar selectedDate(boolean withDay) {
        Calendar calendar = (Calendar) mDate.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            calendar.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            calendar.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        if (withDay) {
            int day = wheels[2] != null ? wheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getValue());
            }
        }
        return calendar;
    }

    private void clampToRange(Calendar calendar) {
        if (mPickerOptions.startDate != null
                && calendar.getTimeInMillis() < mPickerOptions.startDate.getTimeInMillis()) {
            calendar.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null
                && calendar.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()) {
            calendar.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = selectedDate(true);
        if (wheels[0] != null) {
            clampToRange(calendar);
        }
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
