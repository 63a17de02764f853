package com.telmeno.core.base.net.okhttp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** OkhttpNetRequest's client times each call through NetworkOkhttpListener into NetWatchUtil. */
@RunWith(RobolectricTestRunner.class)
public class NetWatchTest {

    @Test
    public void eachStageOfACallIsTimed() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            String url = server.url("/watch").toString();
            // Taken before the call, so callStart has a lower bound.
            long before = System.currentTimeMillis();

            try (Response response = OkhttpNetRequest.newOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // The body must be read and the response closed before responseBodyEnd and callEnd
                // are recorded.
                response.body().string();
            }

            // Timings are stored under the call's URL string.
            NetWatchBean bean = NetWatchUtil.getWatchBean(url);
            assertTrue(bean.callStart >= before);
            assertTrue(bean.connectEnd >= bean.connectStart && bean.connectStart >= bean.callStart);
            assertTrue(bean.responseHeadersEnd >= bean.requestHeadersStart && bean.requestHeadersStart > 0);
            assertTrue(bean.callEnd >= bean.responseBodyEnd && bean.responseBodyEnd > 0);
        }
    }
}
