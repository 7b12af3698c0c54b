/*
 * Tests the Baidu channel end to end under Robolectric: each test launches AppActivity from the
 * manifest, drives ChannelUtils or the lifecycle, then reads what came out through the log tags
 * BDGameSDK, WeChat and Cocos2dx, the toasts and the dialogs. The stub SDK posts its answers to
 * the main looper, so idle() is what delivers init, login, pay and exit results, and checks made
 * before it see the state before the answer. The callbacks the stub keeps are also called directly
 * to play results it never gives by itself.
 */
package com.lorranor.zhanguo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Process;

import com.baidu.gamesdk.BDGameSDK;
import com.lorranor.sdk.ChannelAndroid;
import com.lorranor.sdk.ChannelUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	/**
	 * The orderExt passed to pay; the pay tests expect iapid 1 to name 60钻石 and accountid 55 to
	 * end the ext string, as in 3_x_1_55.
	 */
	private static final String ORDER = "{'roleName':'r','roleLevel':'1','diamond':'0','iapid':'1','accountid':'55'}";
	private Application app = RuntimeEnvironment.getApplication();
	private ActivityController<AppActivity> screen;

	@Before
	public void start() {
		// A fresh screen for every test, already resumed when the test begins.
		screen = Robolectric.buildActivity(AppActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
	}

	/**
	 * Joins the messages logged under a tag, each followed by ";", e.g.
	 * "init;getAnnouncementInfo;"; gives "" when nothing was logged.
	 */
	private static String log(String tag) {
		String text = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text += item.msg + ";";
		}
		return text;
	}

	/** What the game's scripts were given, with ' for each quote. */
	private static String game() {
		// The regex drops each "ChannelUtils." and each backslash, so
		// ChannelUtils.onExtenInterRespone("hasAdult","{\"hasAdult\":\"1\"}") reads
		// onExtenInterRespone('hasAdult','{'hasAdult':'1'}').
		return log("Cocos2dx").replaceAll("ChannelUtils\\.|\\\\", "").replace('"', '\'');
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void idle() {
		// Runs all work posted to the main looper, which is where the stub's answers wait.
		shadowOf(getMainLooper()).idle();
	}

	private static void init() {
		ChannelUtils.init("");
		idle();
	}

	private static void login() {
		init();
		ChannelUtils.showLoginView("");
		idle();
	}

	@Test
	public void processStartHandsAppToSdk() {
		assertTrue(log("BDGameSDK").startsWith("initApplication com.lorranor.zhanguo.AppBaseData;"));
	}

	@Test
	public void screenStartRegistersWeChatAndHandsOnLifecycle() throws Exception {
		// The manifest must lock the screen to landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getPackageManager().getActivityInfo(screen.get().getComponentName(), 0).screenOrientation);
		assertTrue(log("WeChat").startsWith("registerApp YOUR_WX_APP_ID;handleIntent Intent { act=android.intent.action.MAIN"));
		init();
		// Expects the new intent to reach WeChat, and the pauses, resume, stop and destroy to
		// appear in the SDK log in this order.
		screen.pause().resume().newIntent(new Intent("wx")).pause().stop().destroy();
		assertTrue(log("WeChat").endsWith("handleIntent Intent { act=wx };"));
		assertTrue(log("BDGameSDK").endsWith("onPause;onResume;onPause;onPause;closeFloatView;destroy;"));
	}

	@Test
	public void initStartsSdkAndAnswersRepeatAtOnceAfterSuccess() {
		init();
		// After one init the SDK is started but the game gets no reply; a second init after
		// success is answered at once, with no idle.
		assertTrue(log("BDGameSDK").endsWith(";init;getAnnouncementInfo;"));
		assertEquals("", game());
		ChannelUtils.init("");
		assertEquals("onInitedRespone('');", game());
	}

	@Test
	public void initRepeatBeforeAnswerIsAnsweredWhenSdkAnswers() {
		ChannelUtils.init("");
		ChannelUtils.init("");
		// Two inits before the SDK answers: nothing until idle, then a single reply.
		assertEquals("", game());
		idle();
		assertEquals("onInitedRespone('');", game());
	}

	@Test
	public void initFailureShowsToastAndRepeatStartsSdkAgain() {
		ChannelUtils.init("");
		// Drops the stub's posted success, so the failure played next is the only answer.
		shadowOf(getMainLooper().getQueue()).reset();
		BDGameSDK.initCallback.onResponse(-1, "", null);
		assertEquals("初始化失败", toast());
		init();
		// After a failure a new init starts the SDK again and succeeds.
		assertEquals("onInitedRespone('');", game());
	}

	@Test
	public void loginRepliesWithUidAndTokenThenVerification() {
		login();
		assertTrue(log("BDGameSDK").contains(";login;showFloatView;"));
		// The reply carries the stub's uid and token with empty result and extra, followed by the
		// verification answer with hasAdult 1.
		assertEquals("onLoginRespone('','" + BDGameSDK.getLoginUid() + "','" + BDGameSDK.getLoginAccessToken()
				+ "','');onExtenInterRespone('hasAdult','{'hasAdult':'1'}');", game());
	}

	@Test
	public void loginRules() {
		init();
		ChannelUtils.showLoginView("");
		// A failed login (-1) tells the game nothing; after success, hasAdult answers -1 at once
		// and 1 once idle delivers the check.
		BDGameSDK.loginCallback.onResponse(-1, "", null);
		assertEquals("", game());
		BDGameSDK.loginCallback.onResponse(0, "", null);
		ChannelUtils.extenInter("hasAdult", "");
		assertTrue(game().endsWith("'-1'}');"));
		idle();
		assertTrue(game().endsWith("'1'}');"));
	}

	@Test
	public void accountChangeLogsOutButOnSwitch() {
		init();
		// Code -20 changes nothing for the game, while -21 and -1 each send one logout.
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		assertEquals("", game());
		BDGameSDK.changeAccountListener.onResponse(-21, "", null);
		BDGameSDK.changeAccountListener.onResponse(-1, "", null);
		assertEquals("onLogoutRespone();onLogoutRespone();", game());
	}

	@Test
	public void sessionExpiredLogsOutAndOpensLogin() {
		init();
		// A lapsed session shows a toast, logs the game out and opens the SDK login again.
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("会话失效,请重新登录", toast());
		assertEquals("onLogoutRespone();", game());
		assertTrue(log("BDGameSDK").endsWith(";login;"));
	}

	@Test
	public void logoutLogsOutSdkThenGame() {
		login();
		ChannelUtils.logout();
		assertTrue(log("BDGameSDK").endsWith(";logout;"));
		assertTrue(game().endsWith(";onLogoutRespone();"));
	}

	@Test
	public void payBuildsOrderAndAnswersUnpaid() {
		login();
		ChannelUtils.pay("6", "A1", "gold", "x", "3", ORDER);
		idle();
		// Cost "6" becomes 600 cents, iapid 1 becomes 60钻石, and ext joins serverId, extension,
		// iapid and accountid with "_".
		assertTrue(log("BDGameSDK").contains(";pay order=A1 product=60钻石 cents=600 ext=3_x_1_55 uid=" + BDGameSDK.getLoginUid() + " "));
		// The stub's -31 reaches the game as result -1 with the order id and shows a toast with
		// the code.
		assertTrue(game().endsWith(";onPayRespone('{'result':'-1','orderId':'A1'}');"));
		assertEquals("resultCode:-31-->unpaid", toast());
	}

	@Test
	public void payResults() {
		login();
		// With no accountid in the order, ext ends in an empty field: 3_y_1_.
		ChannelUtils.pay("30", "A2", "gold", "y", "3", ORDER.replace(",'accountid':'55'", ""));
		assertTrue(log("BDGameSDK").contains(" ext=3_y_1_ "));
		BDGameSDK.payCallback.onResponse(0, "", null);
		BDGameSDK.payCallback.onResponse(-30, "", null);
		assertEquals(0, ShadowToast.shownToastCount());
		// Code 0 gives result 1 and -30 gives -1, and neither shows a toast.
		assertTrue(game().endsWith("'1','orderId':'A2'}');onPayRespone('{'result':'-1','orderId':'A2'}');"));
	}

	@Test
	public void extenInterAnswersVerificationAndSharesToWeChat() {
		// Before login, hasAdult is answered -1 at once, and wxShare sends its value to WeChat as
		// text.
		ChannelUtils.extenInter("hasAdult", "");
		ChannelUtils.extenInter("wxShare", "come");
		assertEquals("onExtenInterRespone('hasAdult','{'hasAdult':'-1'}');", game());
		assertTrue(log("WeChat").endsWith(";sendReq text=come;"));
	}

	@Test
	public void backBeforeInitShowsExitTip() {
		// Before init, back shows the exit tip; confirming it finishes the screen.
		screen.get().onBackPressed();
		AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出游戏吗？", shadowOf(tip).getMessage());
		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(screen.get().isFinishing());
	}

	@Test
	public void backAfterInitExitsThroughSdk() {
		ChannelUtils.init("");
		screen.get().onBackPressed();
		// After init the SDK handles back; its exit answer arrives only on idle, which finishes
		// the screen and kills the process.
		assertFalse(screen.get().isFinishing());
		idle();
		assertTrue(screen.get().isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void loadingDialog() {
		ChannelBase channel = screen.get().channel;
		channel.showLoading();
		assertEquals("正在加载...", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// Only the latest dialog is checked: after a second showLoading, hideLoading must leave it
		// hidden.
		channel.showLoading("msg");
		channel.hideLoading();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void otherGameCalls() {
		// These calls send nothing to the game, and checkNetwork gives false here.
		assertFalse(ChannelUtils.checkNetwork());
		ChannelUtils.finishNewGuid("1");
		ChannelUtils.platformExit();
		ChannelUtils.userCenter();
		ChannelUtils.enterGame("3", "S3", "9", "hero", "10", "");
		ChannelUtils.roleInitFinish("u", "10", "9", "hero", "0");
		ChannelUtils.enterUncompObb();
		ChannelUtils.addObbSearchPath();
		assertEquals("", game());
	}

	@Test
	public void platformAndProducts() {
		assertEquals(ChannelAndroid.CHANNEL_ANDROID_BAIDU, ChannelAndroid.getPlatform());
		// Index 2 of the product table.
		assertEquals("300钻石", ChannelAndroid.getProductName(2));
	}
}
