package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.DailyFlagStore;
import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Each store shares one hidden file and key with the others, so each test keeps to one store. */
@RunWith(RobolectricTestRunner.class)
public class SmallStoresTest {
    @Before
    public void startCore() {
        // Each test gets a fresh Robolectric application, so every store starts empty. The core is
        // initialised again, with no config, before each test.
        AdCoreContext.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void cacheTimestampKeepsTheLastTimeAcrossInstances() {
        // Reading through a new instance shows the value was persisted and not just kept in a
        // field.
        new CacheTimestamp().setLastTime(1_000L);
        assertEquals(1_000L, new CacheTimestamp().getLastTime());
    }

    @Test
    public void jsonPrefStoreKeepsTheJsonAndStartsEmpty() throws Exception {
        JsonPrefStore store = new JsonPrefStore();
        // With nothing saved, loadJson gives an empty object, not null.
        assertEquals(0, store.loadJson().length());
        store.saveJson(new JSONObject().put("level", 3));
        assertEquals(3, new JsonPrefStore().loadJson().getInt("level"));
    }

    @Test
    public void prefStringStoreKeepsTheValue() {
        new PrefStringStore().saveValue("v1");
        assertEquals("v1", new PrefStringStore().loadValue());
    }

    @Test
    public void sharedFlagStoreIsEnabledUntilSwitchedOff() {
        SharedFlagStore store = new SharedFlagStore();
        // The flag defaults to true until it is switched off.
        assertTrue(store.isEnabled());
        store.setEnabled(false);
        assertFalse(new SharedFlagStore().isEnabled());
    }

    @Test
    public void dailyFlagStoreRemembersTodaysReport() {
        assertFalse(DailyFlagStore.hasReportedToday());
        DailyFlagStore.markReportedToday();
        assertTrue(DailyFlagStore.hasReportedToday());
    }

    @Test
    public void delayedRunnableRunsItsTaskOnce() {
        AtomicInteger runs = new AtomicInteger();
        DelayedRunnable task = new DelayedRunnable(runs::incrementAndGet, 100);
        // Calling run() directly runs the task at once, and the second call must not run it again.
        task.run();
        task.run();
        assertEquals(1, runs.get());
    }
}
