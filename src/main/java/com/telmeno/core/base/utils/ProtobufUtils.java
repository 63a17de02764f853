package com.telmeno.core.base.utils;

public class ProtobufUtils {

    /**
     * protobuf 的字符串字段不接受 null
     */
    public static String toNonNullString(String value) {
        return value == null ? "" : value;
    }
}
