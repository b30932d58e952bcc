/*
 * Stand-in for Android-PickerView's OptionsPickerView (the library is not served): one or two
 * linked wheels of options; the second lists the sub-options of the option chosen in the first.
 * Confirming hands the chosen indexes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private List<? extends List<? extends T>> mOptions2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel(pickerOptions.label1);
        wheel2 = addWheel(pickerOptions.label2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel2(newVal));
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<? extends T> options1Items,
                          List<? extends List<? extends T>> options2Items) {
        mOptions2Items = options2Items;
        setItems(wheel1, options1Items);
        wheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        updateWheel2(wheel1.getValue());
    }

    private void updateWheel2(int option1) {
        if (mOptions2Items == null) {
            return;
        }
        setItems(wheel2, option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null);
    }

    private void setItems(NumberPicker wheel, List<? extends T> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            int option2 = mOptions2Items == null ? 0 : wheel2.getValue();
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), option2, 0, clickView);
        }
    }
}
