/*
 * Holds eleven views of one layout as public final fields: a UiSearchBar, ImageViews, TextViews,
 * an EditText, a RelativeLayout, a ConstraintLayout and two plain Views. The constructor only
 * stores what it is given after ViewDataBinding is set up. Finding the views and running binding
 * passes is left to the concrete subclass.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanrorix.android.iot.common.widget.UiSearchBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncNativeTitlebarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * In the shown subclass this is the root view, slot 0, so it contains every other view here.
   */
  @NonNull
  public final UiSearchBar uiSearchBar;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vStatusbar;

  /**
   * _localFieldCount is the number of observed fields; the shown subclass passes 0.
   */
  protected IncNativeTitlebarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRight,
      EditText etSearch,
      ImageView ivLeft,
      ImageView ivRight,
      ImageView ivRightMore,
      RelativeLayout rlSearch,
      TextView tvRight,
      TextView tvTitle,
      UiSearchBar uiSearchBar,
      View vLine,
      View vStatusbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRight = clRight;
    this.etSearch = etSearch;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivRightMore = ivRightMore;
    this.rlSearch = rlSearch;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.uiSearchBar = uiSearchBar;
    this.vLine = vLine;
    this.vStatusbar = vStatusbar;
  }
}
