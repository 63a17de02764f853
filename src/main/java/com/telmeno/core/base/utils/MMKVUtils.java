package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

public class MMKVUtils {
    private static String mmkvPrefix= null;
    /**
     * 多进程下为每个进程的MMKV id增加个前缀
     */
    private static void initPrefix() {
        if(mmkvPrefix != null)
            return;
        String processName = ProcessUtils.getCurrentProcessName();
        if(!processName.contains(StringDecoder.decode(""))) {
            mmkvPrefix = "";
            return;
        }
        mmkvPrefix = processName.replaceAll(StringDecoder.decode(""),StringDecoder.decode(""))+ StringDecoder.decode("");
    }
    public static MMKV mmkvWithID(String MMKVId) {
        initPrefix();
        return MMKV.mmkvWithID(mmkvPrefix +MMKVId);
    }
}
