package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdViewCreator {

    @NonNull
    AdViewHandle createAdView(@NonNull
                    Context context, @NonNull
                    AdResponse adResponse);
}
