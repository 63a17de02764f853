package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorValueParser implements ValueParser<Integer> {
  public static final ColorValueParser INSTANCE = new ColorValueParser();

  private ColorValueParser() {}

  @Override public Integer parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.m() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.b();
    }

    double r = reader.h();
    double g = reader.h();
    double b = reader.h();
    double a = reader.h();

    if (isArray) {
      reader.d();
    }

    if (r <= 1 && g <= 1 && b <= 1 && a <= 1) {
      r *= 255;
      g *= 255;
      b *= 255;
      a *= 255;
    }
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }
}
