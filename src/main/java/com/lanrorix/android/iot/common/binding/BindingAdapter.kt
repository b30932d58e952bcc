/*
 * Declares an empty singleton object with no members.
 */
package com.lanrorix.android.iot.common.binding

object BindingAdapter {
}
