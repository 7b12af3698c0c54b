/* The app's WeChat API, and WeChat's side of the extension interface: wxShare sends text. */
package com.m2.xqlmw.baidu.wxapi;

import android.app.Activity;

import com.lorranor.sdk.ChannelUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Holds one shared WeChat API for the app and serves WeChat's key of the extension interface.
 */
public class WXEntryActivity {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Null until createWXAPI runs; IWXAPINewIntent and wxShare before that throw a
	 * NullPointerException.
	 */
	private static IWXAPI api;

	public static void createWXAPI(IWXAPIEventHandler handler) {
		Activity activity = ChannelUtils.getActivity();
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);
		// The launch intent is handled straight away with the given handler.
		api.handleIntent(activity.getIntent(), handler);
	}

	public static void IWXAPINewIntent(IWXAPIEventHandler handler) {
		api.handleIntent(ChannelUtils.getActivity().getIntent(), handler);
	}

	public static void extenInter(String key, String value) {
		// Only "wxShare" is acted on; any other key is ignored, and a null key throws.
		if (key.equals("wxShare")) {
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.message = new WXMediaMessage(new WXTextObject(value));
			api.sendReq(req);
		}
	}
}
