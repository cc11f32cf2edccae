/*
 * Android Application subclass that, in attachBaseContext, uses reflection to create the class
 * named by the manifest meta-data key in PROXY_NAME. It then forwards the attach, create and
 * configuration-change callbacks to that object as an IApplicationListener. In onCreate it
 * registers itself with SDKDYB and installs a process-wide crash handler that logs the stack trace
 * before passing the crash on. The framework calls attachBaseContext before onCreate, so the proxy
 * already exists when onProxyCreate runs.
 */
package com.dorrivan.integrate.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dorrivan.integrate.api.IApplicationListener;
import com.dorrivan.integrate.api.SDKDYB;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DYBApplication extends Application {
	private final static String PROXY_NAME = "DYB_APPLICATION_PROXY_NAME";
	private IApplicationListener listener;
	/**
	 * Handler that was installed before this class's own, kept so crashes still reach it after
	 * logging.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler(){

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// 处理异常信息
			writeErrorLog(ex);
			// The chain is skipped only when no earlier handler existed; otherwise the previous
			// handler still ends the process as before.
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
		
	};
	
	@Override
	public void onCreate() {
		super.onCreate();
		SDKDYB.getInstance().setApplication(this);
		// This replaces the process-wide default handler; uncaught exceptions from any thread are
		// logged by writeErrorLog and then handed on to the handler that was there before.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(handler);
		
		if(listener != null){
			listener.onProxyCreate();
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		listener = initProxyApplication();
		if(listener != null){
			listener.onProxyAttachBaseContext(base);
		}
	}
	
	/**
	 * @see Application#onConfigurationChanged(Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(listener != null){
			listener.onProxyConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	/**
	 * 初始化代理类，失败时返回当前的listener
	 */
	private IApplicationListener initProxyApplication(){
		// The meta-data value must name a class with a public no-arg constructor that implements
		// IApplicationListener; a missing key, unknown class or failed cast is caught below.
		String proxyAppName = DeviceUtil.getMetaData(this, PROXY_NAME);
		System.out.println("DYB_SDK_ " + proxyAppName);
		Class<?> c;
		try {
			c = Class.forName(proxyAppName);
			return (IApplicationListener) c.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
		// Reached only on failure; when called from attachBaseContext this is the field's current
		// value, normally still null, so every proxy callback is skipped.
		return listener;
	}
	
	protected void writeErrorLog(Throwable ex) {
		ByteArrayOutputStream baos = null;
		PrintStream ps = null;
		
		String info = null;
		
		try {
			baos = new ByteArrayOutputStream();
			ps = new PrintStream(baos);
			// Writes the full stack trace, causes included, into memory so it can be logged as one
			// string.
			ex.printStackTrace(ps);
			byte[] data = baos.toByteArray();
			info = new String(data);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ps != null)
					ps.close();
				if (baos != null)
					baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.e(ConstantUtil.TAG,"应用挂啦！！异常信息如下： ");
		Log.e(ConstantUtil.TAG, info);
	}
}
