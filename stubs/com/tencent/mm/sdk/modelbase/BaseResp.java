/* Stand-in for the old WeChat SDK's response. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
}
