/*
 * Empty title asset request; AssetRequest.title attaches it with no settings.
 */
package com.samsung.android.mas.internal.request.model;

public class TitleRequest {
}
