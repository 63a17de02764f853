/*
 * Collects trim-path contents and applies each of them to a path through Lottie's
 * Utils.applyTrimPathIfNeeded.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CompoundTrimPathContent {

    private List<TrimPathContent> contents = new ArrayList<>();

    void addContent(TrimPathContent content) {
        contents.add(content);
    }

    public void applyContents(Path outPath) {
        // Iterating backwards applies the most recently added trim first, and with no contents the
        // path is left unchanged.
        for (int i = contents.size() - 1; i >= 0; i--) {
             Utils.applyTrimPathIfNeeded(outPath, contents.get(i));
        }
    }
}
