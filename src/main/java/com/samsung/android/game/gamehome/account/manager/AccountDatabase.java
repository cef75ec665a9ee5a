package com.samsung.android.game.gamehome.account.manager;

import android.content.Context;

import androidx.room.y_2;

/**
 * Adds nothing of its own; the constructor only passes the context to the superclass.
 */
public final class AccountDatabase extends y_2 {

	public AccountDatabase(Context context) {
		super(context);
	}
}
