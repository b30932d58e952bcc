/*
 * Declares final, non-null references to an EditText, a RecyclerView, a TextView and a nested
 * title bar binding for one layout. A subclass constructor supplies them, and the observed-field
 * count goes to ViewDataBinding.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncNativeTitlebarBinding titlebar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Each view is stored as passed. The subclass must cast each one correctly and keep this
   * alphabetical parameter order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent,
      RecyclerView recyclerView,
      IncNativeTitlebarBinding titlebar,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.titlebar = titlebar;
    this.tvSubmit = tvSubmit;
  }
}
