package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.telmeno.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点公共字段的工具：设备 UUID、按屏幕方向取宽高、合并 JSON
 */
public class StatisticsDataAUtils {
    /**
     * 本机的统计 UUID：首次生成后保存
     */
    public static synchronized String getDeviceUuid() {
        // The class lock keeps two concurrent first calls from generating and saving two different
        // UUIDs.
        MMKV store = MMKVUtils.mmkvWithID("sensorsdata");
        String uuid = store.decodeString("device_uuid");
        // Only a missing value triggers generation; any stored value is returned as it is.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.encode("device_uuid", uuid);
        }
        return uuid;
    }

    /**
     * 竖屏方向的宽：横屏时宽高互换
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: ROTATION_90 with width 1920 and height 1080 gives 1080. ROTATION_0 or
        // ROTATION_180 returns width unchanged.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /**
     * Counterpart of getScreenWidth: ROTATION_270 with width 1920 and height 1080 gives 1920.
     */
    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    /**
     * 把 source 的每个字段写入 dest（同名覆盖）
     */
    public static void mergeJsonObject(JSONObject source, JSONObject dest) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // A key that fails is logged and skipped, and the remaining keys are still copied.
                dest.put(key, source.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
