/*
 * Stand-in for Android-PickerView's PickerOptions (the library is not served): the settings a
 * builder collects and its picker view reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public ViewGroup decorView;
    public boolean isDialog = false;
    public boolean cancelable = true;
    public boolean cyclic = false;
    public int layoutRes = 0;
    public CustomListener customListener;

    public OnOptionsSelectListener optionsSelectListener;
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";

    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] timeLabels = new String[]{"年", "月", "日", "时", "分", "秒"};
}
