package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class PayloadReader {

    /**
     * Returns null when the APK cannot be read, has no signing block, or has no entry for id.
     * Otherwise it returns a new copy of that entry's bytes.
     */
    public static byte[] get(File apkFile, final int id) {
        Map<Integer, ByteBuffer> allIdValuePairs = getAll(apkFile);
        if (allIdValuePairs == null) {
            return null;
        }
        ByteBuffer payload = allIdValuePairs.get(id);
        if (payload == null) {
            return null;
        }
        return getBytes(payload);
    }

    /**
     * Any I/O error or missing signing block gives null rather than an exception. Both handles are
     * closed on every path, each in its own try, so one failing close does not skip the other.
     */
    private static Map<Integer, ByteBuffer> getAll(File apkFile) {
        RandomAccessFile in = null;
        FileChannel fc = null;
        try {
            in = new RandomAccessFile(apkFile, "r");
            fc = in.getChannel();
            return ApkUtil.findIdValues(ApkUtil.findApkSigningBlock(fc).getFirst());

        } catch (IOException e) {

        } catch (SignatureNotFoundException e) {

        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Copies position to limit of a heap buffer, shifted by arrayOffset. For example, offset 8,
     * position 4 and limit 20 copy array[12..28), which is 16 bytes. array() throws for direct or
     * read-only buffers.
     */
    private static byte[] getBytes(ByteBuffer rawBuffer) {
        byte[] array = rawBuffer.array();
        int arrayOffset = rawBuffer.arrayOffset();
        int bufferOffset = rawBuffer.position();
        return Arrays.copyOfRange(array, bufferOffset + arrayOffset, arrayOffset + rawBuffer.limit());
    }

    /**
     * 读取指定ID的内容并转为UTF-8字符串
     * @param apkFile apk文件
     * @param id ID
     * @return 字符串内容，读取失败时为null
     */
    public static String getString(File apkFile, final int id) {
        byte[] payload = PayloadReader.get(apkFile, id);
        if (payload == null) {
            return null;
        }

        try {
            return new String(payload, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
