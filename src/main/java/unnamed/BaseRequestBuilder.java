package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseRequestBuilder<T extends BaseRequestBuilder> {
    protected String baseUrl;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Object tag;
    protected int id;

    public BaseRequestBuilder() {
    }

    public T setUrl(String url) {
        this.baseUrl = url;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new LinkedHashMap<>();
        }
        this.headers.put(key, value);
        return (T) this;
    }

}
