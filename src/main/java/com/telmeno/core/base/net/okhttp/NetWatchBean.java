package com.telmeno.core.base.net.okhttp;

/**
 * The moments (System.currentTimeMillis) at which one OkHttp call passed each stage.
 */
public class NetWatchBean {
    /**
     * The one value set by saveRequestRd rather than the clock; a stage never reached stays 0.
     */
    long requestRd;
    long callStart;
    long callEnd;
    long callFail;
    long dnsStart;
    long dnsEnd;
    long connectStart;
    long connectEnd;
    long secureConnectStart;
    long secureConnectEnd;
    long requestHeadersStart;
    long requestHeadersEnd;
    long requestBodyStart;
    long requestBodyEnd;
    long responseHeadersStart;
    long responseHeadersEnd;
    long responseBodyStart;
    long responseBodyEnd;

    /**
     * Stores the given value as it is, unlike the other savers, which read the clock.
     */
    public void saveRequestRd(long rd) {
        requestRd = rd;
    }

    /**
     * Each saver overwrites, so a stage passed twice keeps only its last time. Durations subtract
     * two times: dnsEnd 1000120 minus dnsStart 1000100 gives 20 ms of lookup.
     */
    public void saveCallStart() {
        callStart = System.currentTimeMillis();
    }

    public void saveCallEnd() {
        callEnd = System.currentTimeMillis();
    }

    public void saveCallFail() {
        callFail = System.currentTimeMillis();
    }

    public void saveDnsStart() {
        dnsStart = System.currentTimeMillis();
    }

    public void saveDnsEnd() {
        dnsEnd = System.currentTimeMillis();
    }

    public void saveConnectStart() {
        connectStart = System.currentTimeMillis();
    }

    public void saveConnectEnd() {
        connectEnd = System.currentTimeMillis();
    }

    public void saveSecureConnectStart() {
        secureConnectStart = System.currentTimeMillis();
    }

    public void saveSecureConnectEnd() {
        secureConnectEnd = System.currentTimeMillis();
    }

    public void saveRequestHeadersStart() {
        requestHeadersStart = System.currentTimeMillis();
    }

    public void saveRequestHeadersEnd() {
        requestHeadersEnd = System.currentTimeMillis();
    }

    public void saveRequestBodyStart() {
        requestBodyStart = System.currentTimeMillis();
    }

    public void saveRequestBodyEnd() {
        requestBodyEnd = System.currentTimeMillis();
    }

    public void saveResponseHeadersStart() {
        responseHeadersStart = System.currentTimeMillis();
    }

    public void saveResponseHeadersEnd() {
        responseHeadersEnd = System.currentTimeMillis();
    }

    public void saveResponseBodyStart() {
        responseBodyStart = System.currentTimeMillis();
    }

    public void saveResponseBodyEnd() {
        responseBodyEnd = System.currentTimeMillis();
    }
}
