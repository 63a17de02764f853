package com.telmeno.core.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计字段名的对照表（StatisticsKeyMapper 查表）：本版本不带对照项，查不到的键按原名加后缀上报
 */
public class StatKeyTable {
    public static Map<String, String> keyMap;

    public static void loadKeyMap() {
        // Replaces any earlier map with an empty one. keyMap stays null until this runs.
        keyMap = new HashMap<>();
    }
}
