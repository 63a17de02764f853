package unnamed;

import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;

/** Reads one keyframe of a position: a point, or a frame with its start, end and path control points. */
final class KeyframeDataParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "h", "to", "ti");

  private KeyframeDataParser() {
  }

  static PathKeyframe parse(JsonReader reader, LottieComposition composition) throws IOException {
    float scale = Utils.dpScale();
    // A non-object is a static point and becomes a single-value keyframe.
    if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
      return new PathKeyframe(composition, new Keyframe<>(JsonUtils.jsonToPoint(reader, scale)));
    }
    float startFrame = 0f;
    PointF startValue = null;
    PointF endValue = null;
    boolean hold = false;
    PointF pathCp1 = null;
    PointF pathCp2 = null;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          startFrame = (float) reader.nextDouble();
          break;
        case 1:
          startValue = JsonUtils.jsonToPoint(reader, scale);
          break;
        case 2:
          endValue = JsonUtils.jsonToPoint(reader, scale);
          break;
        case 3:
          // Hold arrives as an int and only 1 counts. When set, the end value copies the start, so
          // the value stays put until the next keyframe.
          hold = reader.nextInt() == 1;
          break;
        case 4:
          pathCp1 = JsonUtils.jsonToPoint(reader, scale);
          break;
        case 5:
          pathCp2 = JsonUtils.jsonToPoint(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    if (hold) {
      endValue = startValue;
    }
    // A missing "s" or "e" stays null here; KeyframeUtils.sanitize later fills a null end from the
    // next keyframe's start. Interpolation is always linear, and the start frame defaults to 0.
    Keyframe<PointF> keyframe = new Keyframe<>(composition, startValue, endValue, new LinearInterpolator(), startFrame, null);
    keyframe.pathCp1 = pathCp1;
    keyframe.pathCp2 = pathCp2;
    return new PathKeyframe(composition, keyframe);
  }
}
