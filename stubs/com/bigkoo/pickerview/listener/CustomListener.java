/*
 * Stand-in for Android-PickerView's CustomListener (the library is not served): gets the view
 * inflated from a custom picker layout, to wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
