package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The status bar, image, touch and content-observer copies through their public calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewCopiesTest {

    /**
     * A field initialiser runs for every test instance, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void statusBarStyleHeightAndTint() {
        // The second argument asks for dark status-bar icons, which sets LIGHT_STATUS_BAR. Only
        // the first colour is checked.
        StatusBarUtils.setStatusBarStyle(activity, true, Color.RED, Color.BLUE);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        View bar = new View(activity);
        bar.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        StatusBarUtils.applyStatusBarHeight(activity, bar);
        // The height is replaced with 36 dp, not kept at the 10 it had.
        assertEquals(SizeUtils.dp2px(36), bar.getLayoutParams().height);

        // The translucent flag is set before the manager is built. The tint view has to be added
        // as the decor's next child, at index children.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        SystemBarTintManager tint = new SystemBarTintManager(activity);
        tint.setStatusBarTintEnabled(true);
        tint.setStatusBarTintColor(Color.GREEN);
        View tintView = decor.getChildAt(children);
        assertEquals(View.VISIBLE, tintView.getVisibility());
        assertEquals(Color.GREEN, ((ColorDrawable) tintView.getBackground()).getColor());
    }

    @Test
    public void imageViewAwareSizesFromMaxAndShowsTheBitmap() {
        ImageView imageView = new ImageView(activity);
        // The view is never laid out, so the size has to come from the max width and height.
        imageView.setMaxWidth(120);
        imageView.setMaxHeight(80);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageViewAware aware = new ImageViewAware(imageView);

        assertEquals(120, aware.getWidth());
        assertEquals(80, aware.getHeight());
        assertEquals(ViewScaleType.CROP, aware.getScaleType());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // true means the bitmap was set on the view.
        assertTrue(aware.setImageBitmap(bitmap));
        assertEquals(bitmap, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
    }

    @Test
    public void touchFindsTheChildUnderThePoint() {
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        // The child covers 10 to 50 on both axes in the parent, so (20, 30) is inside it and x =
        // 60 is outside.
        child.layout(10, 10, 50, 50);
        PointF local = new PointF();

        assertTrue(ViewTouchUtils.isPointInChild(parent, child, 20, 30, local));
        // local receives the parent-to-child offset (-10, -10), not the point in child
        // coordinates.
        assertEquals(new PointF(-10, -10), local);
        assertFalse(ViewTouchUtils.isPointInChild(parent, child, 60, 30, null));
        // The untagged child under the point gets the touch. Tagging it "fixed" turns that off.
        assertTrue(ViewTouchUtils.isTouchIntercepted(parent, new PointF(20, 30), true));
        child.setTag("fixed");
        assertFalse(ViewTouchUtils.isTouchIntercepted(parent, new PointF(20, 30), true));
        assertFalse(ViewTouchUtils.isTouchInterceptedDown(parent, new PointF(20, 30)));
    }

    @Test
    public void observerPassesChangesToTheListener() {
        final List<Uri> changed = new ArrayList<>();
        // With a null handler, onChange runs inside notifyChange, so the change is counted without
        // idling a looper.
        UriChangeObserver observer = new UriChangeObserver(null);
        observer.setListener((selfChange, uri) -> changed.add(uri));
        Uri uri = Uri.parse("content://media/external/images/media/1");
        activity.getContentResolver().registerContentObserver(uri, false, observer);

        activity.getContentResolver().notifyChange(uri, null);
        assertEquals(1, changed.size());
        assertEquals(uri, changed.get(0));
    }

    @Test
    public void sampledBitmapIsScaledByPowersOfTwo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 400×300 sampled for 100×100 halves while both halves stay at or above the target.
            // 200/1 and 150/1 pass but 150/2 = 75 does not, so the sample size is 2.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap sampled = ContentUriPathUtils.decodeSampledBitmapFromFile(file.getPath(), 100, 100);
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());

        // Ten decodes must not leave ten more descriptors in /proc/self/fd. The loose bound allows
        // for descriptors opened elsewhere.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            ContentUriPathUtils.decodeSampledBitmapFromFile(file.getPath(), 100, 100);
        }
        assertTrue("file handles left open", new File("/proc/self/fd").list().length < open + 10);
    }

    @Test
    public void densityConversions() {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        assertEquals((int) (10 * density + 0.5), DensityUtils.dipToPx(activity, 10));
        assertEquals(SizeUtils.dp2px(15), DimenUtils.dipToPx(15));
        // Converting 15 dp to pixels and back has to return 15.
        assertEquals(15, DimenUtils.pxToDip(SizeUtils.dp2px(15)));
    }
}
