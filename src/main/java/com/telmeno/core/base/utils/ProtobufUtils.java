package com.telmeno.core.base.utils;

public class ProtobufUtils {
    // protobuf setters refuse null
    public static String toNonNullString(String value) {
        // Null becomes the empty string; any other value passes through unchanged.
        return value == null ? "" : value;
    }
}
