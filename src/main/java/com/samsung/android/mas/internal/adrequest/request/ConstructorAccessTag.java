package com.samsung.android.mas.internal.adrequest.request;

/**
 * Tag parameter type for the AdRequestInfo constructor used by its builder
 */
public abstract class ConstructorAccessTag {
}
