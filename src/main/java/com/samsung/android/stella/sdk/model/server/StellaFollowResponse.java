/*
 * Empty final class with no fields or methods, so it serves only as a distinct type.
 */
package com.samsung.android.stella.sdk.model.server;

public final class StellaFollowResponse {
}
