package unnamed;

/**
 * The controls of a repeating timer.
 */
public interface TimerControl {
    /**
     * start and stop form one pair; pause and resume form the other.
     */
    void start();

    void stop();

    void pause();

    void resume();
}
