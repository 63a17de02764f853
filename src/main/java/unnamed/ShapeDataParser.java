package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeDataParser {

    private static JsonReader.a NAMES = JsonReader.a.a(
            "", "", "", "",
            "");

    static com.airbnb.lottie.model.content.f parse(JsonReader reader, com.airbnb.lottie.d composition)
            throws IOException {
        String name = null;
        KeyframeHost<PointF, PointF> position = null;
        AnimatablePathValue points = null;
        AnimatableFloatValue rotation = null;
        boolean hidden = false;

        while (reader.f()) {
            switch (reader.o(NAMES)) {
                case 0:
                    name = reader.k();
                    break;
                case 1:
                    position = KeyframeParser.parsePosition(reader, composition);
                    break;
                case 2:
                    points = AnimatableValueParser.parsePathValue(reader, composition);
                    break;
                case 3:
                    rotation = AnimatableValueParser.parseValue(reader, composition);
                    break;
                case 4:
                    hidden = reader.g();
                    break;
                default:
                    reader.q();
            }
        }

        return new com.airbnb.lottie.model.content.f(name, position, points, rotation, hidden);
    }
}
