/* Stand-in for the old WeChat SDK's text content. */
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject {
	public String text;

	public WXTextObject(String text) {
		this.text = text;
	}
}
