package unnamed;

import okhttp3.Call;

/**
 * 一次请求：由 BaseRequest 生成 OkHttp 的 Call 并交给 HttpClientHolder 执行
 */
public class UrlRequest {
    private final BaseRequest requestInfo;
    private Call call;

    public UrlRequest(BaseRequest requestInfo) {
        this.requestInfo = requestInfo;
    }

    public BaseRequest getRequestInfo() {
        return requestInfo;
    }

    public Call getCall() {
        return call;
    }

    /**
     * call stays null when the request cannot be built. In that case the failure callback runs and
     * nothing is enqueued.
     */
    public void execute(RequestParams callback) {
        HttpClientHolder holder = HttpClientHolder.getDefault();
        try {
            call = holder.getClient().newCall(requestInfo.buildRequest(callback));
        } catch (IllegalArgumentException e) {
            // 地址无法解析时走失败回调
            holder.notifyFailure(null, e, callback == null ? RequestParams.DEFAULT : callback, requestInfo.getId());
            return;
        }
        holder.enqueueRequest(this, callback);
    }
}
