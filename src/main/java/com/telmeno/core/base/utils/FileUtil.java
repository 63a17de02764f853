package com.telmeno.core.base.utils;

import android.os.Environment;

import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil {

    public static byte[] getGZIPBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before toByteArray, so the gzip trailer is included. On a write
        // error the bytes written so far are returned.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Data that is not gzip throws IOException; the text is decoded as UTF-8.
     */
    public static String getUnZipString(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream and never 0 for this non-empty buffer.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // the part after the last dot, or the whole name when it has none
    public static String getExtensionName(String fileName) {
        // "a.tar.gz" gives "gz"; "name." and "name" come back unchanged; null stays null.
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    // keeps the media scanner out of a cache folder
    public static void hideMedia(String dirPath) {
        File dir = new File(dirPath);
        try {
            // mkdirs also creates missing parents; if it fails, no marker is written.
            if (dir.isDirectory() || dir.mkdirs()) {
                new File(dir, ".nomedia").createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeStringToSDInBackground(String fileName, String content) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            // true appends, so repeated calls add to the same file.
            try (FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), fileName), true)) {
                writer.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    public static long getFileSize(File file) {
        // A missing file counts as 0 bytes, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    public static void deleteFile(String path) {
        // The boolean result is dropped, so a missing file is no error.
        new File(path).delete();
    }
}
