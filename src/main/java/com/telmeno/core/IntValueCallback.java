package com.telmeno.core;

public interface IntValueCallback {
    void onValue(int value);
}
