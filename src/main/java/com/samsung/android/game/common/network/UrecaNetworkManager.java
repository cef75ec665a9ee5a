/*
 * Wraps Retrofit calls to the URECA server in the same pattern as the ICAROS manager. Success is
 * decided by UrecaResultHeader.isSuccess, and a failing result string is handed to onFail
 * unchanged. No refresh information is added to responses.
 */
package com.samsung.android.game.common.network;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UrecaNetworkManager {
	public <S> S createService(Context context, Class<S> serviceClass) {
		return NetworkServiceGenerator.createService(context, ServerType.URECA, serviceClass);
	}
	
	/**
	 * T has no bound here, unlike in enqueue, so any body type can be fetched; the method returns
	 * null on an HTTP error or a caught exception.
	 */
	public <T> T execute(Call<T> call) {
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
	
	public <T extends UrecaResultHeader> void enqueue(Call<T> call, final NetworkDataCallback<T> networkDataCallback) {
		call.enqueue(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				if (call.isCanceled()) {
					LogUtil.e("Call is canceled.");
				} else if (response == null || response.body() == null) {
					LogUtil.e("Error : response is null");
					LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
					networkDataCallback.onFail(UrecaResultHeader.NETWORK_EXCEPTION);
				} else {
					if (response.body().isSuccess()) {
						networkDataCallback.onSuccess(response.body());
					} else {
						LogUtil.e("Error : " + response.body().result);
						LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
						// The server's own result, which may be null, is passed through instead of
						// being mapped to NETWORK_EXCEPTION.
						networkDataCallback.onFail(response.body().result);
					}
				}
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				LogUtil.e("Failure : " + t.getCause());
				if(call.isCanceled()) {
					LogUtil.e("Call is canceled.");
				} else {
					LogUtil.i("Header info : " + RequestHeader.getHeaderInfo());
					networkDataCallback.onFail(UrecaResultHeader.NETWORK_EXCEPTION);
				}
			}
		});
	}
}
