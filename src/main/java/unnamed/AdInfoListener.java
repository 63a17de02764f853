package unnamed;

import androidx.annotation.NonNull;

public interface AdInfoListener {
	void onAdInfo(@NonNull AdResponse adResponse);
}
