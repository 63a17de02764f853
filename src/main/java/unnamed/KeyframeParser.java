/*
 * Parses Lottie JSON for animated points. parseKeyframes reads either an array of keyframes or a
 * single static point. parsePosition reads a position object that holds either a keyframed path or
 * separate x and y floats. RectangleShapeParser uses both. Values given as expression strings are
 * skipped, and a warning is added to the composition.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableSplitDimensionPathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {

    /**
     * Each name's index is its case number in parsePosition: 0 for the keyframed path, 1 for x, 2
     * for y.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of(
            "", "",
            "");

    public static AnimatablePathValue parseKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        List keyframes = new ArrayList<>();

        // An array is read as keyframes and sanitized as a whole after endArray; any other value
        // is one point scaled by Utils.dpScale().
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(KeyframeDataParser.parse(reader, composition));
            }
            reader.endArray();
            KeyframeUtils.sanitize(keyframes);
        } else {
            // A single keyframe holding only a start value stands for a value that does not change
            // over time.
            keyframes.add(new Keyframe<>(
                    JsonUtils.jsonToPoint(reader, Utils.dpScale())));
        }

        return new AnimatablePathValue(keyframes);
    }

    static AnimatableValue<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition)
            throws IOException {
        AnimatablePathValue keyframedPosition = null;
        AnimatableFloatValue xPosition = null;
        AnimatableFloatValue yPosition = null;

        boolean hasExpressions = false;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    keyframedPosition = parseKeyframes(reader, composition);
                    break;
                case 1:
                    // A string here is an expression; it is skipped unparsed, so xPosition stays
                    // null.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        xPosition = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yPosition = AnimatableValueParser.parseFloat(reader, composition);
                    }
                    break;
                default:
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        // A keyframed path takes precedence even when x or y were also given.
        if (keyframedPosition != null) {
            return keyframedPosition;
        }

        // x or y may be null if the key was absent or held an expression.
        return new AnimatableSplitDimensionPathValue(xPosition, yPosition);
    }
}
