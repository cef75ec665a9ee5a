/*
 * Wraps Retrofit calls to the ICAROS server. createService builds an API interface through
 * NetworkServiceGenerator, execute runs a call synchronously, and enqueue runs it asynchronously
 * and turns each result code into a success or failure callback. Before any result code is
 * checked, enqueue stamps the response body with a RefreshInfo holding the current time and the
 * default locale.
 */
package com.samsung.android.game.common.network;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IcarosNetworkManager {
	public <S> S createService(Context context, Class<S> serviceClass) {
		return NetworkServiceGenerator.createService(context, ServerType.ICAROS, serviceClass);
	}
	
	/**
	 * Returns the body only for a successful HTTP response; an HTTP error, an IOException or a
	 * RuntimeException all give null, so callers cannot tell these cases apart.
	 */
	public <T extends IcarosResultHeader> T execute(Call<T> call) {
		T t = null;
		try {
			Response<T> response = call.execute();
			if (response.isSuccessful()) {
				t = response.body();
			}
		} catch (IOException | RuntimeException e) {
			LogUtil.e(Log.getStackTraceString(e));
		}

		return t;
	}
	
	public <T extends IcarosResultHeader> void enqueue(Call<T> call, final NetworkDataCallback<T> networkDataCallback) {
		call.enqueue(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				// A cancelled call is only logged and no callback is invoked, so callers must not
				// wait for a reply in that case.
				if (call.isCanceled()) {
					LogUtil.e("Call is canceled.");
				} else if (response == null || response.body() == null) {
					LogUtil.e("Error : response is null");
					LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
					networkDataCallback.onFail(IcarosResultHeader.NETWORK_EXCEPTION);
				} else {
					if(response.body().refreshInfo == null) {
						response.body().refreshInfo = new RefreshInfo();
					}
					response.body().refreshInfo.refreshIssueTime = System.currentTimeMillis();
					response.body().refreshInfo.refreshLocale = Locale.getDefault().toString();
					
					// Codes are matched without regard to case. OK and any code starting with "21"
					// go to onSuccess, and the three policy codes are passed to onFail unchanged.
					// Every other code, including a null one, is reported as NETWORK_EXCEPTION.
					if (IcarosResultHeader.OK.equalsIgnoreCase(response.body().result_code)) {
						networkDataCallback.onSuccess(response.body());
					} else if (response.body().result_code != null && response.body().result_code.startsWith("21")) {
						LogUtil.i("YTop10 Error Code : " + response.body().result_code + " / description : " + response.body().description);
						networkDataCallback.onSuccess(response.body());
					} else if(IcarosResultHeader.COUNTRY_NOT_SUPPORT_EXCEPTION.equalsIgnoreCase(response.body().result_code) || 
							IcarosResultHeader.CLIENT_FORCE_UPDATE_EXCEPTION.equalsIgnoreCase(response.body().result_code) ||
							IcarosResultHeader.NO_DISPLAY_DATA_EXCEPTION.equalsIgnoreCase(response.body().result_code)){
						LogUtil.i("Policy : " + response.body().result_code);
						LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
						networkDataCallback.onFail(response.body().result_code);
					} else {
						LogUtil.e("Error : " + response.body().result_code);
						LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
						networkDataCallback.onFail(IcarosResultHeader.NETWORK_EXCEPTION);
					}
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				LogUtil.e("Failure : " + t.getCause());
				// As in onResponse, a cancelled call gets no callback; any other failure maps to
				// NETWORK_EXCEPTION.
				if(call.isCanceled()) {
					LogUtil.e("Call is canceled.");
				} else {
					LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
					networkDataCallback.onFail(IcarosResultHeader.NETWORK_EXCEPTION);
				}
			}
		});
	}
}
