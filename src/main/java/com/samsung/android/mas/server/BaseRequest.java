/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.samsung.android.mas.server;

public abstract class BaseRequest {
}
