package com.lanrorix.android.iot.app;

/**
 * Variable ids of the app's bindings, as the data-binding compiler would generate them; the ids
 * match DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  /**
   * 0 means every field changed; the bindings' change handlers react only to this id.
   */
  public static final int _all = 0;

  public static final int click = 1;
}
