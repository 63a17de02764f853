/*
 * Wraps one OkHttpClient for asynchronous calls and delivers the results through CallbackPoster.
 * getInstance lazily creates a single shared holder with double-checked locking. enqueueRequest
 * enqueues a prepared UrlRequest, lets the RequestParams callback validate and parse the response,
 * and posts either onResponse or onError, each followed by onAfter, through the poster.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpClientHolder {
    private OkHttpClient client;
    /**
     * Declared volatile so the unlocked first check in getInstance never sees a partly constructed
     * holder.
     */
    private static volatile HttpClientHolder instance;
    private CallbackPoster callbackPoster;

    public HttpClientHolder(OkHttpClient client) {
        if (client == null) {
            this.client = new OkHttpClient();
        } else {
            this.client = client;
        }
        callbackPoster = CallbackPoster.getInstance();
    }

    public static UrlRequestBuilder newRequestBuilder() {
        return new UrlRequestBuilder();
    }

    public static HttpClientHolder getDefault() {
        return getInstance(null);
    }

    /**
     * 获取单例引用
     */
    public static HttpClientHolder getInstance(OkHttpClient okHttpClient) {
        // The client argument is used only by the call that creates the instance, so later calls
        // return the existing holder and ignore it, and a null client gives a default
        // OkHttpClient.
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder(okHttpClient);
                }
            }
        }
        return instance;
    }

    public static HttpRequestBuilder newCallBuilder() {
        return new HttpRequestBuilder();
    }

    public void enqueueRequest(final UrlRequest urlRequest, final RequestParams callback) {
        // A null callback is replaced by RequestParams.DEFAULT, so both the failure path and the
        // success path always have a target.
        final RequestParams current = callback == null ? RequestParams.DEFAULT : callback;
        final int id = urlRequest.getRequestInfo().getId();
        urlRequest.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(call, e, current, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is reported as a failure and is
                    // not parsed.
                    if (call.isCanceled()) {
                        notifyFailure(call, new IOException("Canceled!"), current, id);
                        return;
                    }
                    // validateResponse decides success, and a rejected response becomes an
                    // IOException carrying the HTTP status code. Exceptions thrown while parsing
                    // are caught below and routed to notifyFailure.
                    if (current.validateResponse(response, id)) {
                        Object o = current.parseResponse(response, id);
                        notifySuccess(o, current, id);
                    } else {
                        notifyFailure(call, new IOException("request failed , reponse's code is : " + response.code()), current, id);
                    }
                } catch (Exception e) {
                    notifyFailure(call, e, current, id);
                } finally {
                    // The body is closed on every path after parsing, so parseResponse must read
                    // what it needs before it returns.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    public Executor getCallbackExecutor() {
        return callbackPoster.getExecutor();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void notifyFailure(final Call call, final Exception e, final RequestParams callback, final int id) {
        // A null callback means nothing is posted, and this check matters only for direct callers,
        // since enqueueRequest always passes a non-null callback.
        if (callback == null) {
            return;
        }
        callbackPoster.post(new Runnable() {
            @Override
            public void run() {
                // onAfter runs in the same posted task right after onError, and likewise after
                // onResponse below, so it is the last callback for that id on both paths.
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }


    public void notifySuccess(final Object object, final RequestParams callback, final int id) {
        if (callback == null) {
            return;
        }
        callbackPoster.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }
}
