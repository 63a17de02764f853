package unnamed;

import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.login.dialogs.RegisterDialog;
import com.telmeno.core.login.dialogs.TouristTimeoutDialog;

/**
 * Runs the anti-addiction checks (the tourist play-time timer) and shows their dialogs through the tip controller.
 */
public class AntiAddictionManager {
    private static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    /**
     * Static, so it applies to every caller; only startChecks reads it, so set it before that
     * call.
     */
    private static boolean adViewing;
    private final TipController tipController = new TipController();
    private TouristTimerTask touristTimer;

    public static AntiAddictionManager getInstance() {
        return INSTANCE;
    }

    /**
     * While an ad is being watched the checks don't start.
     */
    public static void applyAdSetting(boolean adViewing) {
        AntiAddictionManager.adViewing = adViewing;
    }

    public TipController getTipController() {
        return tipController;
    }

    /**
     * Begins tourist play: counts the start and runs the tourist timer at once.
     */
    public void startTourist() {
        AntiAddictionStorage.getInstance().recordTouristStart();
        // Stopping first drops any pending tick, so only one chain of ticks runs after start.
        getTouristTimer().stop();
        getTouristTimer().start();
    }

    /**
     * Resumes the tourist timer (one interval from now) while the player is a tourist.
     */
    public void startChecks() {
        if (!adViewing && AntiAddictionAPI.getInstance().getLoginStatus() == 1) {
            // Pausing before resuming removes a pending tick, so repeated calls never stack two.
            getTouristTimer().pause();
            getTouristTimer().resume();
        }
    }

    public void stopChecks() {
        // Nothing to pause if the timer was never created.
        if (touristTimer != null) {
            touristTimer.pause();
        }
    }

    /**
     * Created on first use; its ticks run on the main looper.
     */
    private TouristTimerTask getTouristTimer() {
        if (touristTimer == null) {
            touristTimer = new TouristTimerTask();
        }
        return touristTimer;
    }

    /**
     * Shows the dialogs the checks end in.
     */
    public static class TipController implements TouristTimeoutDialog.TouristTimeoutListener {
        /**
         * One dialog, built with this controller as its listener, is reused for every timeout.
         */
        private final TouristTimeoutDialog gameTimeOutDialog = TouristTimeoutDialog.newInstance(this);

        public void showGameTimeOut() {
            gameTimeOutDialog.show();
        }

        @Override
        public void onExit() {
            // Exit is delegated to the handler registered with AntiAddictionAPI.
            AntiAddictionAPI.getInstance().getExitHandler().onExit();
        }

        @Override
        public void onGoRegister() {
            RegisterDialog.newInstance(new DefaultLoginListener()).show();
        }
    }
}
