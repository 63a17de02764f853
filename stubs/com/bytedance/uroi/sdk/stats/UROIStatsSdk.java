// Stand-in for the UROI statistics SDK (it can't be had): an ad event is only written to the log.
package com.bytedance.uroi.sdk.stats;

import android.util.Log;

import com.bytedance.uroi.sdk.stats.sdk.ad.event.UROIAdEvent;

public class UROIStatsSdk {
    public static void onAdEvent(UROIAdEvent event) {
        Log.i("UROIStatsSdk", "onAdEvent " + event);
    }
}
