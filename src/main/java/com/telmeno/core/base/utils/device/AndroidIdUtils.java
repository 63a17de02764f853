package com.telmeno.core.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import unnamed.StringDecoder;

public class AndroidIdUtils {
    private static final String KEY_VALUE_SEPARATOR= StringDecoder.decode("");
    private static volatile String cachedAndroidId = null;
    private static String androidIdFilePath;

    /**
     * 获取AndroidId，尽量保持稳定
     * 先按标签从外部存储的文件里读取，没有则获取后挂上标签写入文件
     */
    public static String getAndroidId(Context context,String tag) {
        if(androidIdFilePath == null) {
            androidIdFilePath = Environment.getExternalStorageDirectory().toString()+StringDecoder.decode("")+StringDecoder.decode("")+StringDecoder.decode("");
        }
        if(cachedAndroidId == null) {
            synchronized (AndroidIdUtils.class) {
                if(cachedAndroidId == null) {
                    File durableFile = new File(androidIdFilePath);
                    if(!durableFile.exists()) {
                        durableFile.getParentFile().mkdirs();
                        try {
                            durableFile.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try {
                        try(BufferedReader reader = new BufferedReader(new FileReader(durableFile))) {
                            String temp;
                            while((temp = reader.readLine()) != null) {
                                if(temp.startsWith(tag)) {
                                    String[] keyValue = temp.split(KEY_VALUE_SEPARATOR);
                                    if(keyValue.length >= 2) {
                                        cachedAndroidId = keyValue[1];
                                    }
                                }
                            }
                        }
                    } catch(Exception e) {

                    }
                    if(TextUtils.isEmpty(cachedAndroidId)) {
                        cachedAndroidId = Machine.getDeviceAndroidId(context);
                        try(BufferedWriter writer = new BufferedWriter(new FileWriter(durableFile,true))){
                            //写入
                            writer.newLine();
                            writer.write(tag + KEY_VALUE_SEPARATOR + cachedAndroidId);
                            writer.flush();
                        } catch(Exception e) {
                        }
                    }
                }
            }
        }
        return cachedAndroidId;
    }
}
