/*
 * Attaches a pull-load list to a parent view, giving the string arguments to the view model before
 * the manager is set up.
 */
package com.lanrorix.android.iot.common.pl

import android.view.ViewGroup

object QuickPullLoad {


    @JvmStatic
    fun attach(
        parent: ViewGroup,
        vm: QuickPullLoadVM,
        quickBindingItem: QuickBindingItem,
        autoPull: Boolean = true,
        vararg args: String
    ) {
        // The arguments reach vm before setup, so they are already in place if autoPull starts a
        // load.
        vm.initArguments(arrayOf(*args))
        QuickPullLoadManager(vm, quickBindingItem).setup(parent, autoPull)
    }

}
