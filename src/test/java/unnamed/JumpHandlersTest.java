package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The jump chain. Its JSON keys and action names are hidden strings (empty), and each handler first asks for a
 * non-empty action equal to the empty name, so no launch string can match one: what runs is the parse and the hand-on.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpHandlersTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachHandlerHandsALaunchStringItCannotMatchToTheNext() {
        // The last handler records every url it gets and claims it, so a true result here can only
        // come from a string passed through all four.
        List<String> reached = new ArrayList<>();
        UrlHandler first = new BaseChainHandler();
        UrlHandler second = new DialogSchemeHandler();
        UrlHandler third = new ThirdChainHandler();
        UrlHandler last = new WebJumpHandler();
        first.setNext(second);
        second.setNext(third);
        third.setNext(last);
        last.setNext(new UrlHandler() {
            @Override
            public boolean handle(Context context, String url) {
                reached.add(url);
                return true;
            }
        });
        // The same string, not a rewritten one, must reach the last handler. The assertion below
        // compares it whole.
        String launch = "{\"\":\"withdraw\"}";
        assertTrue(first.handle(app, launch));
        assertEquals(List.of(launch), reached);
        // None of the four handlers starts an activity for a string it passes on.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chainChecksALaunchStringThroughAllFourHandlersAndOpensNothing() {
        // With no handler after the four, false means none of them claimed the string.
        assertFalse(HandlerChain.check(app, "{\"\":{\"\":1}}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
