package unnamed;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class FileDownloadLogger {

    public static boolean enabled;

    public static void debug(Object object, String msg, Object... parts) {
        log(Log.DEBUG, object, msg, parts);
    }

    public static void error(Object object, String msg, Object... parts) {
        log(Log.ERROR, object, msg, parts);
    }

    public static void errorWithThrowable(Object object, Throwable e, String msg, Object... parts) {
        printLog(Log.ERROR, object, e, msg, parts);
    }

    private static String getTag(Object object) {
        final Class cls =
                object instanceof Class ? (Class) object : object.getClass();

        return "FileDownloader." + cls.getSimpleName();
    }

    public static void info(Object object, String msg, Object... part) {
        log(Log.INFO, object, msg, part);
    }

    private static void log(int priority, Object object, String msg, Object... parts) {
        printLog(priority, object, null, msg, parts);
    }

    private static void printLog(int priority, Object object, Throwable e, String msg,
                                 Object... parts) {
        if (!(priority >= Log.WARN || enabled)) return;

        Log.println(priority, getTag(object), FileDownloadUtils.formatString(msg, parts));
        if (e != null) {
            e.printStackTrace();
        }
    }

    public static void verbose(Object object, String msg, Object... parts) {
        log(Log.VERBOSE, object, msg, parts);
    }

    public static void warn(Object object, String msg, Object... parts) {
        log(Log.WARN, object, msg, parts);
    }
}
