/* The Baidu channel that AppActivity makes; all of its work is ChannelBase's. */
package com.lorranor.zhanguo;

public class ChannelBaidu extends ChannelBase {
}
