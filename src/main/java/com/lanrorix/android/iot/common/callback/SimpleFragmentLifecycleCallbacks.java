package com.lanrorix.android.iot.common.callback;

import androidx.fragment.app.FragmentManager;

/**
 * 空实现
 */
public class SimpleFragmentLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
}
