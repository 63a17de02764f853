package unnamed;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET 请求
 */
public class RequestBuilderImpl extends BaseRequest {

    public RequestBuilderImpl(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    /**
     * A GET has no body, so createBody gives null and createRequest ignores the body it is handed.
     */
    @Override
    protected RequestBody createBody() {
        return null;
    }

    @Override
    protected Request createRequest(RequestBody requestBody) {
        return requestBuilder.get().build();
    }
}
