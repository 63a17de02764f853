// Stand-in for Walle's WalleChannelReader (the library is not served): the channel is the "channel" field of the
// JSON that the build put under ID 0x71777777 in the APK signing block.
package com.telmeno.core.channel.library;

import android.content.Context;

import com.meituan.android.walle.PayloadReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public final class ChannelIdReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ChannelIdReader() {
    }

    public static String readChannel(Context context) {
        String json = PayloadReader.getString(new File(context.getApplicationInfo().sourceDir), CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).optString("channel", null);
        } catch (JSONException ex) {
            return null;
        }
    }
}
