package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图从窗口移除时执行释放
 */
public class AdViewLifecycle {

    public static void observeDetach(ViewGroup parent, View adView, Runnable onDetach) {
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing itself first makes onDetach run once, on the first detach only.
                // Reattaching the view does not set it up again.
                v.removeOnAttachStateChangeListener(this);
                onDetach.run();
            }
        });
    }
}
