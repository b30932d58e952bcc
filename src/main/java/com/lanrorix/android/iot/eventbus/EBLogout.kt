/*
 * Empty class with no fields or methods, so only its type conveys anything.
 */
package com.lanrorix.android.iot.eventbus

class EBLogout
