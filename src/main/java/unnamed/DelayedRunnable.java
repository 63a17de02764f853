/*
 * Wraps a Runnable together with a public delay value, runs the wrapped task at most once after it
 * succeeds, and prints any thrown error except NoClassDefFoundError.
 */
package unnamed;

public class DelayedRunnable implements Runnable {

    private Runnable r;
    public long delayMs;

    public DelayedRunnable(Runnable r, long delayMs) {
        this.r = r;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        try {
            if (r != null) {
                r.run();
                // Clearing the reference only after a successful run makes later run calls do
                // nothing, while a run that throws keeps r so it can run again.
                r = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)){
                e.printStackTrace();
            }
        }
    }
}
