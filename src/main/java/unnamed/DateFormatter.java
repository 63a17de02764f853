package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatter {
    public static final String shortDatePattern = StringDecoder.decode("");
    public static final String defaultDatePattern = StringDecoder.decode("");
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache =
            new HashMap<String, ThreadLocal<SimpleDateFormat>>();


    public static String formatTime(long time, String formatPattern) {
        String patterStr = TextUtils.isEmpty(formatPattern) ? defaultDatePattern : formatPattern;
        SimpleDateFormat formatter = getFormatter(patterStr, Locale.getDefault());
        if(formatter  ==  null)
            return "";
        try{
            return formatter.format(time);
        } catch(IllegalArgumentException e) {
            return "";
        }
    }

    private static synchronized SimpleDateFormat getFormatter(final String pattern,final Locale locale) {
        ThreadLocal<SimpleDateFormat> formatThreadLocal = formatCache.get(pattern);

        if(formatThreadLocal  ==  null) {
            formatThreadLocal  =  new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    SimpleDateFormat format = null;
                    try {
                        if(locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        }else{
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    return format;
                }
            };
            if(formatThreadLocal.get() != null){
                formatCache.put(pattern,formatThreadLocal);
            }

        }

        return formatThreadLocal.get();
    }

}
