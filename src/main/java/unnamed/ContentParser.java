package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one item of a shape group by its type: a group or a rectangle; other types are skipped. */
final class ContentParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("ty");

  private ContentParser() {
  }

  @Nullable
  static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
    String type = null;
    reader.beginObject();
    // Stops at the first "ty". Fields before it are skipped, so the type parser only sees the
    // properties that follow it.
    while (type == null && reader.hasNext()) {
      if (reader.selectName(NAMES) == 0) {
        type = reader.nextString();
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    // A missing or unknown type returns null after the object is consumed.
    ContentModel model = null;
    if ("gr".equals(type)) {
      model = ShapeGroupParser.parseShapeGroup(reader, composition);
    } else if ("rc".equals(type)) {
      model = RectangleShapeParser.parse(reader, composition);
    }
    // Drains any remaining fields so endObject matches beginObject, for known and unknown types
    // alike.
    while (reader.hasNext()) {
      reader.skipName();
      reader.skipValue();
    }
    reader.endObject();
    return model;
  }
}
