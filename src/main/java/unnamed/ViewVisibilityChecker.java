package unnamed;

import android.view.View;

public interface ViewVisibilityChecker {

    boolean isInteractable(View view);

    boolean isExposed(View view);
}
