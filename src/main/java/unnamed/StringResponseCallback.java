package unnamed;

import okhttp3.Response;

/**
 * 以字符串返回响应体
 */
public abstract class StringResponseCallback extends RequestParams<String> {

    /**
     * Reads the whole body into memory. An OkHttp body can be read only once.
     */
    @Override
    public String parseResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
