/*
 * The start: runs the app from its manifest under Robolectric and plays a calls file (-Dcalls=FILE),
 * one call a line, name|arg|arg..., a ChannelUtils method or an activity event, printing what came of it.
 */
package com.lorranor.zhanguo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorranor.sdk.ChannelUtils;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * A JUnit test used only as a runner: its one test launches the app, then replays the calls file
 * against the simulated screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Screen created in run and driven by the lifecycle words of the calls file; ChannelUtils
	 * reaches the same activity through its static field.
	 */
	private ActivityController<AppActivity> screen;
	/**
	 * How many log items, toasts and dialogs have been printed so far, so that each report prints
	 * only what is new since the previous one.
	 */
	private int logs, toasts, dialogs;

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest; setup() takes the activity through create,
		// start and resume before the first call is read.
		screen = Robolectric.buildActivity(AppActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		report("start");
		// Without -Dcalls the file src/example/calls.txt is read.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "src/example/calls.txt")))) {
			// The -1 limit keeps trailing empty fields: "init|" gives args [""] and so runs
			// init(""), where plain split would give no args and match no method.
			String[] words = line.split("\\|", -1);
			Object[] args = Arrays.copyOfRange(words, 1, words.length);
			Object result = null;
			switch (words[0]) {
				case "back": screen.get().onBackPressed(); break;
				case "pause": screen.pause(); break;
				case "resume": screen.resume(); break;
				case "stop": screen.stop(); break;
				case "newIntent": screen.newIntent(new Intent(Intent.ACTION_VIEW)); break;
				case "destroy": screen.destroy(); break;
				default:
					// A ChannelUtils method is picked by name and argument count; a name that
					// matches nothing runs nothing and only its line is printed.
					for (Method method : ChannelUtils.class.getMethods()) {
						if (method.getName().equals(words[0]) && method.getParameterCount() == args.length) {
							// Static call, so the target is null; void methods leave result null,
							// while checkNetwork prints its boolean after "->".
							result = method.invoke(null, args);
						}
					}
			}
			// Runs work posted to the main looper, such as the SDK's answers, so it is reported
			// under the call that caused it.
			shadowOf(Looper.getMainLooper()).idle();
			report(result == null ? line : line + " -> " + result);
		}
	}

	private void report(String line) {
		System.out.println("> " + line);
		for (List<ShadowLog.LogItem> items = ShadowLog.getLogs(); logs < items.size(); logs++) {
			// matches needs the whole tag to fit, so only BDGameSDK, WeChat and tags starting with
			// Cocos2dx are printed.
			if (items.get(logs).tag.matches("BDGameSDK|WeChat|Cocos2dx.*")) {
				System.out.println("    " + items.get(logs).tag + ": " + items.get(logs).msg);
			}
		}
		for (; toasts < ShadowToast.shownToastCount(); toasts++) {
			System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
			System.out.println("    dialog: " + shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(dialogs)).getMessage());
		}
	}
}
