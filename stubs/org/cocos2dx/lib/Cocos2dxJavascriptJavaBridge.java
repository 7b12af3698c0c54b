/* Stand-in for the Cocos2d-x engine's script bridge: it logs what the game would receive. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static int evalString(String script) {
		Log.i("Cocos2dx", script);
		return 0;
	}
}
