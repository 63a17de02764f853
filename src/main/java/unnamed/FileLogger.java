/*
 * Appends one-line entries to a single file chosen by init. Each entry is the tag, then ", " and
 * the text or a stack trace, then a newline. Nothing is written until init has supplied a
 * non-empty file name and tag. When an entry would take the file past 50 KB, the file is truncated
 * and the entry starts it again. Every method is static and synchronized on the class, so
 * concurrent writes do not interleave.
 */
package unnamed;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger {
    private static String logFileName = "";

    private static String logDir = "";

    private static String logTag = "";

    public synchronized static void log(String logContent) {
        List<String> content = new ArrayList<>();
        content.add(logContent);

        writeLog(content);
    }

    public synchronized static void init(String dir, String fileName, String tag) {
        logDir = dir;
        logFileName = fileName;
        logTag = tag;
    }

    public synchronized static void logException(Throwable e) {
        List<String> content = new ArrayList<>();
        // A null throwable still writes an entry whose text is empty.
        String exceptionString = "";
        if (e != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            exceptionString = writer.toString();
        }

        content.add(exceptionString);

        writeLog(content);
    }

    private synchronized static void writeLog(List<String> list) {
        if (StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(logTag)) {//未初始化直接返回
            return;
        }
        // Example: tag "T" and content "hi" give the line "T, hi\n".
        StringBuffer sb = new StringBuffer();
        sb.append(logTag);
        for (String str : list) {
            sb.append(", " + str);
        }
        sb.append("\n");

        try {
            File file = new File(logDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            file = new File(logDir, logFileName);
            long filelength = 0;
            if (!file.exists()) {
                file.createNewFile();
            } else {
                filelength = file.length();
            }

            FileWriter filerWriter = null;

            // The limit is 51,200 (50 × 1024) and is checked against the entry's character count.
            // Example: a 51,000-byte file plus a 300-character entry gives 51,300, so the file is
            // overwritten and not appended to.
            if (filelength + sb.length() <= 50 * 1024) {
                filerWriter = new FileWriter(file, true);
            } else {
                //超过文件大小限制
                filerWriter = new FileWriter(file);
            }

            try {
                filerWriter.write(sb.toString());
                filerWriter.flush();
            } finally {
                filerWriter.close();
            }
        } catch (Exception e) {

        }
    }
}
