package com.telmeno.core.base.common;

/**
 * An event posted on the event bus: a type code and its data.
 */
public class BaseEvent<T> {
    private int what;
    private T data;

    /**
     * The no-argument form leaves what at 0 and data null. There are no setters, so both fields
     * are fixed after construction.
     */
    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
