/*
 * Bound Android service that lets clients read a network-availability flag kept fresh in the
 * background. A client binds, gets the service from ConnectionServiceBinder.getService, and calls
 * isNetworkAvailable. The first call starts one thread that sleeps 2 seconds, then stores
 * ConnectionUtil's result in a volatile field, and it repeats this until onDestroy clears flag.
 */
package com.telvetro.zhjxt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.telvetro.zhjxt.utils.ConnectionUtil;

public class ConnectionService extends Service {

	ConnectionUtil connectionUtil;
	private volatile boolean flag = true;
	private boolean started;

	@Override 
	public IBinder onBind(Intent intent) {  
		return new ConnectionServiceBinder();  
	}

	@Override 
	public int onStartCommand(Intent intent, int flags, int startId) {  
		return super.onStartCommand(intent, flags, startId); 
	}

	public String test(){
		return "bind";
	}

	private volatile boolean networkAvailable;

	// 首次调用时启动后台线程每 2 秒检测一次网络（服务销毁时停止），立即返回上一次检测的结果
	public synchronized boolean isNetworkAvailable(){
		if (started) {
			return networkAvailable;
		}
		started = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				connectionUtil=new ConnectionUtil();
				while(flag) {
					while (flag) {
						try {
							Thread.sleep(2000);
							networkAvailable = ConnectionUtil.isNetworkAvailable(getApplicationContext());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}

		}).start(); 
		// On the first call the thread has not finished its first 2-second sleep, so this returns
		// the field's default, false.
		return networkAvailable;

	}  

	@Override 
	public void onCreate() {  
		Log.e("FamiliesSchoolConmunitcation","服务已经启动");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		flag = false;
		super.onDestroy();
	}

	public class ConnectionServiceBinder extends Binder{
		public ConnectionService getService() {  
			return ConnectionService.this;  
		}  
	}

}
