package com.fentenix.apppaysystem;

/**
 * A callback interface that receives a single string result through onResult.
 */
public interface ResultCallback{
	public void onResult(String p);
}
