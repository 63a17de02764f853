package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏内的广告数据：激励视频的 ecpm 记录与最近一次广告的时间
 */
public class GameDataManager {
    private static GameDataManager instance;
    private final AdRecord adRecord = new AdRecord();
    private final TimeRecord timeRecord = new TimeRecord();

    /**
     * Created on first call, with no locking.
     */
    public static GameDataManager getInstance() {
        if (instance == null) {
            instance = new GameDataManager();
        }
        return instance;
    }

    public AdRecord getAdRecord() {
        return adRecord;
    }

    public TimeRecord getTimeRecord() {
        return timeRecord;
    }

    public static class AdRecord {
        private String highEcpm;
        private String highA6Ecpm;
        private String showEcpm;
        private String showCode;
        /**
         * Every shown ecpm is kept, so the average covers all shows since this record was created.
         */
        private final List<Double> showEcpms = new ArrayList<>();

        public void setHighEcpm(String highEcpm) {
            this.highEcpm = highEcpm;
        }

        public void setHighA6Ecpm(String highA6Ecpm) {
            this.highA6Ecpm = highA6Ecpm;
        }

        /** 记下一次播放的 ecpm，计入平均值 */
        public void setShowEcpm(String showEcpm) {
            this.showEcpm = showEcpm;
            // The string is stored before parsing. A non-numeric value throws
            // NumberFormatException and null throws NullPointerException, leaving showEcpm set but
            // the list unchanged.
            showEcpms.add(Double.parseDouble(showEcpm));
        }

        public void setShowCode(String showCode) {
            this.showCode = showCode;
        }

        /** 已播放广告的平均 ecpm，尚未播放时为 0 */
        public double getAverageEcpm() {
            double sum = 0;
            for (double ecpm : showEcpms) {
                sum += ecpm;
            }
            // For example, shows at 10 and 20 give 15.
            return showEcpms.isEmpty() ? 0 : sum / showEcpms.size();
        }
    }

    public static class TimeRecord {
        private long lastAdTime;

        public void setLastAdTime(long lastAdTime) {
            this.lastAdTime = lastAdTime;
        }
    }
}
