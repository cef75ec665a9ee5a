/*
 * Wraps the system "gamemanager" binder service behind GameManagerInterface. The service is looked
 * up by reflection on android.os.ServiceManager when an instance is built. The binder proxy lives
 * in a static field, so all instances share whichever proxy was last found. Each call forwards to
 * that proxy. A missing service or a RemoteException becomes a fixed fallback value instead of an
 * exception, so callers must treat those values as failure.
 */
package com.samsung.android.game.libsdl;

import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.game.IGameManagerService;
import com.samsung.android.game.libinterface.GameManagerInterface;
import com.samsung.android.game.libse.SemMembers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SdlGameManager implements GameManagerInterface {

	/**
	 * Shared by all instances. It stays null until a constructor finds the binder, and a later
	 * lookup that finds nothing leaves an earlier proxy in place.
	 */
	private static IGameManagerService mGameManagerService = null;

	/**
	 * Any reflection or lookup failure is only printed. The service then stays null, and every
	 * method takes its fallback path.
	 */
	public SdlGameManager() {
		try {
			Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
			Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
			IBinder gameManagerServiceBinder = (IBinder) getServiceMethod.invoke(null,
					new Object[] { "gamemanager" });
			if (gameManagerServiceBinder != null) {
				mGameManagerService = IGameManagerService.Stub.asInterface(gameManagerServiceBinder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getVersion() {
		if (mGameManagerService == null) {
			return "failed";
		}
		try {
			return mGameManagerService.getVersion();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "failed";
		}
	}

	@Override
	public List<String> getGameList() {
		List<String> gameList = null;
		if (isSemDevice() && mGameManagerService != null) {
			try {
				gameList = mGameManagerService.getGameList();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		if (gameList == null) {
			gameList = new ArrayList<>();
		}

		return gameList;
	}

	/**
	 * True only when the SEM_INT value read through SemMembers.staticInt is positive. A
	 * NoSuchFieldError is logged and gives false.
	 */
	public boolean isSemDevice() {
		boolean isSem;
		try {
			if (SemMembers.staticInt(Build.VERSION.class, "SEM_INT") > 0) {
				isSem = true;
			} else {
				isSem = false;
			}
		} catch (NoSuchFieldError e) {
			Log.d("GameLauncher", e.getMessage());
			isSem = false;
		}

		return isSem;
	}

	@Override
	public String requestWithJson(String packageName, String input) {
		if (mGameManagerService == null) {
			return null;
		}
		try {
			return mGameManagerService.requestWithJson(packageName, input);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public boolean setMode(int mode) {
		if (mGameManagerService == null) {
			return false;
		}
		try {
			return mGameManagerService.setMode(mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public int getMode() {
		if (mGameManagerService == null) {
			return 0;
		}
		try {
			return mGameManagerService.getMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	public boolean isForegroundGame() {
		return false;
	}
}
