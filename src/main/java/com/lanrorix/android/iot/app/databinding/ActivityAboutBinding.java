/*
 * Holds final references to a layout's views: two plain views and the nested binding of an
 * included title bar, which a concrete subclass resolves from the inflated tree and passes in
 * once.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvName;

  /**
   * Each argument is stored as given; the subclass decides which binding slot feeds it.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProtocol,
      IncNativeTitlebarBinding titlebar,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProtocol = clProtocol;
    this.titlebar = titlebar;
    this.tvName = tvName;
  }
}
