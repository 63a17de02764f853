package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a point written as two numbers, as an array {@code [x, y]} or as an object {@code {"x":..,"y":..}}. */
final class JsonUtils {
  private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

  private JsonUtils() {
  }

  static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
    float x = 0f;
    float y = 0f;
    switch (reader.peek()) {
      // Bare numbers mean the caller has already opened the array. x and y are read, any further
      // values are skipped, and the caller closes the array.
      case NUMBER:
        x = (float) reader.nextDouble();
        y = (float) reader.nextDouble();
        while (reader.hasNext()) {
          reader.skipValue();
        }
        break;
      case BEGIN_ARRAY:
        reader.beginArray();
        // Only the first two entries count; for example, [10, 20, 0] with scale 2 gives (20, 40).
        x = (float) reader.nextDouble();
        y = (float) reader.nextDouble();
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
          reader.skipValue();
        }
        reader.endArray();
        break;
      case BEGIN_OBJECT:
        reader.beginObject();
        // A missing x or y stays 0.
        while (reader.hasNext()) {
          switch (reader.selectName(POINT_NAMES)) {
            case 0:
              x = valueFromObject(reader);
              break;
            case 1:
              y = valueFromObject(reader);
              break;
            default:
              reader.skipName();
              reader.skipValue();
          }
        }
        reader.endObject();
        break;
      default:
        throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
    }
    return new PointF(x * scale, y * scale);
  }

  private static float valueFromObject(JsonReader reader) throws IOException {
    // An object's value may be a number, or an array whose first entry is used.
    if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
      return (float) reader.nextDouble();
    }
    reader.beginArray();
    float value = (float) reader.nextDouble();
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endArray();
    return value;
  }
}
