/*
 * Exposes seven views of one layout as public final fields: a nested title bar binding, five text
 * views, and vBg, which is typed only as View. Each field is assigned once from the constructor
 * argument of the same name.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHouseBinding extends ViewDataBinding {
  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vBg;

  /**
   * Argument order must match this parameter list, since a subclass passes the mapped views
   * positionally.
   */
  protected ActivityHouseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncNativeTitlebarBinding titlebar,
      TextView tvAddress,
      TextView tvDevice,
      TextView tvDeviceLabel,
      TextView tvName,
      TextView tvSubmit,
      View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titlebar = titlebar;
    this.tvAddress = tvAddress;
    this.tvDevice = tvDevice;
    this.tvDeviceLabel = tvDeviceLabel;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
    this.vBg = vBg;
  }
}
