/*
 * The game's scripts call these by name through the engine's bridge; each goes to AppActivity's
 * channel. The replies go back to the scripts through the engine's script bridge.
 */
package com.lorranor.sdk;

import com.lorranor.zhanguo.AppActivity;
import com.lorranor.zhanguo.ChannelBase;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;

/**
 * Static entry points for the game's scripts; the requests go to the current screen's channel, and
 * the on...Respone methods send replies back into the scripts.
 */
public class ChannelUtils {
	/**
	 * Set by AppActivity.onCreate; until then it is null and every call that uses the channel
	 * throws a NullPointerException.
	 */
	public static AppActivity actionActivity;

	public static AppActivity getActivity() {
		return actionActivity;
	}

	/**
	 * Read on each call, so the channel of the most recently created screen is used.
	 */
	private static ChannelBase channel() {
		return actionActivity.channel;
	}

	public static void init(String initArgs) {
		channel().init(initArgs);
	}

	public static void finishNewGuid(String newGuid) {
		channel().finishNewGuid(newGuid);
	}

	public static boolean checkNetwork() {
		return channel().checkNetwork();
	}

	public static void platformExit() {
		channel().platformExit();
	}

	public static void logout() {
		channel().logout();
	}

	public static void showLoginView(String loginArgs) {
		channel().showLoginView(loginArgs);
	}

	public static void userCenter() {
		channel().userCenter();
	}

	public static void enterGame(String serverId, String serverName, String roleId, String roleName, String roleLevel, String extra) {
		channel().enterGame(serverId, serverName, roleId, roleName, roleLevel, extra);
	}

	public static void extenInter(String key, String value) {
		channel().extenInter(key, value);
	}

	public static void pay(String cost, String strOrderSN, String goodName, String extension, String serverId, String orderExt) {
		channel().pay(cost, strOrderSN, goodName, extension, serverId, orderExt);
	}

	public static void roleInitFinish(String username, String level, String roleid, String roleName, String vipLevel) {
		channel().roleInitFinish(username, level, roleid, roleName, vipLevel);
	}

	/**
	 * Static on ChannelBase, so this and addObbSearchPath need no screen.
	 */
	public static void enterUncompObb() {
		ChannelBase.enterUncompObb();
	}

	public static void addObbSearchPath() {
		ChannelBase.addObbSearchPath();
	}

	public static void onInitedRespone(String result) {
		toGame("onInitedRespone", result);
	}

	public static void onLoginRespone(String result, String uid, String token, String extra) {
		toGame("onLoginRespone", result, uid, token, extra);
	}

	public static void onLogoutRespone() {
		toGame("onLogoutRespone");
	}

	public static void onPayRespone(String result) {
		toGame("onPayRespone", result);
	}

	public static void onExtenInterRespone(String key, String value) {
		toGame("onExtenInterRespone", key, value);
	}

	/**
	 * Builds a script call from a name and string arguments and evaluates it on the engine side.
	 */
	private static void toGame(String name, String... args) {
		// JSONArray quotes and escapes each string, e.g. ["1","a\"b"]; stripping the brackets
		// leaves "1","a\"b" as a ready argument list.
		String quoted = new JSONArray(Arrays.asList(args)).toString();
		// With no arguments the array is [] and the call becomes ChannelUtils.onLogoutRespone().
		String call = "ChannelUtils." + name + "(" + quoted.substring(1, quoted.length() - 1) + ")";
		// Evaluation is handed to the engine's GL thread via runOnGLThread rather than run on the
		// calling thread.
		actionActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(call));
	}
}
