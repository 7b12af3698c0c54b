/* Stand-in for the Cocos2d-x engine's activity: no renderer, so GL-thread work runs at once. */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
