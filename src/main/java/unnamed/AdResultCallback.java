package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdResultCallback {
    void onAdResult(@NonNull Context context, @NonNull AdResponse adResponse);
}
