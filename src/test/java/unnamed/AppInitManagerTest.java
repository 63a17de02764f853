package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xmile.hongbao.AppLauncher;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitManagerTest {

    private final List<String> results = new ArrayList<>();

    private final AppInitManager.LoginCallback callback = new AppInitManager.LoginCallback() {
        @Override
        public void onSuccess(String userResult) {
            results.add("ok " + userResult);
        }

        @Override
        public void onFailure(int errorCode) {
            results.add("fail " + errorCode);
        }
    };

    @Test
    public void signInFailsWhereWeChatOrAlipayCantAnswerAndAKeptSignInIsUsedAsItIs() throws Exception {
        AppLauncher.launch();
        AppInitManager.getInstance().loginWechat(callback);
        AppInitManager.getInstance().loginAlipay(callback);
        assertTrue(AppLauncher.runUntil(() -> results.size() == 2, 5000));
        assertEquals(List.of("fail -1", "fail 10002"), results);

        PrefsStore.putString("WXUSER_INFO_KEY", "{\"openId\":\"o1\"}");
        AppInitManager.getInstance().loginWechat(callback);
        assertEquals("ok {\"openId\":\"o1\"}", results.get(2));
    }

    @Test
    public void withoutAnAccountTheUserIdLastSeenOnThisDeviceIsUsed() throws Exception {
        AppLauncher.launch();
        AppGlobalData.xmDeviceId = AppLauncher.ANDROID_ID;
        PrefsStore.putString("XMUSERKEY_" + AppLauncher.ANDROID_ID, "u42");
        AppInitManager.getInstance().refreshUserId();
        assertEquals("u42", AppGlobalData.xmUserId);
        assertTrue(GameEngineManager.getInstance().isXmAccountReady());
    }
}
