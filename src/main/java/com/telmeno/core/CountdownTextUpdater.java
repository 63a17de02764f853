/*
 * Writes each countdown value as formatted text into a weakly held TextView and hides the view
 * once the value goes negative.
 */
package com.telmeno.core;

import android.widget.TextView;

import unnamed.StringDecoder;
import unnamed.ViewHelper;

public class CountdownTextUpdater extends WeakViewHolder {

    public CountdownTextUpdater(TextView tv) {
        super(tv);
    }

    @Override
    public void onValue(int value) {
        TextView tv = getView();
        if (tv != null) {
            String fmt = StringDecoder.decode("CFxG");
            tv.setText(String.format(fmt, Integer.valueOf(value)));
        }
        // The text is set before hiding, so a negative value is still written.
        if (value < 0) {
            ViewHelper.hide(tv);
        }
    }
}
