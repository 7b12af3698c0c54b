/* Stand-in for the old WeChat SDK's message request. */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXMediaMessage message;

		@Override
		public String toString() {
			return "text=" + message.mediaObject.text;
		}
	}
}
