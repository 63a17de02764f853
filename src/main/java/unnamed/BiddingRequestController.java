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
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

public final class BiddingRequestController extends BaseNetController {

    private static final class InstanceHolder {
        static final BiddingRequestController instance = new BiddingRequestController();
    }

    public static BiddingRequestController getInstance() {
        return BiddingRequestController.InstanceHolder.instance;
    }

    private BiddingRequestController() {
        super(com.telmeno.core.adcore.core.AdCoreContext.getContext());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    private static void onRequestError(ICommonRequestListener listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    private static void onRequestSuccess(ICommonRequestListener listener, CSJS2SBiddingBean.Resp response) {
        String rsp = StringDecoder.decode("") + JsonFormat.printToString(response);
        LogUtils.logi(StringDecoder.decode(""), rsp);
        listener.onSuccess(response);
    }

    public final void requestBidding(String token, String placementId, String bidId, final ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        CSJS2SBiddingBean.Req.Builder builder = CSJS2SBiddingBean.Req.newBuilder();
        CSJS2SBiddingBean.Req req = builder.setToken(ProtobufUtils.toNonNullString(token))
                .addAdsLots(StringDecoder.decode("") + com.telmeno.core.adcore.core.AdCoreContext.getPrdId() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + bidId)
                .build();
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.<CSJS2SBiddingBean.Resp>requestBuilder(mContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBiddingHost(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(respBean -> onRequestSuccess(listener, respBean))
                .Fail(error -> onRequestError(listener, error))
                .build();
        request.request();
    }
}
