package unnamed;

import com.telmeno.core.statistics.StatKeyTable;

public class StatisticsKeyMapper {

    public static String lookupKey(String key){
        if (StatKeyTable.keyMap == null) {
            StatKeyTable.loadKeyMap();
        }

        String value;
        if (StatKeyTable.keyMap.containsKey(key)) {

            value = StatKeyTable.keyMap.get(key);
            if(StringDecoder.decode("AA==").equals(value)){
                value = "";
            }
        }else{
            value = key+StringDecoder.decode("AA==");
        }
        return value;
    }

}
