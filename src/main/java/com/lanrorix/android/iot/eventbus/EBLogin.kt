/*
 * Stateless class with no members, so its type alone tells instances apart.
 */
package com.lanrorix.android.iot.eventbus

class EBLogin
