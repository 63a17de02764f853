package com.telmeno.core;

public interface IntCallback {
    void onValue(int value);
}
