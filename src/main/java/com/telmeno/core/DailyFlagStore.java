/*
 * Stores in shared preferences the time a report was last marked, and answers whether that time
 * falls on the current calendar day. Both methods do nothing when AdCoreContext has no
 * Application; hasReportedToday then returns false.
 */
package com.telmeno.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.Calendar;

import unnamed.StringDecoder;

public class DailyFlagStore {
    private static final String prefsName=StringDecoder.decode("");
    private static final String key=StringDecoder.decode("");

    public static boolean hasReportedToday(){
        Application application=AdCoreContext.getApplication();
        if(application!=null){
            SharedPreferences sp=AdCoreContext.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            long lastReportTimestamp=sp.getLong(key,0);
            // A stored 0 is the default and means nothing was marked yet.
            if(lastReportTimestamp==0)return false;
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(lastReportTimestamp);
            Calendar now=Calendar.getInstance();
            // Compares year and day-of-year in the default time zone. A mark made just before
            // midnight stops counting as today after midnight, and the same day number in another
            // year does not match.
            if(now.get(Calendar.YEAR)==calendar.get(Calendar.YEAR)
                    &&now.get(Calendar.DAY_OF_YEAR)==calendar.get(Calendar.DAY_OF_YEAR))
                return true;
        }
        return false;
    }

    public static void markReportedToday(){
        if(AdCoreContext.getApplication()!=null){
            long ts=Calendar.getInstance().getTimeInMillis();
            SharedPreferences sp=AdCoreContext.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            sp.edit().putLong(key,ts).apply();
        }
    }
}
