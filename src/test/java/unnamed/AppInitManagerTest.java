package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xmile.hongbao.AppLauncher;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.PrefsStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every test calls AppLauncher.launch() first, and waits on results with AppLauncher.runUntil
 * where the answer arrives later.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitManagerTest {

    /**
     * Callback outcomes in arrival order. Tests wait on its size and then read entries by index.
     */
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

    /** The config servers' replies by the request path's last segment; a path without one can't be reached. */
    private final Map<String, String> replies = new HashMap<>();

    private final AppInitManager.UserConfigCallback configCallback = new AppInitManager.UserConfigCallback() {
        @Override
        public void onLoaded(JSONObject config) {
            results.add("loaded " + config);
        }

        @Override
        public void onFailure() {
            results.add("failure");
        }
    };

    /** Answers the config requests (their hosts can't be reached here) with the replies above. */
    private void serveReplies() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            // The key is the part after the last '/', so a path ending in "/getAudienceJsonInfo"
            // looks up "getAudienceJsonInfo".
            String reply = replies.get(path.substring(path.lastIndexOf('/') + 1));
            if (reply == null) {
                // An IOException makes the call fail the way a network error would, which is what
                // the failure paths expect.
                throw new IOException("unreachable");
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), reply)).build();
        }).build();
        // Swaps the client through the holder's static field, so the code under test sends its
        // requests through this interceptor.
        setHolder(new HttpClientHolder(client));
        AppGlobalData.xmDeviceId = AppLauncher.ANDROID_ID;
    }

    @After
    public void dropReplies() throws Exception {
        // The holder is static. Clearing it keeps this test's client out of later tests.
        setHolder(null);
    }

    private static void setHolder(HttpClientHolder holder) throws Exception {
        Field field = HttpClientHolder.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, holder);
    }

    @Test
    public void userConfigCallersHearOfAFailedRequestAndAFailingCodeFallsBackToTheKeptConfig() throws Exception {
        AppLauncher.launch();
        serveReplies();
        // No reply is registered yet, so the request fails and the callback hears "failure".
        new AppInitManager().fetchUserConfig(configCallback);
        assertTrue(AppLauncher.runUntil(() -> results.size() == 1, 5000));
        assertEquals("failure", results.get(0));

        // The kept config must be stored before the request. A reply with code 1 falls back to it
        // and also marks the engine's config ready.
        PrefsStore.putString("USER_CONFIG_DATA", "{\"pic_ad_fresh\":\"10,3\"}");
        replies.put("getAudienceJsonInfo", "{\"code\":1}");
        new AppInitManager().fetchUserConfig(configCallback);
        assertTrue(AppLauncher.runUntil(() -> results.size() == 2, 5000));
        assertEquals("loaded {\"pic_ad_fresh\":\"10,3\"}", results.get(1));
        assertTrue(GameEngineManager.getInstance().isXmConfigReady());
    }

    @Test
    public void anEmptyExperimentMarkReplyAnswersMarkZero() throws Exception {
        AppLauncher.launch();
        serveReplies();
        // An empty body still reaches the parser. It must answer mark 0, not fail.
        replies.put("experiment_mark", "");
        new AppInitManager().fetchExperimentMark("EID1", mark -> results.add("mark " + mark));
        assertTrue(AppLauncher.runUntil(() -> results.size() == 1, 5000));
        assertEquals("mark 0", results.get(0));
    }

    @Test
    public void anEventWithoutPropertiesIsHeldBackWhereTheConfigListsItsPrivateOnes() throws Exception {
        AppLauncher.launch();
        // DaDian_Point is a JSON string that holds an array. Here e1 lists "city" as a private
        // property, so reporting e1 with no properties is held back, and only the log shows it.
        PrefsStore.putString("USER_CONFIG_DATA", "{\"DaDian_Point\":\"[{\\\"eventName\\\":\\\"e1\\\",\\\"eventProp\\\":[\\\"city\\\"]}]\"}");
        EventReporter.reportEventWithJson("e1", null);
        assertTrue(ShadowLog.getLogsForTag("DebugLog").stream().anyMatch(item -> item.msg.startsWith("ReportUtil2屏蔽打点::reportByShenCe->e1")));
    }

    @Test
    public void signInFailsWhereWeChatOrAlipayCantAnswerAndAKeptSignInIsUsedAsItIs() throws Exception {
        AppLauncher.launch();
        AppInitManager.getInstance().loginWechat(callback);
        AppInitManager.getInstance().loginAlipay(callback);
        assertTrue(AppLauncher.runUntil(() -> results.size() == 2, 5000));
        // Both answers have arrived by now. WeChat's -1 comes before Alipay's 10002.
        assertEquals(List.of("fail -1", "fail 10002"), results);

        // With a kept sign-in, loginWechat answers at once, which is why no runUntil comes before
        // the check.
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
