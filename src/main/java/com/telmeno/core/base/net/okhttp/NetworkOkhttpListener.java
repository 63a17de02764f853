package com.telmeno.core.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Times each OkHttp call through NetWatchUtil, under the call's URL as its tag.
 */
public class NetworkOkhttpListener extends EventListener {
    private final String tag;

    private NetworkOkhttpListener(Call call) {
        // Two calls to the same URL share one tag in NetWatchUtil, so their times can overwrite
        // each other.
        tag = call.request().url().toString();
    }

    public static EventListener.Factory get() {
        // One listener per call, so the tag is read once, when the call is created.
        return NetworkOkhttpListener::new;
    }

    @Override
    public void callStart(Call call) {
        // The watch is created before the first save; callStart is the first event OkHttp sends
        // for a call.
        NetWatchUtil.createWatch(tag);
        NetWatchUtil.saveCallStart(tag);
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        NetWatchUtil.saveDnsStart(tag);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetWatchUtil.saveDnsEnd(tag);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetWatchUtil.saveConnectStart(tag);
    }

    @Override
    public void secureConnectStart(Call call) {
        // Sent only for TLS connections; plain HTTP leaves both secure times at 0.
        NetWatchUtil.saveSecureConnectStart(tag);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        NetWatchUtil.saveSecureConnectEnd(tag);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        NetWatchUtil.saveConnectEnd(tag);
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetWatchUtil.saveRequestHeadersStart(tag);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NetWatchUtil.saveRequestHeadersEnd(tag);
    }

    @Override
    public void requestBodyStart(Call call) {
        NetWatchUtil.saveRequestBodyStart(tag);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveRequestBodyEnd(tag);
    }

    @Override
    public void responseHeadersStart(Call call) {
        NetWatchUtil.saveResponseHeadersStart(tag);
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetWatchUtil.saveResponseHeadersEnd(tag);
    }

    @Override
    public void responseBodyStart(Call call) {
        NetWatchUtil.saveResponseBodyStart(tag);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveResponseBodyEnd(tag);
    }

    @Override
    public void callEnd(Call call) {
        NetWatchUtil.saveCallEnd(tag);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        // A call ends with either callEnd or callFailed, so one of the two times stays 0.
        NetWatchUtil.saveCallFail(tag);
    }
}
