/*
 * Empty marker interface that gives push extra data types a shared supertype.
 */
package com.samsung.android.stella.sdk.model.push;

public interface PushExtraData {
}
