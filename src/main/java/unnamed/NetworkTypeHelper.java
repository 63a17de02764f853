/*
 * Maps the current network type reported by NetworkUtils to a label string. The ethernet, Wi-Fi,
 * 2G, 3G and 4G cases each assign an encoded string, any other type takes the default branch, and
 * the chosen string is passed through StringDecoder.decode.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {
    public static String getNetworkTypeName(Context context) {
        String type = "";
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_ETHERNET:
                type = "";
                break;
            case NETWORK_WIFI:
                type = "";
                break;
            case NETWORK_2G:
                type = "";
                break;
            case NETWORK_3G:
                type = "";
                break;
            case NETWORK_4G:
                type = "";
                break;
            default:
                type = "";
                break;

        }
        // Decoding happens once, on whichever string the matched case assigned.
        return StringDecoder.decode(type);
    }

}
