package com.telmeno.core.base.net.imageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageOptionUtilsTest {

    @Test
    public void cachedImagesKeepTheirFileNameWhenItHasAnExtension() {
        // Configures the ImageLoader singleton with the default options checked below.
        ImageOptionUtils.initImageLoaderConfig(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.getInstance();

        // A cache file name is the full URL's hashCode, followed by the last path segment when
        // that segment has an extension. The query is left out of the segment, so "pic.png?x=1"
        // keeps just "pic.png".
        String withExtension = loader.getDiskCache().get("http://h/a/pic.png?x=1").getName();
        String without = loader.getDiskCache().get("http://h/a/pic").getName();

        assertTrue(loader.isInited() && ImageOptionUtils.getDefaultOption().isCacheOnDisk());
        assertEquals(String.valueOf("http://h/a/pic.png?x=1".hashCode()) + "pic.png", withExtension);
        assertEquals(String.valueOf("http://h/a/pic".hashCode()), without);
    }
}
