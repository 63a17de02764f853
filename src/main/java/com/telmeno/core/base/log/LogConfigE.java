package com.telmeno.core.base.log;

/**
 * Log groups: a tag holding a group's value is silenced while the group is off (see LogManagement).
 */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    HIGH_ECPM,
    AD_SOURCE,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    PUSH,
    AD_LOADER_INTERCEPT,
    AD_CACHE_NOTIFY,
    AD_CACHE_POOL;

    /**
     * The constant's own name, so renaming a constant changes the tag text it silences.
     */
    public String getValue() {
        return name();
    }
}
