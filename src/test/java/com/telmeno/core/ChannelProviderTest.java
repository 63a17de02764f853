package com.telmeno.core;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ChannelProviderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void forgetChannel() {
        // getChannel caches its result in this static, so each test clears it to read its own APK.
        ChannelProvider.channel = null;
    }

    @Test
    public void channelIsReadFromTheApkSigningBlock() throws Exception {
        byte[] signature = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] channel = "{\"channel\":\"1021\"}".getBytes(StandardCharsets.UTF_8);
        // The channel JSON is placed under the second ID, which getChannel is expected to return.
        installApk(apkWithSigningBlock(pair(0x7109871a, signature), pair(0x71777777, channel)));

        assertEquals("1021", ChannelProvider.getChannel(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void apkWithoutSigningBlockGivesNoChannel() throws Exception {
        // A plain zip has no signing block, so the channel is empty.
        installApk(zip());

        assertEquals("", ChannelProvider.getChannel(RuntimeEnvironment.getApplication()));
    }

    private void installApk(byte[] bytes) throws Exception {
        File apk = tmp.newFile("base.apk");
        Files.write(apk.toPath(), bytes);
        // getChannel reads the file at sourceDir.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    }

    /**
     * One entry and no archive comment, so the end-of-central-directory record is exactly the last
     * 22 bytes.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{0x64, 0x65, 0x78});
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] pair(int id, byte[] value) {
        // An 8-byte length covering the 4-byte ID and the value, then the ID, then the value.
        // Example: an 8-byte value gives a length of 12 and 20 bytes in all.
        return ByteBuffer.allocate(12 + value.length).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(4 + value.length).putInt(id).put(value).array();
    }

    /** A zip whose central directory is preceded by an APK signing block holding the given ID-value pairs. */
    private static byte[] apkWithSigningBlock(byte[]... pairs) throws Exception {
        byte[] zip = zip();
        ByteBuffer eocd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int eocdOffset = zip.length - 22;
        // The central directory offset sits 16 bytes into that record.
        int cdOffset = eocd.getInt(eocdOffset + 16);
        int pairsSize = 0;
        for (byte[] p : pairs) {
            pairsSize += p.length;
        }
        // The size counts everything after the leading size field: the pairs, the trailing 8-byte
        // size and the 16-byte magic. Example: pairs of 20 and 30 bytes give 74, and the block
        // takes 82 bytes.
        long blockSize = pairsSize + 24;
        ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN).putLong(blockSize);
        for (byte[] p : pairs) {
            block.put(p);
        }
        block.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes right before the central directory, as the signing-block layout requires.
        apk.put(zip, 0, cdOffset).put(block.array()).put(zip, cdOffset, zip.length - cdOffset);
        // The central directory moved by the block's length, so its recorded offset is moved too.
        apk.putInt(eocdOffset + block.capacity() + 16, cdOffset + block.capacity());
        return apk.array();
    }
}
