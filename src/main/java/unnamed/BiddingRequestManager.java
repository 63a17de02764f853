package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

/**
 * 快手服务端竞价：把竞价 token 与广告位 id 发给竞价服务，回传其结果
 */
public final class BiddingRequestManager extends BaseNetController {

    /**
     * Lazily created singleton; class initialization guarantees a single instance across threads.
     */
    private static final class InstanceHolder {
        static final BiddingRequestManager instance = new BiddingRequestManager();
    }

    public static BiddingRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    private BiddingRequestManager() {
        super(AdCoreContext.getContext());
    }

    /**
     * The bidding URL is built in request(), not from this name.
     */
    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * A null token or posId is sent as a non-null string. The result arrives asynchronously
     * through onRequestSuccess or onRequestError.
     */
    public void request(String token, String posId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder()
                .setToken(ProtobufUtils.toNonNullString(token))
                .setPosId(ProtobufUtils.toNonNullString(posId))
                .build();
        // The Resp default instance is the prototype the request uses to decode the response.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.<KuaiShouS2SBiddingBean.Resp>requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBiddingHost(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(resp -> onRequestSuccess(listener, resp))
                .Fail(error -> onRequestError(listener, error))
                .build();
        request.request();
    }

    private static void onRequestSuccess(ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, KuaiShouS2SBiddingBean.Resp resp) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(resp));
        listener.onSuccess(resp);
    }

    /**
     * The error message may be null and is forwarded as is.
     */
    private static void onRequestError(ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }
}
