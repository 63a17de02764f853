package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.net.decode.GameAccountRegisterRequest;

public class GameAccountRegisterClient extends EncryptedApiRequest<Object> {

    public void registerAccount(String userName, String password, String realName, String idCard, ICommonRequestListener<Object> listener) {
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(idCard);
        request.setPassword(password);
        request.setRealname(realName);
        request.setUserName(userName);
        String payload = JSON.toJSONString(request);
        postRequest(AdCoreContext.getContext(), ApiConstants.GAME_ACCOUNT_REGISTER, payload, listener);
    }
}
