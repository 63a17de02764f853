/*
 * Parses one Lottie shape group from a JsonReader that is already inside the group's object. It
 * reads the name, the hidden flag and an array of child content models, the children being parsed
 * by ContentParser, and builds a ShapeGroup from them.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ShapeGroupParser {
  /**
   * Following the switch below, option index 0 is read as the name, index 1 as the hidden flag and
   * index 2 as the items array; any other key reaches the default branch.
   */
  private static JsonReader.Options NAMES = JsonReader.Options.of("", "", "");

  static ShapeGroup parseShapeGroup(
      JsonReader reader, LottieComposition composition) throws IOException {
    // These are the values used when a key is absent: a null name, not hidden, and an empty item
    // list.
    String name = null;
    boolean hidden = false;
    List<ContentModel> items = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            ContentModel newItem = ContentParser.parse(reader, composition);
            // ContentParser can return null, and such entries are dropped, so the item list can be
            // shorter than the JSON array.
            if (newItem != null) {
              items.add(newItem);
            }
          }
          reader.endArray();
          break;
        default:
          // Skipping the value of an unknown key keeps the reader aligned on the next name.
          reader.skipValue();
      }
    }
    return new ShapeGroup(name, items, hidden);
  }
}
