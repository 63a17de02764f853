package unnamed;

import org.json.JSONException;

public class LogCleanTask implements Runnable {
    private final LogFileCleaner cleaner;

    public LogCleanTask(LogFileCleaner cleaner) {
        this.cleaner = cleaner;
    }

    /**
     * A JSONException from the cleaner is printed and swallowed, so it never reaches the executor
     * running this task.
     */
    @Override
    public void run() {
        try {
            cleaner.cleanOldFiles();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
