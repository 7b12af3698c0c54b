/* The game screen: makes the channel and hands it the lifecycle, new intents and the back key. */
package com.lorranor.zhanguo;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.lorranor.sdk.ChannelUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Game screen that creates the Baidu channel and forwards each lifecycle step to it after the
 * framework's own step.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Null until onCreate; every forwarded event before that would throw.
	 */
	public ChannelBase channel;

	public static AppActivity getActivity() {
		return ChannelUtils.actionActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the channel is built, so setup that reaches ChannelUtils.getActivity, as
		// WeChat registration does, finds this screen.
		ChannelUtils.actionActivity = this;
		channel = new ChannelBaidu();
		channel.activityCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		channel.activityPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		channel.activityResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		channel.activityStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		channel.activityDestory();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls, as in
		// WXEntryActivity.IWXAPINewIntent, see this one, not the launch intent.
		setIntent(intent);
		channel.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the screen by itself; the channel decides.
		channel.keybackActivity();
	}

	public void showTips() {
		// Confirm finishes the screen; cancel has no listener and only closes the dialog.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", (dialog, which) -> finish()).setNegativeButton("取消", null).show();
	}
}
