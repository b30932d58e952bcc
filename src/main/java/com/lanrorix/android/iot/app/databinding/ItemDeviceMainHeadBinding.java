/*
 * Holds the nine views of one layout: three ImageViews, two TextViews, three plain Views and a
 * ViewPager. All are final and set once by the constructor. Callers configure them directly, since
 * the shown subclass binds no data.
 */
package com.lanrorix.android.iot.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceMainHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivMessages;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMessages;

  @NonNull
  public final View vHouse;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final View vTips;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow field order, not the slot order of the subclass's id map; the subclass
   * reorders slots to match.
   */
  protected ItemDeviceMainHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddDevice,
      ImageView ivMessages,
      ImageView ivPhoto,
      TextView tvHome,
      TextView tvMessages,
      View vHouse,
      View vStatusbar,
      View vTips,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddDevice = ivAddDevice;
    this.ivMessages = ivMessages;
    this.ivPhoto = ivPhoto;
    this.tvHome = tvHome;
    this.tvMessages = tvMessages;
    this.vHouse = vHouse;
    this.vStatusbar = vStatusbar;
    this.vTips = vTips;
    this.viewPager = viewPager;
  }
}
