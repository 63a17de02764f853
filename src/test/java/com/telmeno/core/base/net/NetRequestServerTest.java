package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** NetRequest over Volley against a local server: the reply is gzip'd JSON whose (hidden) keys are "". */
@RunWith(RobolectricTestRunner.class)
public class NetRequestServerTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it.
     */
    @Rule public final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks land on the main looper. TestServices.await polls these until one is set.
     */
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<VolleyError> failure = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Requests need a registered scene-ad service. This one answers every call with a default.
        TestServices.installSceneAdService();
    }

    private void post(byte[] reply) throws Exception {
        // Each post enqueues exactly one reply, which is taken by the request sent right after.
        server.enqueue(new MockResponse().setBody(new Buffer().write(reply)));
        NetRequest.requestBuilder(context)
                .Url(server.url("/api").toString())
                .Json(new JSONObject().put("a", 1))
                .Success(success::set)
                .Fail(failure::set)
                .build().request();
    }

    @Test
    public void successHandsTheDataToTheListener() throws Exception {
        // The reply must be gzip'd, because the request unzips it before parsing.
        post(FileUtil.getGZIPBytes("{\"\":{\"name\":\"x\"}}".getBytes()));

        assertEquals("x", TestServices.await(success).getString("name"));
        assertNull(failure.get());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("\"a\":1"));
    }

    @Test
    public void serverCodeBecomesStarbabaServerError() throws Exception {
        post(FileUtil.getGZIPBytes("{\"\":7}".getBytes()));

        VolleyError error = TestServices.await(failure);
        // A reply carrying a bare code 7 instead of data fails with that code, and success stays
        // unset.
        assertEquals(7, ((StarbabaServerError) error).getErrorCode());
        assertNull(success.get());
    }

    @Test
    public void brokenReplyIsAParseError() throws Exception {
        post("not gzip".getBytes());

        // Bytes that are not gzip fail as a ParseError rather than as a server error.
        assertTrue(TestServices.await(failure) instanceof ParseError);
        assertNull(success.get());
    }

    /**
     * The gzip variant zips the request body. Unzipping what the server received must give back
     * exactly the JSON sent.
     */
    @Test
    public void gzipVariantSendsAGzippedBody() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(FileUtil.getGZIPBytes("{\"\":{\"name\":\"y\"}}".getBytes()))));
        NetWorker.getRequestQueue(context).add(new StarbabaJsonObjectGzipRequest(Request.Method.POST, server.url("/gz").toString(),
                new JSONObject().put("a", 1), "{}", success::set, failure::set));

        assertEquals("y", TestServices.await(success).getString("name"));
        assertEquals("{\"a\":1}", FileUtil.getUnZipString(server.takeRequest().getBody().readByteArray()));
    }

    @Test
    public void gzipVariantSendsWithEmptyOrNoHeaderText() throws Exception {
        // Both an empty and a null header text must still let the request succeed.
        for (String headerText : new String[]{"", null}) {
            // Reset so that await waits for this round's reply, not the previous one.
            success.set(null);
            server.enqueue(new MockResponse().setBody(new Buffer().write(FileUtil.getGZIPBytes("{\"\":{\"name\":\"z\"}}".getBytes()))));
            NetWorker.getRequestQueue(context).add(new StarbabaJsonObjectGzipRequest(Request.Method.POST, server.url("/gz").toString(),
                    new JSONObject().put("a", 1), headerText, success::set, failure::set));

            assertEquals("z", TestServices.await(success).getString("name"));
        }
        assertNull(failure.get());
    }

    @Test
    public void utf8StringRequestReadsTheText() throws Exception {
        // MockWebServer writes é as two bytes, so it reads back intact only if the body is decoded
        // as UTF-8.
        server.enqueue(new MockResponse().setBody("h\u00e9llo"));
        AtomicReference<String> text = new AtomicReference<>();
        NetWorker.getRequestQueue(context).add(new UTF8StringRequest(server.url("/t").toString(), text::set, failure::set));

        assertEquals("h\u00e9llo", TestServices.await(text));
    }
}
