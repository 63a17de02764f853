/*
 * Persists anti-addiction state in one SharedPreferences-backed file: the logged-in user's name,
 * token, uid and adult flag, the minor time-limit value, and tourist play data (start timestamp,
 * start count and accumulated play seconds). Every caller goes through the singleton, so all of
 * them read and write the same stored values. Login status is derived from a non-empty token,
 * tourist activity from a non-zero start timestamp, and adulthood only from a flag that was
 * explicitly stored.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

/**
 * 防沉迷 数据存储
 */
public class AntiAddictionStorage {

    private SharePrefenceUtils prefs;
    private static AntiAddictionStorage sInstance;
    private AntiAddictionStorage() {
        prefs = new SharePrefenceUtils(AdCoreContext.getApplication(), "scene_adk_anti_addiction");
    }

    /**
     * Creates the instance lazily on the first call; the constructor opens the preference file
     * through AdCoreContext.getApplication(), so the application must already be set in
     * AdCoreContext at that point.
     */
    public static AntiAddictionStorage getInstance() {
        if(sInstance == null) {
            sInstance = new AntiAddictionStorage();
        }
        return sInstance;
    }

    /**
     * 游客登录结束
     */
    public void clearTouristData() {
        // Zeroing the timestamp makes isTouristStarted return false, and zeroing the counter makes
        // the next recordTouristStart store 1.
        prefs.putLong("key_tourist_start_timestamp", 0);
        prefs.putInt("key_tourist_start_times", 0);
        prefs.putLong("key_tourist_total_game_time", 0);
    }

    /**
     * 用户登录未成年登录
     */
    public void setMinorLimit(int minorLimit) {
        prefs.putInt("key_login_user_minor_limit", minorLimit);

    }

    /**
     * 用户登录
     */
    public void saveLoginUser(String userName, String userToken, String uid, int minorLimit, boolean isAdult) {
        prefs.putString("key_login_user_name", userName);
        prefs.putString("key_login_user_token", userToken);
        prefs.putString("key_login_user_devices_id", uid);
        prefs.putInt("key_login_user_minor_limit", minorLimit);
        prefs.putBoolean("key_is_user_adult", isAdult);
    }

    /**
     * 登录用户登出之后（称为游客）
     */
    public void clearLoginUser() {
        // An empty token is what makes isLoggedIn return false, and -1 is the same "no limit"
        // value that resetMinorLimit writes.
        prefs.putString("key_login_user_token", "");
        prefs.putInt("key_login_user_minor_limit", -1);
        prefs.putString("key_login_user_name", "");
        prefs.putString("key_login_user_devices_id", "");
        // The tourist start timestamp is also cleared, so the user then counts as a tourist who
        // has not started yet; the tourist start count and total play time are kept.
        prefs.putLong("key_tourist_start_timestamp", 0);
        // The key is removed rather than set to false because isUserAdult checks contains first,
        // so a removed key always reads as not adult.
        prefs.remove("key_is_user_adult");

    }

    /**
     * 记录游客游玩时长
     */
    public long addTouristGameTime(int secondTime) {
        // Read-modify-write on the stored total: for example, a stored 120 plus secondTime 30
        // stores and returns 150.
        long addUp = prefs.getLong("key_tourist_total_game_time") + secondTime;
        prefs.putLong("key_tourist_total_game_time", addUp);
        return addUp;
    }

    public boolean isTouristStarted() {
        return prefs.getLong("key_tourist_start_timestamp")!=0;
    }

    /**
     * 获得登录用户名称
     */
    public String getLoginUserName() {
        return prefs.getString("key_login_user_name");
    }

    /**
     * 获得登录用户登录token
     */
    public String getLoginUserToken() {
        return prefs.getString("key_login_user_token");
    }

    /**
     * 获得当前用户是否是未成年，需要时间限制
     */
    public int getMinorLimit() {
        // A value of -1 is what resetMinorLimit and clearLoginUser write to mean "no longer
        // limited".
        return prefs.getInt("key_login_user_minor_limit");
    }

    /**
     * 重置当前用户非未成年，即恢复（解禁了）
     */
    public void resetMinorLimit(){
        prefs.putInt("key_login_user_minor_limit", -1);
    }

    public void recordTouristStart() {
        // Stores the current wall-clock time, which makes isTouristStarted true, and then
        // increments the start counter, so a stored 2 becomes 3.
        prefs.putLong("key_tourist_start_timestamp", System.currentTimeMillis());
        int times = getTouristStartTimes();
        prefs.putInt("key_tourist_start_times", times + 1);
    }

    public int getTouristStartTimes() {
        return prefs.getInt("key_tourist_start_times");
    }

    public boolean isLoggedIn(){
        return !TextUtils.isEmpty(prefs.getString("key_login_user_token"));
    }

    public boolean isUserAdult() {
        // Because of the contains check, a user with no stored flag is never treated as adult,
        // whatever default getBoolean gives.
        return prefs.contains("key_is_user_adult") && prefs.getBoolean("key_is_user_adult");
    }
}
