package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class LogFileUtils {
    private LogFileUtils() {
    }

    /** 读取目录下日志文件的内容，读取失败时为空串 */
    public static String read(String dir, String name) {
        // The whole file is read into memory at once and decoded as UTF-8.
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
