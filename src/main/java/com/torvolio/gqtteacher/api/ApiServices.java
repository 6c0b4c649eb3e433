/*
 * Builds one Retrofit RestAdapter and keeps the user, view-pager image and class service proxies
 * made from it in static fields. The adapter uses the endpoint read from Configs, a Jackson
 * converter, an auth interceptor, an error handler and a connection client that closes connections
 * and times out after 30 seconds. init must run before any getter, or they return null, and it
 * needs MyApplication's instance for both Configs and the interceptor.
 */
package com.torvolio.gqtteacher.api;

import android.os.Build;
import android.util.Log;

import com.torvolio.gqtteacher.BuildConfig;
import com.torvolio.gqtteacher.api.interceptor.ApiAuthInterceptor;
import com.torvolio.gqtteacher.api.interceptor.ApiErrorHandler;
import com.torvolio.gqtteacher.app.MyApplication;
import com.torvolio.gqtteacher.services.ClassService;
import com.torvolio.gqtteacher.services.UserService;
import com.torvolio.gqtteacher.services.ViewPagerImgService;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class ApiServices {
	/**
	 * The endpoint is read once in init.
	 */
	private static String sBaseUrl;
	private static UserService sUserService;
	private static ViewPagerImgService sViewPagerImgService;
	private static ClassService sClassService;

	public static void init() {
		sBaseUrl = Configs.getString("APIService.restBaseUrl");

		RestAdapter.Builder builder = new RestAdapter.Builder()
				.setClient(new MyUrlConnectionClient()).setEndpoint(sBaseUrl)
				.setConverter(new JacksonConverter())
				.setRequestInterceptor(new ApiAuthInterceptor(MyApplication.getInstance()))
				.setErrorHandler(new ApiErrorHandler());
		// A debug build logs headers and bodies of every request and response to logcat under the
		// tag "rest"; a release build logs nothing.
		builder.setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE).setLog(new RestAdapter.Log() {

			@Override
			public void log(String message) {
				Log.d("rest", message);
			}
		});

		// All three services share this adapter, so they share its endpoint, interceptor, error
		// handler and logging.
		RestAdapter restAdapter = builder.build();
		sUserService = restAdapter.create(UserService.class);
		sViewPagerImgService = restAdapter.create(ViewPagerImgService.class);
		sClassService = restAdapter.create(ClassService.class);
	}

	public static String getBaseUrl() {
		return sBaseUrl;
	}

	public static UserService getsUserService() {
		return sUserService;
	}

	public static ViewPagerImgService getsViewPagerImgService() {
		return sViewPagerImgService;
	}

	public static String getsBaseUrl() {
		return sBaseUrl;
	}

	/**
	 * Only the stored string changes; the services keep the endpoint given to them in init.
	 */
	public static void setsBaseUrl(String sBaseUrl) {
		ApiServices.sBaseUrl = sBaseUrl;
	}

	public static ClassService getsClassService() {
		return sClassService;
	}

	public static class MyUrlConnectionClient extends UrlConnectionClient {
		@Override
		protected HttpURLConnection openConnection(Request request)
				throws IOException {
			HttpURLConnection connection = super.openConnection(request);
			connection.setRequestProperty("Charset", "UTF-8");
			// The property is process-wide, so it affects every HttpURLConnection in the app, not
			// only this client's.
			System.setProperty("http.keepAlive", "false");// 关闭KeepAlive
			// The header is sent only when SDK_INT is above HONEYCOMB_MR2 (API 13), that is, on
			// API 14 and later.
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
				connection.setRequestProperty("Connection", "close"); // 请求完成后关闭连接
			// Both the connect and read timeouts are 30000 ms, 30 seconds each.
			connection.setConnectTimeout(30000);// 设置超时
			connection.setReadTimeout(30000);
			return connection;
		}
	}
}
