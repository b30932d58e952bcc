/*
 * Holds final references to an edit field, four text views and the nested binding of an included
 * title bar. A concrete subclass resolves them from the inflated layout and passes them in once.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceSettingInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Parameters follow field-name order, not the slot order the subclass reads them in, so each
   * argument must be matched to its slot by name.
   */
  protected ActivityDeviceSettingInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      IncNativeTitlebarBinding titlebar,
      TextView tvSubTitle,
      TextView tvSubmit,
      TextView tvTitle,
      TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.titlebar = titlebar;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }
}
