package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.RectangleShape;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.parser.LayerParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

/** The Lottie copies parse their JSON, animate keyframes and draw a shape group onto a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LottieShapesTest {

    private static JsonReader json(String text) {
        return JsonReader.of(new Buffer().writeUtf8(text));
    }

    /** A 10-frame composition with no layers, which keyframes measure their progress against. */
    private static LottieComposition composition() {
        // 10 fps from frame 0 to 10 on a 40x40 canvas. Keyframes at t 0 and 10 span the whole
        // composition.
        return LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.7.0\",\"fr\":10,\"ip\":0,\"op\":10,\"w\":40,\"h\":40,\"layers\":[]}", null).getValue();
    }

    @Test
    public void colorsAndPointsAreParsed() throws IOException {
        // Components all at most 1 are scaled by 255, so 0.5 gives 127. When any component is
        // above 1 the values are taken as they are. The order is red, green, blue, alpha.
        assertEquals(Color.argb(255, 255, 127, 0), (int) ColorValueParser.INSTANCE.parse(json("[1, 0.5, 0, 1]"), 1f));
        assertEquals(Color.argb(128, 10, 20, 30), (int) ColorValueParser.INSTANCE.parse(json("[10, 20, 30, 128]"), 1f));

        // The scale multiplies x and y and a third number is dropped: [3, 4, 9] at scale 2 gives
        // (6, 8).
        assertEquals(new PointF(6, 8), PointFParser.INSTANCE.parse(json("[3, 4, 9]"), 2f));
        // In object form, x and y may be numbers or arrays whose first element is used; z is
        // ignored.
        assertEquals(new PointF(1, 2), PointFParser.INSTANCE.parse(json("{\"x\": 1, \"y\": [2, 7], \"z\": 3}"), 1f));
        JsonReader numbers = json("[5, 6, 7]");
        numbers.beginArray();
        // Read from inside an open array, the parser takes the first two numbers and consumes the
        // rest up to, but not past, the closing bracket.
        assertEquals(new PointF(5, 6), PointFParser.INSTANCE.parse(numbers, 1f));
        assertEquals(JsonReader.Token.END_ARRAY, numbers.peek());
        try {
            // A JSON string is rejected with IllegalArgumentException.
            PointFParser.INSTANCE.parse(json("\"north\""), 1f);
            throw new AssertionError("a string is no point");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void positionKeyframesMoveAlongTheirCurve() throws IOException {
        LottieComposition composition = composition();
        // The second keyframe only gives its time, frame 10. It ends the first keyframe there.
        JsonReader reader = json("[{\"t\":0,\"s\":[0,0],\"e\":[100,0],\"to\":[0,40],\"ti\":[0,40],\"i\":{\"x\":1}},"
                + "{\"t\":10}]");
        List<Keyframe<PointF>> keyframes = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            keyframes.add(KeyframeDataParser.parse(reader, composition));
        }
        reader.endArray();
        // sanitize drops the time-only last keyframe after using its time as the first one's
        // endFrame, so 2 keyframes become 1 ending at 10.
        KeyframeUtils.sanitize(keyframes);
        assertEquals(1, keyframes.size());
        assertEquals(10f, keyframes.get(0).endFrame, 0f);

        KeyframeAnimationAdapter position = new KeyframeAnimationAdapter(keyframes);
        assertFalse(position.isStatic());
        BaseKeyframeAnimation<PointF, PointF> animation = position.createAnimation();
        // Progress 0.5 of frames 0 to 10 is frame 5. On the cubic from (0,0) to (100,0) with
        // controls s+to = (0,40) and e+ti = (100,40), the midpoint is (50, 30).
        animation.setProgress(0.5f);
        PointF middle = animation.getValue();
        assertEquals(50f, middle.x, 0.5f);
        assertEquals(30f, middle.y, 0.5f);

        // Lottie's own animation of the same keyframes agrees
        com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> lottie =
                new AnimatablePathValue(keyframes).createAnimation();
        // Lottie's own path animation over the same keyframes must land on the same point.
        lottie.setProgress(0.5f);
        assertEquals(middle.x, lottie.getValue().x, 0.01f);
        assertEquals(middle.y, lottie.getValue().y, 0.01f);
    }

    @Test
    public void integerAndShapeKeyframesInterpolate() {
        LottieComposition composition = composition();
        IntegerKeyframeAnimation opacity = new IntegerKeyframeAnimation(Collections.singletonList(
                new Keyframe<>(composition, 0, 100, new android.view.animation.LinearInterpolator(), 0f, 10f)));
        int[] changes = {0};
        opacity.addUpdateListener(() -> changes[0]++);
        // Linear from 0 to 100, so a quarter of the way gives 25. The listener fires once.
        opacity.setProgress(0.25f);
        assertEquals(25, opacity.getIntValue(), 1);
        assertEquals(1, changes[0]);
        // Setting the progress it already has does not notify again.
        opacity.setProgress(0.25f);
        assertEquals(1, changes[0]);
        // A value callback overrides the interpolated value.
        opacity.setValueCallback(new com.airbnb.lottie.value.LottieValueCallback<>(7));
        assertEquals(7, (int) opacity.getValue());

        com.airbnb.lottie.model.content.ShapeData from = new com.airbnb.lottie.model.content.ShapeData(
                new PointF(0, 0), false, Collections.singletonList(new com.airbnb.lottie.model.CubicCurveData(
                new PointF(0, 0), new PointF(10, 0), new PointF(10, 0))));
        com.airbnb.lottie.model.content.ShapeData to = new com.airbnb.lottie.model.content.ShapeData(
                new PointF(0, 20), false, Collections.singletonList(new com.airbnb.lottie.model.CubicCurveData(
                new PointF(0, 20), new PointF(30, 20), new PointF(30, 20))));
        ShapeKeyframeAnimation shape = new ShapeKeyframeAnimation(Collections.singletonList(
                new Keyframe<>(composition, from, to, new android.view.animation.LinearInterpolator(), 0f, 10f)));
        // Halfway between a 10-wide line at y 0 and a 30-wide line at y 20 is a 20-wide line at y
        // 10.
        shape.setProgress(0.5f);
        android.graphics.RectF bounds = new android.graphics.RectF();
        shape.getValue().computeBounds(bounds, true);
        assertEquals(20f, bounds.right, 0.05f);
        assertEquals(10f, bounds.top, 0.05f);

        ExponentialEaseInterpolator ease = new ExponentialEaseInterpolator();
        assertEquals(0f, ease.getInterpolation(0f), 1e-6f);
        assertEquals(1f, ease.getInterpolation(1f), 1e-6f);
        // Both ends are fixed at 0 and 1. At 0.3 the curve is already past 0.3, ahead of linear.
        assertTrue(ease.getInterpolation(0.3f) > 0.3f);
    }

    private static <T> List<Keyframe<T>> still(T value) {
        return Collections.singletonList(new Keyframe<>(value));
    }

    private static ShapeGroup square(int color) {
        // A rectangle centred on (20,20), 20 by 20, covers 10 to 30 on both axes.
        List<ContentModel> items = Arrays.asList(
                new RectangleShape("box", new AnimatablePointValue(still(new PointF(20, 20))),
                        new AnimatablePointValue(still(new PointF(20, 20))), new AnimatableFloatValue(still(0f)), false),
                new ShapeFill("fill", true, Path.FillType.WINDING, new AnimatableColorValue(still(color)),
                        new AnimatableIntegerValue(still(100)), false));
        return new ShapeGroup("square", items, false);
    }

    @Test
    public void shapeGroupDrawsItsContentsOntoABitmap() {
        LottieComposition composition = composition();
        LottieDrawable drawable = new LottieDrawable();
        BaseLayer layer = new CompositionLayer(drawable, LayerParser.parse(composition),
                Collections.<com.airbnb.lottie.model.layer.Layer>emptyList(), composition);
        LottieShapeGroup group = new LottieShapeGroup(drawable, layer, square(Color.BLUE));
        group.setContents(Collections.<Content>emptyList(), Collections.<Content>emptyList());

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        group.draw(new Canvas(bitmap), new Matrix(), 255);
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        // The bitmap starts fully transparent (0), and (5,5) lies outside the square.
        assertEquals(0, bitmap.getPixel(5, 5));

        // a stroke round the path before it; at half opacity the two draw as one layer through XfermodePaint
        PathContent outline = new PathContent() {
            @Override public Path getPath() {
                Path path = new Path();
                path.addRect(2, 2, 38, 38, Path.Direction.CW);
                return path;
            }
            @Override public String getName() {
                return "outline";
            }
            @Override public void setContents(List<Content> before, List<Content> after) {
            }
        };
        StrokeContent stroke = new StrokeContent(drawable, layer, new ShapeStroke("stroke",
                null, Collections.<AnimatableFloatValue>emptyList(), new AnimatableColorValue(still(Color.RED)),
                new AnimatableIntegerValue(still(100)), new AnimatableFloatValue(still(2f)),
                ShapeStroke.LineCapType.BUTT, ShapeStroke.LineJoinType.MITER, 4f, false));
        List<Content> contents = new ArrayList<>(Arrays.asList(outline, stroke, group));
        LottieShapeGroup framed = new LottieShapeGroup(drawable, layer, "framed", false, contents, null);
        framed.setContents(Collections.<Content>emptyList(), Collections.<Content>emptyList());
        // With this on, the 128 alpha is applied once to the whole group. The checks below expect
        // about 128 on both the red edge and the blue centre.
        drawable.setApplyingOpacityToLayersEnabled(true);
        Bitmap half = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        framed.draw(new Canvas(half), new Matrix(), 128);
        // x 2 is on the outline's left edge (2 to 38), where the 2-wide red stroke lies. The red
        // stays full and only the alpha halves.
        assertEquals(128, Color.alpha(half.getPixel(2, 20)), 2);
        assertEquals(255, Color.red(half.getPixel(2, 20)));
        assertEquals(128, Color.alpha(half.getPixel(20, 20)), 2);
        assertEquals(255, Color.blue(half.getPixel(20, 20)));
    }

    @Test
    public void trimPathsCutTheBuiltPath() {
        LottieComposition composition = composition();
        LottieDrawable drawable = new LottieDrawable();
        BaseLayer layer = new CompositionLayer(drawable, LayerParser.parse(composition),
                Collections.<com.airbnb.lottie.model.layer.Layer>emptyList(), composition);
        CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();
        // Start 0, end 25 (percent), offset 0 keeps the first quarter of the path.
        trimPaths.addContent(new com.airbnb.lottie.animation.content.TrimPathContent(layer,
                new com.airbnb.lottie.model.content.ShapeTrimPath("trim",
                        com.airbnb.lottie.model.content.ShapeTrimPath.Type.SIMULTANEOUSLY,
                        new AnimatableFloatValue(still(0f)), new AnimatableFloatValue(still(25f)),
                        new AnimatableFloatValue(still(0f)), false)));
        Path line = new Path();
        line.moveTo(0, 0);
        line.lineTo(100, 0);
        trimPaths.applyContents(line);
        // The 100-long line trimmed to 25 percent measures 25.
        assertEquals(25f, new android.graphics.PathMeasure(line, false).getLength(), 0.5f);
    }
}
