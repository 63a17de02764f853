// Stand-in for the Cocos2d-x engine's game Activity (org.cocos2dx.lib.Cocos2dxActivity): the engine is not rebuilt.
// It shows a plain frame where the game's surface would be and runs "GL thread" work at once on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Unlike the engine, which queues this onto its GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
