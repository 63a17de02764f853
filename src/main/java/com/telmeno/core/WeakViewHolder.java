/*
 * Base for value callbacks that hold a TextView weakly; getView returns null after the view is
 * collected, or when the constructor got null.
 */
package com.telmeno.core;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakViewHolder implements IntValueCallback {
    private WeakReference<TextView> viewRef;

    public WeakViewHolder(TextView tv) {
        if (tv != null) {
            viewRef = new WeakReference<>(tv);
        }
    }

    protected TextView getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
