/*
 * Stand-in for Android-PickerView's IPickerViewData (the library is not served by any package
 * registry reachable here): an option that gives the text the picker shows for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
