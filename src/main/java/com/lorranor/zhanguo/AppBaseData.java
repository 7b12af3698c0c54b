/*
 * Application subclass that hands the application context to the Baidu game SDK when the process
 * starts.
 */
package com.lorranor.zhanguo;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class AppBaseData extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化 Application 上下文，以便获取 ApplicationContext
		BDGameSDK.initApplication(this);

	}
}
