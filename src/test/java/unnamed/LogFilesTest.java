package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogFilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileLoggerAppendsUntilTheFileWouldPass50Kb() throws Exception {
        File dir = new File(tmp.getRoot(), "logs");
        // Arguments are directory, file name and tag. Each line is written as "tag, message".
        FileLogger.init(dir.getPath(), "run.log", "game");
        FileLogger.log("started");
        FileLogger.logException(new IllegalStateException("boom"));
        String text = read(new File(dir, "run.log"));
        // The exception is written as its toString, on the line after the earlier message.
        assertTrue(text.startsWith("game, started\ngame, java.lang.IllegalStateException: boom"));

        // A 50 KiB message on top of the earlier lines would take the file past 50 KB. The file is
        // started anew rather than appended, so it then begins with this message.
        char[] big = new char[50 * 1024];
        Arrays.fill(big, 'x');
        FileLogger.log(new String(big));
        assertTrue(read(new File(dir, "run.log")).startsWith("game, xxx"));
    }

    @Test
    public void cleanerReportsTheNewestLogAndDeletesTheOldOnes() throws Exception {
        // The names order by date, so 20260103.log is the newest.
        File dir = logDir("20260101.log", "20260102.log", "20260103.log");
        List<String> reports = clean(dir, true);
        // Only the newest file's content is reported, under "error". After a successful report
        // every file is deleted, the reported one included.
        assertEquals("20260103.log text", new JSONObject(reports.get(0)).getString("error"));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void cleanerKeepsTheNewestLogWhenTheReportFails() throws Exception {
        File dir = logDir("20260101.log", "20260102.log");
        clean(dir, false);
        // When the report fails the older logs are still deleted, but the newest one is kept.
        assertArrayEquals(new String[]{"20260102.log"}, dir.list());
    }

    @Test
    public void fileDownloadLoggerPrintsDebugOnlyWhenEnabled() {
        // warn prints whether or not enabled is set; debug prints only when it is, so "hidden 1"
        // never appears.
        FileDownloadLogger.enabled = false;
        FileDownloadLogger.debug(this, "hidden %d", 1);
        FileDownloadLogger.warn(LogFilesTest.class, "task %d failed: %s", 7, "timeout");
        FileDownloadLogger.enabled = true;
        FileDownloadLogger.debug(this, "shown %d", 2);

        // The tag is "FileDownloader." plus the simple class name, whether the caller passed an
        // instance or a Class.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FileDownloader.LogFilesTest");
        assertEquals(2, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("task 7 failed: timeout", logs.get(0).msg);
        assertEquals("shown 2", logs.get(1).msg);
    }

    @Test
    public void fileSizeLevelsStepAt1And5And50And100Mb() {
        FileSizeLevel levels = new FileSizeLevel();
        long mb = 1024 * 1024;
        long[] sizes = {mb - 1, mb, 5 * mb, 50 * mb, 100 * mb - 1, 100 * mb};
        // 1 MB is level 2, 5 MB level 3, 50 MB level 4 and 100 MB level 5. One byte under 1 MB or
        // 100 MB stays a level lower.
        int[] expected = {1, 2, 3, 4, 4, 5};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(expected[i], levels.getLevel(0, "com.example", "", sizes[i]));
        }
    }

    private File logDir(String... names) throws Exception {
        File dir = tmp.newFolder();
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), (name + " text").getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    private static List<String> clean(File dir, boolean reportOk) throws Exception {
        List<String> reports = new CopyOnWriteArrayList<>();
        new LogFileCleaner(dir.getPath(), content -> {
            reports.add(content);
            // The returned boolean tells the cleaner whether the report went through.
            return reportOk;
        }).startClean();
        // Cleaning runs off the test thread. The loop polls up to 100 times 20 ms (2 s) until none
        // remain after a good report, or one after a failed report.
        for (int i = 0; i < 100 && dir.list().length > (reportOk ? 0 : 1); i++) {
            Thread.sleep(20);
        }
        return reports;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
