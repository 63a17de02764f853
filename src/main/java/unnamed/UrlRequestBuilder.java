/*
 * Builds requests by merging the params map into the base URL's query string and passing the
 * result to RequestBuilderImpl.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public class UrlRequestBuilder extends BaseRequestBuilder<UrlRequestBuilder> {

  protected String appendQueryParams(String url, Map<String, String> params) {
    // A null url or a null or empty map returns url unchanged; otherwise keys are appended in map
    // iteration order after any existing query, and Uri.Builder encodes each key and value.
    if (url != null && params != null && !params.isEmpty()) {
      Uri uri = Uri.parse(url);
      Uri.Builder uriBuilder = uri.buildUpon();

      for (String key : params.keySet()) {
        uriBuilder.appendQueryParameter(key, params.get(key));
      }

      url = uriBuilder.build().toString();
    }

    return url;
  }

  public UrlRequest build() {

    if (params != null) {
      // baseUrl itself is overwritten, so a second build on the same builder appends the
      // parameters again; params is also still passed on below.
      baseUrl = appendQueryParams(baseUrl, params);
    }

    return new RequestBuilderImpl(baseUrl, tag, params, headers, id).newCall();
  }
}
