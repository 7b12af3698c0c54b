/* Stand-in for the old WeChat SDK's API: it logs under the tag WeChat what would go to WeChat. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class IWXAPI {
	public boolean registerApp(String appId) {
		Log.i("WeChat", "registerApp " + appId);
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Log.i("WeChat", "handleIntent " + intent);
		return false;
	}

	public boolean sendReq(BaseReq req) {
		Log.i("WeChat", "sendReq " + req);
		return true;
	}
}
