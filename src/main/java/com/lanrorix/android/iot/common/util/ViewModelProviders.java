/*
 * Fetches a BaseVM subclass scoped to an activity or fragment through ViewModelProvider and fills
 * its arguments on first retrieval, from the activity's intent extras or the fragment's arguments.
 */
package com.lanrorix.android.iot.common.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanrorix.android.iot.common.base.BaseVM;

public class ViewModelProviders {

    public static <T extends BaseVM> T of(FragmentActivity activity, Class<T> modelClass) {
        T viewModel = new ViewModelProvider(activity).get(modelClass);
        // Arguments are only set while empty, so a ViewModel instance reused after a configuration
        // change keeps its existing arguments and is not seeded again.
        if (viewModel.arguments().isEmpty() && activity.getIntent() != null) {
            viewModel.initArguments(activity.getIntent().getExtras());
        }
        return viewModel;
    }

    public static <T extends BaseVM> T of(Fragment fragment, Class<T> modelClass) {
        T viewModel = new ViewModelProvider(fragment).get(modelClass);
        if (viewModel.arguments().isEmpty()) {
            viewModel.initArguments(fragment.getArguments());
        }
        return viewModel;
    }

}
