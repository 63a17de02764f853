package com.telmeno.core.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.log.LogManagement;
import com.telmeno.core.base.utils.FileUtil;

import unnamed.StringDecoder;

public class LogUtils {
    private static final String logPrefix = StringDecoder.decode("");
    private static boolean debugEnabled;

    public static final int MAX_LOG_CHAR_COUNT = 4000;

    private static String formatTag(String tag) {
        if(TextUtils.isEmpty(tag)){
            return StringDecoder.decode("");
        }
        if (tag.startsWith(logPrefix)) {
            return tag;
        } else {
            return StringDecoder.decode("") + tag;
        }
    }

    private static boolean isTagEnabled(String tag) {
        if (!debugEnabled) {
            return false;
        }
        return !LogManagement.getInstance().isDisEnable(tag);
    }

    public static boolean isLogEnable() {
        return debugEnabled;
    }

    public static void loge(String tag, String msg) {
        loge(tag, msg, false);
    }

    public static void loge(String tag, String msg, boolean saveToFile) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        Log.e(tag, msg);
        if (saveToFile) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n");
        }
    }

    public static void logi(String tag, String msg, boolean saveToFile) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            while (msg.length() > MAX_LOG_CHAR_COUNT) {
                Log.i(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
            }
        }
        Log.i(tag, msg);
        if (saveToFile) {
            FileUtil.writeStringToSDInBackground(BaseConstants.Path.LOG_TEST_FILE, StringDecoder.decode("") + tag + StringDecoder.decode("") + msg + "\r\n");
        }
    }

    public static void logi(String tag, String msg) {
        logi(tag, msg, false);
    }

    public static void logw(String tag, String msg) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        Log.w(tag, msg);
    }

    public static void logv(String tag, String msg) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            while (msg.length() > MAX_LOG_CHAR_COUNT) {
                Log.v(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
            }
        }
        Log.v(tag, msg);
    }

    public static void logd(String tag, String msg) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        if (msg.length() > MAX_LOG_CHAR_COUNT) {
            while (msg.length() > MAX_LOG_CHAR_COUNT) {
                Log.d(tag, msg.substring(0, MAX_LOG_CHAR_COUNT));
                msg = msg.substring(MAX_LOG_CHAR_COUNT);
            }
        }
        Log.d(tag, msg);
    }

    public static void logd(String tag, String msg, Throwable throwable) {
        if (isTagEnabled(tag) == false) return;
        tag = formatTag(tag);
        if (msg == null) return;
        Log.d(tag, msg, throwable);
    }


    public static void loge(String tag, Throwable tr) {
        if (isTagEnabled(tag) == false) return;
        String errorString = tr.getMessage();
        if(errorString == null){
            tr.printStackTrace();
            return;
        }
        loge(tag, errorString);
    }

    public static WriteLogger saveLocal(@Nullable String fileName) {
        return new WriteLogger(fileName);
    }

    public static void setDebug(boolean enable) {
        debugEnabled = enable;
    }
}
