/*
 * Reads one rectangle shape's fields from a JSON object the caller has already opened and builds a
 * RectangleShape. It never calls beginObject or endObject, so the caller owns the object's
 * boundaries. Position comes from KeyframeParser.parsePosition and size from
 * KeyframeParser.parseKeyframes.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {

    /**
     * Each name's position in this list is its case number below, 0 to 4.
     */
    private static JsonReader.Options NAMES = JsonReader.Options.of(
            "", "", "", "",
            "");

    static RectangleShape parse(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePathValue size = null;
        AnimatableFloatValue cornerRadius = null;
        // Values used when a key is missing: null for the animated parts and not hidden.
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = KeyframeParser.parsePosition(reader, composition);
                    break;
                case 2:
                    size = KeyframeParser.parseKeyframes(reader, composition);
                    break;
                case 3:
                    cornerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new RectangleShape(name, position, size, cornerRadius, hidden);
    }
}
