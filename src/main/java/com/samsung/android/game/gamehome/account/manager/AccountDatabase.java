package com.samsung.android.game.gamehome.account.manager;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;

import com.solvalor.sa.aidl.ISAService;

/**
 * The Samsung Account request service's binder: the constructor only passes the context to the
 * superclass; the service is the account app's request service.
 */
public final class AccountDatabase extends ServiceBinder {

	public AccountDatabase(Context context) {
		super(context);
	}

	@Override
	protected IInterface toInterface(IBinder binder) {
		return ISAService.Stub.asInterface(binder);
	}

	@Override
	protected Intent createIntent() {
		return new Intent("com.solvalor.action.samsungaccount.REQUEST_SERVICE")
				.setClassName("com.sybebex.app.signin", "com.solvalor.sa.service.RequestService");
	}
}
