/*
 * Stand-in for the Baidu game SDK: it logs each call, keeps the callbacks it is given and answers
 * later on the main thread. Init succeeds, each login gets its own uid and token, pay answers unpaid.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Shows none of the real SDK's login, pay or exit screens: gameExit posts the listener's
 * onGameExit without asking the player, queryLoginUserAuthenticateState answers code 0 with state
 * 2, each static callback field keeps only the latest one given, and logout just nulls the uid and
 * token.
 */
public class BDGameSDK {
	public static IResponse<Void> initCallback, loginCallback, changeAccountListener, sessionInvalidListener;
	public static IResponse<PayOrderInfo> payCallback;
	private static int logins;
	private static String uid, token;

	private static void log(String call, Runnable answer) {
		Log.i("BDGameSDK", call);
		if (answer != null) {
			new Handler(Looper.getMainLooper()).post(answer);
		}
	}

	public static void initApplication(Application app) {
		log("initApplication " + app.getClass().getName(), null);
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> callback) {
		initCallback = callback;
		log("init", () -> callback.onResponse(0, "ok", null));
	}

	public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}

	public static void getAnnouncementInfo(Activity activity) {
		log("getAnnouncementInfo", null);
	}

	public static void login(Activity activity, IResponse<Void> callback) {
		loginCallback = callback;
		log("login", () -> {
			uid = String.valueOf(++logins);
			token = UUID.randomUUID().toString();
			callback.onResponse(0, "ok", null);
		});
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static void queryLoginUserAuthenticateState(Activity activity, IResponse<Integer> callback) {
		log("queryLoginUserAuthenticateState", () -> callback.onResponse(0, "ok", 2));
	}

	public static void logout() {
		uid = token = null;
		log("logout", null);
	}

	public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> callback) {
		payCallback = callback;
		log("pay " + order + " notifyUrl=" + notifyUrl, () -> callback.onResponse(-31, "unpaid", order));
	}

	public static void showFloatView(Activity activity) {
		log("showFloatView", null);
	}

	public static void closeFloatView(Activity activity) {
		log("closeFloatView", null);
	}

	public static void onPause(Activity activity) {
		log("onPause", null);
	}

	public static void onResume(Activity activity) {
		log("onResume", null);
	}

	public static void destroy() {
		log("destroy", null);
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		log("gameExit", listener::onGameExit);
	}
}
