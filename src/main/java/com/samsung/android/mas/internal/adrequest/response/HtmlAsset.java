/*
 * Wraps the stored HTML string in a fresh HtmlContent on every call to getHtmlAsset.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.samsung.android.mas.internal.adassets.HtmlContent;

public class HtmlAsset {
    private String content;

    public HtmlContent getHtmlAsset() {
        HtmlContent asset = new HtmlContent();
        asset.content = content;
        return asset;
    }
}
