package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ContentPathBuilder {

    private List<PathContent> contents = new ArrayList<>();

    void addContent(PathContent content) {
        contents.add(content);
    }

    public void applyContents(Path outPath) {
        for (int i = contents.size() - 1; i >= 0; i--) {
             CanvasUtils.applyToPath(outPath, contents.get(i));
        }
    }
}
