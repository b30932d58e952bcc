/*
 * Keeps in-memory device state in static maps keyed by "deviceId-subId", such as "abc-0". Snapshot
 * and crontab writes merge into the stored map, config writes replace it, and online flags are
 * stored per device. Every write posts an EventBus event naming the device and sub id, so
 * listeners can re-read through the getters. Snapshot and crontab getters return copies, while
 * getConfig returns the stored map itself. The maps are plain HashMaps with no locking.
 */
package com.lanrorix.android.iot.common.util;

import com.lanrorix.android.iot.eventbus.EBUpdateConfigDeviceInfo;
import com.lanrorix.android.iot.eventbus.EBUpdateCrontabInfo;
import com.lanrorix.android.iot.eventbus.EBUpdateDeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceUtils {
    private static final Map<String, Map<String, String>> sSnapshot = new HashMap<>();
    private static final Map<String, Map<String, String>> sConfig = new HashMap<>();
    private static final Map<String, Map<String, String>> sCrontab = new HashMap<>();
    private static final Map<String, Boolean> sOnlines = new HashMap<>();

    /**
     * The count comes from key K000111 in sub 0's snapshot; a missing entry, missing key or
     * non-numeric value gives 0.
     */
    public static int getSubDeviceNum(String deviceId) {
        Map<String, String> map = sSnapshot.get(deviceId + "-" + 0);
        if (map == null) return 0;

        Object obj = map.get("K000111");
        if (obj == null) return 0;
        try {
            return Integer.parseInt(obj.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static void putSnapshot(String deviceId, String subId, Map<String, String> data) {
        // Empty input is ignored and posts no event.
        if (data.isEmpty()) return;

        Map<String, String> origin = sSnapshot.get(deviceId + "-" + subId);
        if (origin == null) {
            origin = new HashMap<>();
            sSnapshot.put(deviceId + "-" + subId, origin);
        }
        // Merges the values: incoming keys overwrite, and keys not in the input keep their old
        // values.
        origin.putAll(data);
        EventBus.getDefault().post(new EBUpdateDeviceInfo(deviceId, subId));
    }

    public static Map<String, String> getSnapshot(String deviceId, String subId) {
        Map<String, String> map = sSnapshot.get(deviceId + "-" + subId);
        Map<String, String> result = new HashMap<>();

        if (map != null) {
            result.putAll(map);
        }

        return result;
    }

    public static void putCrontab(String deviceId, String subId, Map<String, String> data) {
        if (data.isEmpty()) return;

        Map<String, String> origin = sCrontab.get(deviceId + "-" + subId);
        if (origin == null) {
            origin = new HashMap<>();
            sCrontab.put(deviceId + "-" + subId, origin);
        }
        origin.putAll(data);
        EventBus.getDefault().post(new EBUpdateCrontabInfo(deviceId, subId));
    }

    public static Map<String, String> getCrontab(String deviceId, String subId) {
        Map<String, String> map = sCrontab.get(deviceId + "-" + subId);
        Map<String, String> result = new HashMap<>();

        if (map != null) {
            result.putAll(map);
        }

        return result;
    }

    public static void putConfig(String deviceId, String subId, Map<String, String> data) {
        if (data.isEmpty()) return;
        // Stores the caller's map itself and drops any earlier config for that key.
        sConfig.put(deviceId + "-" + subId, data);
        EventBus.getDefault().post(new EBUpdateConfigDeviceInfo(deviceId, subId));
    }

    public static Map<String, String> getConfig(String deviceId, String subId) {
        Map<String, String> map = sConfig.get(deviceId + "-" + subId);
        if (map == null) return new HashMap<>();
        // Returns the live stored map, so edits to it change the cache; the empty default is not
        // stored.
        return map;
    }

    public static boolean isOnline(String deviceId) {
        Boolean online = sOnlines.get(deviceId);
        // A device with no stored flag counts as offline.
        return online != null && online;
    }

    public static void putOnline(String deviceId, boolean online) {
        sOnlines.put(deviceId, online);
        // The change is announced as an update of sub "0".
        EventBus.getDefault().post(new EBUpdateDeviceInfo(deviceId, "0"));
    }

    /**
     * @return 0 when all four groups are in range, otherwise 1-4 for the first group out of range
     */
    public static int loadNoUseNumber(String deviceId, String subId) {
        // Any key that is absent or not numeric stays 0, which fails its range check. For example,
        // if group 1 holds 2 and 1 but C21 is missing, the result is 2.
        Map<String, String> cron = getCrontab(deviceId, subId);
        int value11 = 0;
        try {
            value11 = Integer.parseInt(cron.get("K00010C11"));
        } catch (Exception e) {
        }
        int value21 = 0;
        try {
            value21 = Integer.parseInt(cron.get("K00010C21"));
        } catch (Exception e) {
        }
        int value31 = 0;
        try {
            value31 = Integer.parseInt(cron.get("K00010C31"));
        } catch (Exception e) {
        }
        int value41 = 0;
        try {
            value41 = Integer.parseInt(cron.get("K00010C41"));
        } catch (Exception e) {
        }
        int value14 = 0;
        try {
            value14 = Integer.parseInt(cron.get("K00010C14"));
        } catch (Exception e1) {
        }
        int value24 = 0;
        try {
            value24 = Integer.parseInt(cron.get("K00010C24"));
        } catch (Exception e1) {
        }
        int value34 = 0;
        try {
            value34 = Integer.parseInt(cron.get("K00010C34"));
        } catch (Exception e1) {
        }
        int value44 = 0;
        try {
            value44 = Integer.parseInt(cron.get("K00010C44"));
        } catch (Exception e1) {
        }

        if (value11 < 1 || value11 > 5 || value14 < 1 || value14 > 3) {
            return 1;
        } else if (value21 < 1 || value21 > 5 || value24 < 1 || value24 > 3) {
            return 2;
        } else if (value31 < 1 || value31 > 5 || value34 < 1 || value34 > 3) {
            return 3;
        } else if (value41 < 1 || value41 > 5 || value44 < 1 || value44 > 3) {
            return 4;
        }

        return 0;
    }
}
