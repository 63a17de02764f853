/*
 * Fluent builder for a request with a text body: the content and the media type are set by chained
 * setters, and build combines them with the base builder's URL, tag, params, headers and id into a
 * TextBodyRequest and returns what newCall gives. Every setter must be called before build,
 * because build reads the fields only once.
 */
package unnamed;

import okhttp3.MediaType;

public class HttpRequestBuilder extends BaseRequestBuilder<HttpRequestBuilder> {

    private String content;
    private MediaType mediaType;

    public UrlRequest build() {
        return new TextBodyRequest(baseUrl, tag,  params, headers, content, mediaType, id)
                .newCall();
    }
    public HttpRequestBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }
    public HttpRequestBuilder setContent(String content) {
        this.content = content;
        return this;
    }

}
