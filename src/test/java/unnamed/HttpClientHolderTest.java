package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xmile.hongbao.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpClientHolderTest {

    /**
     * Collects each reply body, or "error" plus the exception's simple class name.
     */
    private final List<String> results = new ArrayList<>();

    private final StringResponseCallback callback = new StringResponseCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            results.add("error " + e.getClass().getSimpleName());
        }

        @Override
        public void onResponse(String response, int id) {
            results.add(response);
        }
    };

    @Test
    public void postsTheTextWithItsHeadersAndHandsTheReplyBackOnTheMainThread() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start();

        // This builder takes content, so the text is sent as a POST body with the given media
        // type.
        HttpClientHolder.newCallBuilder().setUrl(server.url("/mark").toString())
                .addHeader("Authorization", "head")
                .setContent("{\"data\":{}}")
                .setMediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(callback);

        // Waits up to 5 s for the server to record the request.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("head", request.getHeader("Authorization"));
        assertEquals("{\"data\":{}}", request.getBody().readUtf8());
        // The reply is handed back on the main thread, so the test waits up to 5000 ms for it.
        assertTrue(AppLauncher.runUntil(() -> !results.isEmpty(), 5000));
        assertEquals("{\"code\":0}", results.get(0));
        server.shutdown();
    }

    @Test
    public void aServerErrorAndAnAddressWithoutHostEndInOnError() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();

        // A 500 reply ends in an IOException.
        HttpClientHolder.newRequestBuilder().setUrl(server.url("/config.json").toString()).build().execute(callback);
        // "0/ABTest_Config.json" has no scheme or host, so building the request fails with an
        // IllegalArgumentException before anything is sent. The two errors can arrive in either
        // order.
        HttpClientHolder.newRequestBuilder().setUrl("0/ABTest_Config.json").build().execute(callback);

        assertTrue(AppLauncher.runUntil(() -> results.size() == 2, 5000));
        assertTrue(results.contains("error IllegalArgumentException"));
        assertTrue(results.contains("error IOException"));
        // Only the first request reaches the server, and without content it is a GET.
        assertEquals("GET", server.takeRequest().getMethod());
        server.shutdown();
    }
}
