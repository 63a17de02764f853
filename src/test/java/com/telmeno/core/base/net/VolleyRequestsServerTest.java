package com.telmeno.core.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.telmeno.core.ApiRequestController;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.wx.WxBindResult;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import unnamed.NetResult;

/** The other Volley requests and RequestUtil's typed results against a local server (hidden keys are ""). */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestsServerTest {
    /**
     * The server starts before each test and shuts down after it.
     */
    @Rule public final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<VolleyError> failure = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        TestServices.installSceneAdService();
    }

    private String url() {
        return server.url("/api").toString();
    }

    @Test
    public void getRequestHandsOverThePlainReply() throws Exception {
        server.enqueue(new MockResponse().setBody("plain"));
        AtomicReference<String> reply = new AtomicReference<>();
        // A GET must be sent, and its reply handed over as is.
        GETNetRequest.requestBuilder(context).Url(url()).Success(reply::set).Fail(failure::set).build().request();

        assertEquals("plain", TestServices.await(reply));
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void securityRequestEncryptsTheBodyAndDecryptsTheReply() throws Exception {
        // Two replies are queued in order: the first for the request with a body, the second for
        // the one without.
        server.enqueue(new MockResponse().setBody(EncodeUtils.encode("{\"\":{\"name\":\"x\"}}")));
        server.enqueue(new MockResponse().setBody(EncodeUtils.encode("{\"\":4}")));
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        SecurityNetRequest.requestBuilder(context).Url(url()).Json(new JSONObject().put("a", 1))
                .Success(reply::set).Fail(failure::set).build().request();

        assertEquals("x", TestServices.await(reply).getString("name"));
        // The body goes out encoded. Decoding it must reveal the JSON sent.
        assertTrue(EncodeUtils.decode(server.takeRequest().getBody().readUtf8()).contains("\"a\":1"));

        // No Json is set, so this request takes the second reply, a bare code 4.
        SecurityNetRequest.requestBuilder(context).Url(url()).Success(reply::set).Fail(failure::set).build().request();
        assertEquals(4, ((StarbabaServerError) TestServices.await(failure)).getErrorCode());
    }

    @Test
    public void protobufRequestUnwrapsTheEnvelope() throws Exception {
        // The envelope's data holds a serialized inner Response. Success must receive that inner
        // message, parsed with the default instance given to the builder.
        NetProtobuf.Response payload = NetProtobuf.Response.newBuilder().setMsg("inner").build();
        NetProtobuf.Response ok = NetProtobuf.Response.newBuilder().setData(payload.toByteString()).build();
        // A nonzero code must fail with that code and use the envelope's msg as the error message.
        NetProtobuf.Response refused = NetProtobuf.Response.newBuilder().setCode(3).setMsg("no").build();
        server.enqueue(new MockResponse().setBody(new Buffer().write(ok.toByteArray())));
        server.enqueue(new MockResponse().setBody(new Buffer().write(refused.toByteArray())));
        AtomicReference<NetProtobuf.Response> reply = new AtomicReference<>();
        NetProtobuf.Response sent = NetProtobuf.Response.newBuilder().setData(ByteString.copyFromUtf8("req")).build();

        ProtobufNetRequest.requestBuilder(context, NetProtobuf.Response.getDefaultInstance()).RequestProtobuf(sent)
                .Url(url()).Success(reply::set).Fail(failure::set).build().request();
        assertEquals("inner", TestServices.await(reply).getMsg());
        RecordedRequest request = server.takeRequest();
        // The request body must be the serialized message, byte for byte.
        assertEquals(sent, NetProtobuf.Response.parseFrom(request.getBody().readByteArray()));

        // No RequestProtobuf is set, so this request takes the second, refused reply.
        ProtobufNetRequest.requestBuilder(context, NetProtobuf.Response.getDefaultInstance())
                .Url(url()).Success(reply::set).Fail(failure::set).build().request();
        StarbabaServerError error = (StarbabaServerError) TestServices.await(failure);
        assertEquals(3, error.getErrorCode());
        assertEquals("no", error.getMessage());
    }

    @Test
    public void requestUtilGivesATypedResultAndOneCallbackOnAServerCode() throws Exception {
        // Two gzip'd replies are queued: first data with a msg, then a bare code 6.
        server.enqueue(new MockResponse().setBody(new Buffer().write(FileUtil.getGZIPBytes("{\"\":{\"msg\":\"hi\"}}".getBytes()))));
        server.enqueue(new MockResponse().setBody(new Buffer().write(FileUtil.getGZIPBytes("{\"\":6}".getBytes()))));
        ApiRequestController controller = new ApiRequestController(context);
        List<NetResult<WxBindResult>> results = new ArrayList<>();
        AtomicReference<NetResult<WxBindResult>> last = new AtomicReference<>();

        controller.post(this, url() + "?t=", WxBindResult.class, null, result -> {
            results.add(result);
            last.set(result);
        });
        // On data, the typed result is parsed from it and marked as a success.
        WxBindResult ok = TestServices.await(last).getData();
        assertTrue(ok.isSuccess());
        assertEquals("hi", ok.getMsg());

        last.set(null);
        controller.post(this, url() + "?t=", WxBindResult.class, null, result -> {
            results.add(result);
            last.set(result);
        });
        // On a server code, the result still comes through the callback, with isSuccess false and
        // the code copied in.
        WxBindResult refused = TestServices.await(last).getData();
        assertFalse(refused.isSuccess());
        assertEquals(6, refused.getCode());
        // Wait and drain the looper again, so a duplicate callback would show up as a third
        // result.
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly one callback per request, and no failure reported for either request.
        assertEquals(2, results.size());
        assertNull(failure.get());
    }

    @Test
    public void controllerRequestOnTheHiddenHostFailsIntoTheErrorListener() throws Exception {
        // requestWithType does not use the local server's URL. The error arrives with a
        // RuntimeException cause, and the server must see no request.
        new ApiRequestController(context).requestWithType(1, 2, "p", response -> { }, failure::set);

        assertTrue(TestServices.await(failure).getCause() instanceof RuntimeException);
        assertEquals(0, server.getRequestCount());
    }
}
