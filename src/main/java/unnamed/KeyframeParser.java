package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {

    private static JsonReader.a NAMES = JsonReader.a.a(
            "", "",
            "");

    public static KeyframesList parseKeyframes(JsonReader reader, com.airbnb.lottie.d composition) throws IOException {
        List keyframes = new ArrayList<>();

        if (reader.m() == JsonReader.Token.BEGIN_ARRAY) {
            reader.b();
            while (reader.f()) {
                keyframes.add(KeyframeDataParser.parse(reader, composition));
            }
            reader.d();
            KeyframeUtils.sanitize(keyframes);
        } else {
            keyframes.add(new Keyframe(
                    KeyframeValueParser.parseValue(reader, FloatFactories.floatFactory())));
        }

        return new KeyframesList(keyframes);
    }

    static KeyframeHost<PointF, PointF> parsePosition(JsonReader reader, com.airbnb.lottie.d composition)
            throws IOException {
        KeyframesList keyframedPosition = null;
        AnimatableFloatValue xPosition = null;
        AnimatableFloatValue yPosition = null;

        boolean hasExpressions = false;

        reader.c();
        while (reader.m() != JsonReader.Token.END_OBJECT) {
            switch (reader.o(NAMES)) {
                case 0:
                    keyframedPosition = parseKeyframes(reader, composition);
                    break;
                case 1:
                    if (reader.m() == JsonReader.Token.STRING) {
                        reader.q();
                        hasExpressions = true;
                    } else {
                        xPosition = AnimatableValueParser.parseValue(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.m() == JsonReader.Token.STRING) {
                        reader.q();
                        hasExpressions = true;
                    } else {
                        yPosition = AnimatableValueParser.parseValue(reader, composition);
                    }
                    break;
                default:
                    reader.p();
                    reader.q();
            }
        }
        reader.e();

        if (hasExpressions) {
            composition.a("Lottie doesn't support expressions.");
        }

        if (keyframedPosition != null) {
            return keyframedPosition;
        }

        return new AnimatablePosition(xPosition, yPosition);
    }
}
