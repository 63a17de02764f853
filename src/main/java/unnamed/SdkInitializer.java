package unnamed;

import android.app.Application;

public interface SdkInitializer {
    void init(Application app);
}
