package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AddictionCallback;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.login.dialogs.LoginDialog;
import com.telmeno.core.login.dialogs.LoginView;
import com.telmeno.core.login.dialogs.RegisterDialog;
import com.telmeno.core.login.dialogs.RegisterView;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import java.text.ParseException;

/**
 * The login flow behind AntiAddictionAPI.checkLogin: a logged-in user passes, a tourist plays on under the tourist
 * timer, anyone else gets the login dialog; the login and register dialogs' input is checked here and sent to the
 * account server.
 */
public class DefaultLoginListener implements LoginListener, LoginDialog.LoginListener, RegisterDialog.RegisterListener {
    private final GameAccountLoginService loginService = new GameAccountLoginService();
    private final GameAccountRegisterClient registerClient = new GameAccountRegisterClient();
    /**
     * The callback from the latest checkLogin outcome. Dialog results are reported to it and are
     * dropped while it is null.
     */
    private AddictionCallback callback;

    @Override
    public void onSuccess(AddictionCallback addictionCallback) {
        callback = addictionCallback;
        AntiAddictionStorage storage = AntiAddictionStorage.getInstance();
        GameAccountLoginResponse info = new GameAccountLoginResponse();
        info.setToken(storage.getLoginUserToken());
        // The stored adult flag is passed on as 1 for adult and 0 otherwise.
        info.setIsAdult(storage.isUserAdult() ? 1 : 0);
        addictionCallback.onLoginSuccess(info);
    }

    @Override
    public void onFailure(AddictionCallback addictionCallback) {
        callback = addictionCallback;
        // A tourist session that has already started skips the dialog and resumes the checks
        // directly.
        if (AntiAddictionStorage.getInstance().isTouristStarted()) {
            AntiAddictionManager.getInstance().startChecks();
            addictionCallback.onStart();
        } else {
            LoginDialog.newInstance(this).show();
        }
    }

    @Override
    public void onDialogConfirm(LoginView loginView, String username, String password) {
        loginService.loginByAccount(username, password, new ICommonRequestListener<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse result) {
                AntiAddictionStorage storage = AntiAddictionStorage.getInstance();
                // The fourth argument is -1 for adults and 1 otherwise. Tourist data is cleared
                // only after the account is saved, so the account takes the place of the tourist
                // session.
                storage.saveLoginUser(username, result.getToken(), result.getDeviceId(), result.getIsAdult() ? -1 : 1,
                        result.getIsAdult());
                storage.clearTouristData();
                loginView.dismissDialog();
                if (callback != null) {
                    callback.onLoginSuccess(result);
                }
            }

            @Override
            public void onFail(String msg) {
                loginView.showMessage(msg);
                if (callback != null) {
                    callback.onMessage(msg);
                }
            }
        });
    }

    @Override
    public boolean isDismissOnBack() {
        // The login dialog is not dismissed by back, so the user has to log in, register, choose
        // tourist mode or close it.
        return false;
    }

    @Override
    public void onLogin(LoginView view, String phone, String password, boolean checked) {
        // Privacy consent is checked first, then empty fields. The server is called only when both
        // pass.
        if (!checked) {
            view.showPrivacyError();
        } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            view.showPasswordError();
        } else {
            onDialogConfirm(view, phone, password);
        }
    }

    @Override
    public void onRegister() {
        RegisterDialog.newInstance(this).show();
    }

    @Override
    public void onRegister(RegisterView view, String realName, String id, String account, String password,
                           String password2, boolean checked) {
        // Checks run in order: consent, empty fields, matching passwords, then ID card. The server
        // is called only if all pass.
        if (!checked) {
            view.showPrivacyError();
            return;
        }
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(id) || TextUtils.isEmpty(account)
                || TextUtils.isEmpty(password)) {
            view.showRegisterError();
            return;
        }
        if (!password.equals(password2)) {
            view.showErrorMessage(AdCoreContext.getContext().getString(
                    R.string.module_anti_addiction_dialog_register_password_mismatch));
            return;
        }
        String errorInfo;
        try {
            // A non-empty result is the error text. A ParseException's message is shown the same
            // way.
            errorInfo = IdentityCheckUtils.checkIdCard(id);
        } catch (ParseException e) {
            errorInfo = e.getMessage();
        }
        if (!TextUtils.isEmpty(errorInfo)) {
            view.showErrorMessage(errorInfo);
            return;
        }
        registerClient.registerAccount(account, password, realName, id, new ICommonRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                view.onRegisterSuccess();
                view.dismissDialog();
                // After registering, the login dialog reopens so the user logs in with the new
                // account.
                LoginDialog.newInstance(DefaultLoginListener.this).show();
            }

            @Override
            public void onFail(String msg) {
                view.showErrorMessage(msg);
            }
        });
    }

    @Override
    public void onTouristMode() {
        AntiAddictionManager.getInstance().startTourist();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    /**
     * The user-protocol and privacy links: the SDK holds no pages for them.
     */
    @Override
    public void onUserProtocolClick() {
    }

    @Override
    public void onPrivacyClick() {
    }
}
