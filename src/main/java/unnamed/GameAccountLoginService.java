/*
 * Sends account login requests, by password or by verification code, as a JSON string built with
 * fastjson. The string is posted to the GAME_ACCOUNT_LOGIN endpoint through postRequest inherited
 * from EncryptedApiRequest, and the result goes to the given listener.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.net.decode.GameAccountLoginRequest;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

public class GameAccountLoginService extends EncryptedApiRequest<GameAccountLoginResponse> {


    public void loginByAccount(String account, String pwd, ICommonRequestListener<GameAccountLoginResponse> iRequestTListenner) {
        // Password login passes null as the code, while loginByCode passes null as the password,
        // so each request fills exactly one credential.
        GameAccountLoginRequest request = new GameAccountLoginRequest(account, pwd, null);
        String jsonParams = JSON.toJSONString(request);
        postRequest(AdCoreContext.getApplication(), ApiConstants.GAME_ACCOUNT_LOGIN, jsonParams, iRequestTListenner);
    }

    public void loginByCode(String account, String code, ICommonRequestListener<GameAccountLoginResponse> iRequestTListenner) {
        GameAccountLoginRequest request = new GameAccountLoginRequest(account, null, code);
        String jsonParams = JSON.toJSONString(request);
        postRequest(AdCoreContext.getApplication(), ApiConstants.GAME_ACCOUNT_LOGIN, jsonParams, iRequestTListenner);
    }
}
