package unnamed;

import android.net.Uri;

import java.util.Map;

public class UrlRequestBuilder extends BaseRequestBuilder<UrlRequestBuilder> {

  protected String appendQueryParams(String url, Map<String, String> params) {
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

    if (extras != null) {
      baseUrl = appendQueryParams(baseUrl, extras);
    }

    return new RequestBuilderImpl(baseUrl, body, extras, headers, retryCount).newCall();
  }
}
