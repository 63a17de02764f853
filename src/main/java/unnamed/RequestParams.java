package unnamed;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：校验并解析响应，再在主线程回调结果
 */
public abstract class RequestParams<T> {

    /**
     * A no-op callback: it parses nothing and ignores errors and results.
     */
    public static final RequestParams DEFAULT = new RequestParams() {
        @Override
        public Object parseResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };

    /**
     * Only HTTP 200 to 299 pass. Override this to accept other statuses.
     */
    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }
}
