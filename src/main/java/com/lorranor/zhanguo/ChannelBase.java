/*
 * Bridges the game to the Baidu game SDK: init() builds the SDK callbacks and starts the SDK, and
 * those callbacks report login, logout, payment and adult-verification results back through
 * ChannelUtils. State is shared between calls: initStatus counts init requests, loguid holds the
 * logged-in uid sent with orders, orderid keeps the last order as a payment fallback, and
 * adultCode caches the verification result. Login, payment and lifecycle forwarding assume init()
 * ran first, since only init() creates the callbacks and the ad page. WeChat API setup and new
 * intents go to WXEntryActivity with this object as the event handler.
 */
package com.lorranor.zhanguo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.m2.xqlmw.baidu.wxapi.WXEntryActivity;
import com.lorranor.sdk.ChannelAndroid;
import com.lorranor.sdk.ChannelUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ChannelBase implements IWXAPIEventHandler {
	private ProgressDialog progressDialog;
	private ActivityAdPage mActivityAdPage = null;

	private IResponse<Void> initCallBack; // 初始化SDK回调通知
	private IResponse<Void> loginCallBack; // 登录SDK回调通知
	private IResponse<Void> changeAccountCallBack; // 悬浮窗切换账号回调通知
	private IResponse<Void> sessionInvalidCallBack; // 会话失效回调通知
	private IResponse<PayOrderInfo> payCallBack; // 创建订单回调通知

	/**
	 * Zero until init() first runs, then 1; each later init() call adds one, which tells whether
	 * the SDK was started and whether a repeat init is waiting for an answer. A failed SDK init
	 * sets -1, so the next init() starts the SDK again as a repeat.
	 */
	private int initStatus = 0;
	/**
	 * Last verification value reported to the game: -1 until the authentication query answers, and
	 * reset to -1 on each successful login.
	 */
	private int adultCode = -1;
	/**
	 * Order number from the most recent pay() call, reported as orderId when the pay callback
	 * carries no order info.
	 */
	private String orderid = "0";
	private String loguid = "";
	private boolean debugMode = false;
	/**
	 * Becomes true only after the SDK init callback succeeds, so repeated init() calls can answer
	 * at once.
	 */
	private boolean hasinitCallBack = false;

	public ChannelBase(){
		ChannelAndroid.setPlatform(ChannelAndroid.CHANNEL_ANDROID_BAIDU);
	}

	private void showTip(final String tips) {
		AppActivity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AppActivity.getActivity(), tips, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void init(String initArgs){
		// Repeat call, so the SDK is not started again. If init already succeeded the game is
		// answered now; otherwise the pending init callback answers, because initStatus is now
		// above 1.
		if(initStatus > 0){
			initStatus++;
			if(hasinitCallBack ){
				ChannelUtils.onInitedRespone("");
			}
			return;
		}
		// initCallBack reads changeAccountCallBack and sessionInvalidCallBack only when it runs,
		// which is after they are assigned below.
		initCallBack = new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				if (resultCode != 0){
					initStatus = -1;
					Toast.makeText(AppActivity.getActivity(), "初始化失败", Toast.LENGTH_LONG).show();
				}else{
					hasinitCallBack = true;
					BDGameSDK.setSuspendWindowChangeAccountListener(AppActivity.getActivity(), changeAccountCallBack);
					// 设置会话失效的监听器
					BDGameSDK.setSessionInvalidListener(sessionInvalidCallBack);
					// 获得公告信息
					BDGameSDK.getAnnouncementInfo(AppActivity.getActivity());
					// On the first init() the count is 1, so no reply is sent here; a reply goes
					// out only if init() was called again before the SDK answered.
					if(initStatus > 1 && hasinitCallBack ){
						ChannelUtils.onInitedRespone("");
					}
				}
			}
		};

		// 登录回调
		loginCallBack = new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				Log.d("luan2baidu", "this resultCode is " + resultCode);
				// Only code 0 is handled; any other login result is logged and otherwise ignored.
				switch (resultCode) {
					case 0: // 登录成功:
						// 显示浮窗
						BDGameSDK.showFloatView(AppActivity.getActivity());
						loguid = BDGameSDK.getLoginUid();
						String accessToken = BDGameSDK.getLoginAccessToken();
						ChannelUtils.onLoginRespone("", loguid,accessToken,"");
						// The old value is cleared before the new query, so hasAdult requests made
						// in the meantime return -1.
						adultCode = -1;
						queryAuth();
						break;
				}
			}
		};
		// 悬浮窗切换帐号回调
		changeAccountCallBack = new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// -20 (account switched) sends nothing; -21 and every other code are reported as a
				// logout.
				switch (resultCode) {
					case -21: // 返回登录界面:
						ChannelUtils.onLogoutRespone();
						break;
					case -20: // 切换帐号:
						break;
					default:
						ChannelUtils.onLogoutRespone();
						break;
				}
			}
		};
		sessionInvalidCallBack = new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only code 0 means the session expired; the game is logged out and the login view
				// reopened.
				if (resultCode == 0) {
					// 会话失效
					Toast.makeText(AppActivity.getActivity(), "会话失效,请重新登录", Toast.LENGTH_LONG).show();
					ChannelUtils.onLogoutRespone();
					showLoginView("");
				}
			}
		};

		// 支付回调
		payCallBack = new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				// Falls back to the order number stored by pay() when the SDK returns no order
				// info.
				String returnOrder = orderid;
				if (extraData != null) {
					returnOrder = extraData.getCooperatorOrderSerial();
				}

				int iRet = 1;
				// Maps the SDK code to the game's result: 0 gives 1, cancel (-30) gives -1
				// silently, and any other code gives -1 plus a toast with the code and
				// description.
				switch (resultCode) {
					case 0:
						iRet = 1;
						break;
					case -30: // 支付取消
						iRet = -1;
						break;
					default: // 其他情况
					{
						iRet = -1;
						showTip( "resultCode:" + resultCode + "-->" + resultDesc);
						break;
					}
				}
				// For example, success on order A1 sends {"result":"1","orderId":"A1"}.
				ChannelUtils.onPayRespone(String.format("{\"result\":\"%d\",\"orderId\":\"%s\"}", iRet, returnOrder));
			}
		};

		// Created only here, so the lifecycle methods below skip the SDK pause and resume calls
		// until init() has run.
		mActivityAdPage = new ActivityAdPage(AppActivity.getActivity(), new ActivityAdPage.Listener() {

			@Override
			public void onClose() {
			}
		});

		// BDGameSDKSetting设置请使用您申请接入时分配的appid和appKey。
		BDGameSDKSetting mSDKsetting = new BDGameSDKSetting();
		mSDKsetting.setAppID(0); // 设置appID
		mSDKsetting.setAppKey("YOUR_APP_KEY"); // 设置appKey

		if(debugMode){
			mSDKsetting.setDomain(BDGameSDKSetting.Domain.DEBUG);
		}else{
			mSDKsetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		}
		mSDKsetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

		// 初始化SDK
		BDGameSDK.init(AppActivity.getActivity(), mSDKsetting, initCallBack);

		// Set right after BDGameSDK.init returns, possibly before its callback arrives, so repeat
		// calls are counted from here.
		initStatus  = initStatus < 0 ? 2 : 1;
	}
	public static void enterUncompObb(){

	}

	public void finishNewGuid(String newGuid){
		System.out.println("finishNewGuid");
	}
	public boolean checkNetwork(){
		return false;
	}

	public void platformExit(){

	}
	public void logout(){
		BDGameSDK.logout();
		ChannelUtils.onLogoutRespone();
	}

	public void showLoginView(String loginArgs){
		BDGameSDK.login(AppActivity.getActivity(), loginCallBack);
	}

	public void userCenter(){
	}

	public void enterGame(String serverId,String serverName,String roleId,String roleName,String roleLevel,String extra){
	}

	public void extenInter(String key,String value){
		// Answers with the cached value, which is -1 until the authentication query returns; every
		// key, hasAdult included, is then passed on to WXEntryActivity.
		if(key.equals("hasAdult")){
			responeVerified(adultCode);
		}
		WXEntryActivity.extenInter(key,value);

	}

	private void responeVerified(int verified){
		// Locale.ENGLISH keeps the number in ASCII digits; for example, -1 gives
		// {"hasAdult":"-1"}.
		ChannelUtils.onExtenInterRespone("hasAdult",String.format(Locale.ENGLISH,"{\"hasAdult\":\"%d\"}",verified));
	}

	public void pay(String cost,String strOrderSN,String goodName,String extension,String serverId,String orderExt){

		// Stored before the SDK call so the pay callback can report this order if it gets no order
		// info back.
		orderid = strOrderSN;

		String iapid = "";
		String payaccid = "";
		try {
			// roleName, roleLevel and diamond only have to exist; a missing key throws, the trace
			// is printed, and any ids not yet read stay empty strings.
			JSONObject object = new JSONObject(orderExt);
			object.getString("roleName");
			object.getString("roleLevel");
			object.getString("diamond");
			iapid = object.getString("iapid");
			payaccid = object.getString("accountid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// For example, serverId 3, extension x, iapid 101 and accountid 55 give 3_x_101_55.
		extension= serverId+"_"+extension+"_"+iapid+"_"+payaccid;

		// Requires a numeric iapid; the goodName passed in is replaced by the name looked up for
		// this id.
		goodName = ChannelAndroid.getProductName(Integer.parseInt(iapid));

		// 创建支付订单
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(strOrderSN);
		payOrderInfo.setProductName(goodName);
		// cost must be a whole-number string; "6" becomes 600 cents.
		payOrderInfo.setTotalPriceCent(Long.parseLong(cost) * 100);
		payOrderInfo.setRatio(10);
		payOrderInfo.setExtInfo(extension);
		payOrderInfo.setCpUid(loguid);
		// 调用支付SDK
		if(debugMode){
			String paynotifyUrl = ChannelAndroid.paynotifyUrl + "baidu/more2game.php";
			BDGameSDK.pay(AppActivity.getActivity(), payOrderInfo, paynotifyUrl, payCallBack);
		}else{
			BDGameSDK.pay(AppActivity.getActivity(), payOrderInfo, null, payCallBack);
		}

	}
	private void queryAuth(){
		BDGameSDK.queryLoginUserAuthenticateState(AppActivity.getActivity(), new IResponse<Integer>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Integer extraData) {
				Log.i("ChannelBase", "resultCode " + resultCode + " - " + resultDesc + "==" + extraData);
				// The SDK value is shifted down by one before it is cached and reported; for
				// example, 1 becomes 0.
				adultCode = extraData - 1;
				Log.i("ChannelBase", "adultCode " + adultCode);
				responeVerified(adultCode);
			}
		});
	}

	/*************Activity生命周期*****************/

	public void saveInstanceState(Bundle outState){
	}



	public void activityOnReStart(){
	}

	public void activityStop(){
		if (mActivityAdPage != null) {
			mActivityAdPage.onStop();
			BDGameSDK.onPause(AppActivity.getActivity());

		}
	}

 public void activityOnStart(){
	}

	public boolean activityExist(){
		return false;
	}

	public void activityConfigurationChanged(Configuration newConfig){
	}

	public void activityCreate(Bundle savedInstanceState){
		WXEntryActivity.createWXAPI(this);
	}

	public void activityPause(){
		if (mActivityAdPage != null) {
			mActivityAdPage.onPause();
			BDGameSDK.onPause(AppActivity.getActivity());
		}
	}

	public void activityResume(){
		if (mActivityAdPage != null) {
			mActivityAdPage.onResume();
			BDGameSDK.onResume(AppActivity.getActivity());
		}
	}

	public void onNewIntent(Intent i){
		WXEntryActivity.IWXAPINewIntent(this);
	}

	public void activityDestory(){
		// The float view is closed before the SDK is destroyed.
		BDGameSDK.closeFloatView(AppActivity.getActivity());
		BDGameSDK.destroy();
		if (mActivityAdPage != null) {
			mActivityAdPage.onDestroy();
		}
	}

	public void activityWindowFocusChanged(boolean hasFocus){
	}

	public boolean activityResult(int requestCode, int resultCode, Intent data){
		return true;
	}

	public void keybackActivity(){
		// Before init() the activity's own tip is shown; after it, the SDK exit callback finishes
		// the activity and terminates the process.
		if(initStatus > 0){
			BDGameSDK.gameExit(AppActivity.getActivity(), new OnGameExitListener() {
				// 游戏退出回调
				@Override
				public void onGameExit() {
					AppActivity.getActivity().finish();
					Cocos2dxHelper.terminateProcess();
				}
			});
		}else{
			ChannelUtils.actionActivity.showTips();
		}
	}

	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){

	}

	protected void showLoading() {
		// Each call replaces the stored dialog, so hideLoading cancels only the most recent one.
		progressDialog = new ProgressDialog(ChannelUtils.getActivity());
		progressDialog.setMessage("正在加载...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected void showLoading(String msg) {
		progressDialog = new ProgressDialog(ChannelUtils.getActivity());
		progressDialog.setMessage(msg);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected void hideLoading() {
		// Does nothing when no dialog is stored; clearing the field makes a second call a no-op.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	public void roleInitFinish(String username,String level,String roleid,String roleName,String vipLevel){
	}
	public static void addObbSearchPath(){
	}
	/**
	 * Registered as the WeChat handler in activityCreate and onNewIntent, but both requests and
	 * responses are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {

	}
	@Override
	public void onResp(BaseResp baseResp) {

	}
}
