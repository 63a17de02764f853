package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.NoOpAddictionCallback;
import com.telmeno.core.api.RealNameCheckCallback;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.TestServices;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.login.dialogs.LoginView;
import com.telmeno.core.login.dialogs.RegisterView;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The login check, the tourist timer and the account calls, from AntiAddictionAPI and DefaultLoginListener. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AntiAddictionAPI api = (AntiAddictionAPI) AntiAddictionAPI.getInstance();
    private final AntiAddictionStorage storage;
    private final List<String> calls = new ArrayList<>();

    public AntiAddictionTest() {
        // The field initializers have run by now; AdCoreContext gets the app before the storage
        // singleton is fetched.
        AdCoreContext.preInit(app, false);
        storage = AntiAddictionStorage.getInstance();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts logged out, with no tourist data, on a freshly inited API.
        TestServices.installSceneAdService();
        storage.clearLoginUser();
        storage.clearTouristData();
        api.init(app);
    }

    private final NoOpAddictionCallback callback = new NoOpAddictionCallback() {
        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onLoginSuccess(GameAccountLoginResponse info) {
            calls.add("onLoginSuccess " + info.getToken() + " " + info.getIsAdult());
        }
    };

    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private long touristGameTime() {
        // Adding 0 reads the stored total without changing it.
        return storage.addTouristGameTime(0);
    }

    @Test
    public void loggedInUserPassesWithTheStoredLogin() {
        storage.saveLoginUser("13800000000", "token1", "device1", -1, true);

        // Status is 2 with a stored login, 1 as a tourist and 0 before either, as these tests
        // show.
        assertEquals(2, api.getLoginStatus());
        assertTrue(api.checkLogin(callback));
        assertEquals(Arrays.asList("onLoginSuccess token1 true"), calls);

        api.checkLogin(new RealNameCheckCallback() {
            @Override
            public void onLoggedIn() {
                calls.add("loggedIn");
            }

            @Override
            public void onLoginClosed() {
                calls.add("loginClosed");
            }
        });
        assertEquals("loggedIn", calls.get(1));
    }

    @Test
    public void limitedNewUserTriesTheDeviceLoginInsteadOfTheDialog() {
        // The API is a singleton that outlives the test, so the limit is set only around this
        // call.
        api.setLimited(true);
        assertFalse(api.checkLogin(callback));
        api.setLimited(false);

        assertEquals(0, api.getLoginStatus());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void touristPlaysOnUntilTheTimerTimesOut() {
        Robolectric.buildActivity(Activity.class).setup();
        // Thirteen earlier starts: the timer begins at 10000, reaches 20000 after 10 s, and after
        // one more start and 10 s the timeout dialog shows.
        for (int i = 0; i < 13; i++) {
            storage.recordTouristStart();
        }
        AntiAddictionManager.getInstance().startTourist();
        advance(0);
        assertEquals(1, api.getLoginStatus());
        assertEquals(10000, touristGameTime());

        assertFalse(api.checkLogin(callback));
        assertEquals(Arrays.asList("onStart"), calls);
        advance(10);
        assertEquals(20000, touristGameTime());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        storage.recordTouristStart();
        advance(10);
        Dialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(timeout.isShowing());
        advance(60);
        assertEquals("the timer stops once it has timed out", 30000, touristGameTime());

        // The handler is set before the click, which calls it.
        api.setExitHandler(() -> calls.add("exit"));
        timeout.findViewById(R.id.btn_tourist_exit).performClick();
        assertEquals("exit", calls.get(1));
        assertFalse(timeout.isShowing());
    }

    @Test
    public void checksRunInTheForegroundOnlyAndStopOnceLoggedIn() {
        // Starts androidx's process lifecycle, so stopping the activity moves the process to the
        // background.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AntiAddictionManager.getInstance().startTourist();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        advance(10);
        assertEquals(10000, touristGameTime());

        activity.pause().stop();
        advance(30);
        assertEquals("no tourist time counts in the background", 10000, touristGameTime());

        activity.start().resume();
        advance(10);
        assertEquals(20000, touristGameTime());

        // Once a login is stored, the tourist time no longer grows.
        storage.saveLoginUser("13800000000", "token1", "device1", 1, false);
        advance(30);
        assertEquals("a logged-in player is no tourist", 20000, touristGameTime());
    }

    private <T> T recorder(Class<T> type) {
        // Records each call's name and first argument; returns null, which suits the void view
        // methods called here.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    private void awaitCalls(int size) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, idling the main looper, where the server's replies are
        // posted.
        for (int i = 0; i < 1000 && calls.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void loginInputIsCheckedThenSentToTheHiddenAccountServer() throws Exception {
        DefaultLoginListener listener = new DefaultLoginListener();
        LoginView view = recorder(LoginView.class);

        // No privacy consent, an empty password, then valid input that reaches the server and ends
        // in a message.
        listener.onLogin(view, "13800000000", "pw", false);
        listener.onLogin(view, "13800000000", "", true);
        listener.onLogin(view, "13800000000", "pw", true);
        awaitCalls(3);

        assertEquals("showPrivacyError", calls.get(0));
        assertEquals("showPasswordError", calls.get(1));
        assertTrue(calls.get(2), calls.get(2).startsWith("showMessage"));
        assertFalse(storage.isLoggedIn());
    }

    @Test
    public void registerInputIsCheckedThenSentToTheHiddenAccountServer() throws Exception {
        DefaultLoginListener listener = new DefaultLoginListener();
        RegisterView view = recorder(RegisterView.class);
        String id = "11010519491231002X";

        listener.onRegister(view, "张三", id, "13800000000", "pw", "pw", false);
        listener.onRegister(view, "", id, "13800000000", "pw", "pw", true);
        listener.onRegister(view, "张三", id, "13800000000", "pw", "pw2", true);
        // Differs from the valid id only in its last character, which fails the check-digit test.
        listener.onRegister(view, "张三", "110105194912310021", "13800000000", "pw", "pw", true);
        listener.onRegister(view, "张三", id, "13800000000", "pw", "pw", true);
        awaitCalls(5);

        assertEquals("showPrivacyError", calls.get(0));
        assertEquals("showRegisterError", calls.get(1));
        assertEquals("showErrorMessage " + app.getString(R.string.module_anti_addiction_dialog_register_password_mismatch), calls.get(2));
        assertEquals("showErrorMessage 身份证校验码错误", calls.get(3));
        // The valid input reaches the server; whatever error it returns is not about the id.
        assertTrue(calls.get(4), calls.get(4).startsWith("showErrorMessage") && !calls.get(4).contains("身份证"));
    }

    @Test
    public void loginReplyFromAGivenServerIsParsed() throws Exception {
        MockWebServer server = new MockWebServer();
        // Gzipped, with the data under the empty key, as the service reads its replies.
        server.enqueue(new MockResponse().setBody(new Buffer().write(FileUtil.getGZIPBytes(
                "{\"\":{\"token\":\"t1\",\"deviceId\":\"d1\",\"isAdult\":1,\"juvenilesPlayGameMaxHour\":1.5}}".getBytes()))));
        AtomicReference<GameAccountLoginResponse> reply = new AtomicReference<>();
        String json = "{\"account\":\"13800000000\",\"password\":\"pw\"}";

        new GameAccountLoginService().postRequest(app, server.url("/login").toString(), json,
                new ICommonRequestListener<GameAccountLoginResponse>() {
                    @Override
                    public void onSuccess(GameAccountLoginResponse result) {
                        reply.set(result);
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                });

        GameAccountLoginResponse result = TestServices.await(reply);
        assertEquals("t1", result.getToken());
        assertEquals("d1", result.getDeviceId());
        assertTrue(result.getIsAdult());
        assertEquals(1.5f, result.getJuvenilesPlayGameMaxHour(), 0);
        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        // The request carries the login JSON AES-encrypted as "code" under the empty key.
        assertEquals(json, AESUtils.decrypt(body.getJSONObject("").getString("code")));
        server.shutdown();
    }
}
