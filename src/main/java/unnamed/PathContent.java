package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/** Content that gives a path for others to fill, stroke or trim. */
public interface PathContent extends Content {
  Path getPath();
}
