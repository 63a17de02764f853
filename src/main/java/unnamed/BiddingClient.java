package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 优量汇服务端竞价请求
 */
public final class BiddingClient extends BaseNetController {

    /**
     * Holder idiom: the client is built on the first getInstance call, and the JVM's class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        static final BiddingClient instance = new BiddingClient();
    }

    public static BiddingClient getInstance() {
        return InstanceHolder.instance;
    }

    private BiddingClient() {
        super(com.telmeno.core.adcore.core.AdCoreContext.getContext());
    }

    /**
     * The request URL is built explicitly in requestBid, not from this name.
     */
    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * getMessage() may be null; the listener gets it unchanged.
     */
    private static void onRequestError(ICommonRequestListener<GDTS2SBiddingBean.Resp> listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    private static void onRequestSuccess(ICommonRequestListener<GDTS2SBiddingBean.Resp> listener, GDTS2SBiddingBean.Resp response) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
        listener.onSuccess(response);
    }

    /**
     * Null ids are sent as non-null strings. The call is asynchronous, and the listener is called
     * only from the request's success or fail callback.
     */
    public void requestBid(String appId, String posId, String buyerId, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                .setAppId(ProtobufUtils.toNonNullString(appId))
                .setPosId(ProtobufUtils.toNonNullString(posId))
                .setBuyerId(ProtobufUtils.toNonNullString(buyerId))
                .build();
        // The default Resp instance tells the request which protobuf message to parse the body
        // into.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.<GDTS2SBiddingBean.Resp>requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBiddingHost(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(resp -> onRequestSuccess(listener, resp))
                .Fail(error -> onRequestError(listener, error))
                .build();
        request.request();
    }
}
