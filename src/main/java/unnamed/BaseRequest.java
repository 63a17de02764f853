package unnamed;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {

    protected Object tag;
    protected int id;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected String url;

    protected Request.Builder requestBuilder = new Request.Builder();

    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        if (url == null) {
            Preconditions.fail("url can not be null.");
        }
        initRequest();
    }

    private void initRequest() {
        //构造requestBuilder
        requestBuilder.tag(tag);
        applyHeaders();
    }

    protected void applyHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                headerBuilder.add(key, headers.get(key));
            }
            requestBuilder.headers(headerBuilder.build());
        }
    }

    public UrlRequest newCall() {
        return new UrlRequest(this);
    }

    public Request buildRequest(RequestParams requestParams) {
        requestBuilder.url(url);
        return createRequest(wrapBody(createBody(), requestParams));
    }

    protected RequestBody wrapBody(RequestBody requestBody, RequestParams requestParams) {
        return requestBody;
    }

    public int getId() {
        return id;
    }

    protected abstract Request createRequest(RequestBody requestBody);

    protected abstract RequestBody createBody();
}
