package unnamed;

import com.telmeno.core.api.AddictionCallback;
import com.telmeno.core.login.dialogs.LoginView;

public interface LoginListener {

	void onSuccess(AddictionCallback addictionCallback);

	void onFailure(AddictionCallback addictionCallback);

	void onDialogConfirm(LoginView loginView, String username, String password);

	boolean isDismissOnBack();
}
