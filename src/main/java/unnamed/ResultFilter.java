package unnamed;

import androidx.annotation.NonNull;

public interface ResultFilter {

	boolean matches(@NonNull AdResponse adResponse);
}
