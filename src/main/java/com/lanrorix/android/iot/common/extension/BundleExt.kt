package com.lanrorix.android.iot.common.extension

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * A Bundle of the map's entries; values of a type a Bundle cannot hold are left out, nulls are
 * kept.
 */
fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, value) ->
        when (value) {
            // A null value is kept as a null string entry. The branch order matters: a Bundle is
            // also Parcelable, and a value that is both Parcelable and Serializable goes in as
            // Parcelable.
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
        }
    }
}

/** The bundle's string entries as a map. */
@Suppress("DEPRECATION")
fun Bundle.toMap(): HashMap<String, String> = HashMap<String, String>().also { map ->
    keySet().forEach { key -> (get(key) as? String)?.let { map[key] = it } }
}
