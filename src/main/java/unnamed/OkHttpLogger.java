package unnamed;

import android.util.Log;

public class OkHttpLogger {
    private static boolean enabled = false;

    public static void logError(String text){
        if (enabled){
            Log.e("OkHttp",text);
        }
    }


}
