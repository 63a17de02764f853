// Stand-in for the Cocos2d-x JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge): there is no JS engine.
// evalString keeps and prints each script it is given, so a run shows what the game receives.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> received = new ArrayList<>();

    /**
     * Always returns 1, unlike the engine's native call, which runs the script.
     */
    public static int evalString(String script) {
        received.add(script);
        System.out.println("[game] " + script);
        return 1;
    }
}
