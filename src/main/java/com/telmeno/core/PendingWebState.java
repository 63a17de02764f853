package com.telmeno.core;

import android.util.Pair;

import com.telmeno.core.base.common.BaseWebInterface;

public class PendingWebState {
    private static volatile PendingWebState instance;

    private Pair<String, Class<? extends BaseWebInterface>> pendingPair;
    private OnDoneListener pendingRequest;

    public static PendingWebState getInstance() {
        if (instance == null) {
            synchronized (PendingWebState.class) {
                if (instance == null) {
                    instance = new PendingWebState();
                }
            }
        }
        return instance;
    }

    public Pair<String, Class<? extends BaseWebInterface>> takePendingPair() {
        Pair<String, Class<? extends BaseWebInterface>> pair = pendingPair;
        pendingPair = null;
        return pair;
    }

    public OnDoneListener takePendingRequest() {
        OnDoneListener request = pendingRequest;
        pendingRequest = null;
        return request;
    }

}
