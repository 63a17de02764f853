package unnamed;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TextBodyRequest extends BaseRequest {

    private static MediaType defaultMediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private MediaType mediaType;

    public TextBodyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, params, headers, id);
        this.content = content;
        this.mediaType = mediaType;
        if (content == null) Preconditions.fail("the content can not be null !");
        if (this.mediaType == null) this.mediaType = defaultMediaType;

    }

    @Override
    protected Request createRequest(RequestBody requestBody) {
        return requestBuilder.post(requestBody).build();
    }

    @Override
    protected RequestBody createBody() {
        return RequestBody.create(mediaType, content);
    }
}
