/*
 * Puts a title into the app extension and sets a content id on the request. The new Ext replaces
 * any app extension set earlier, and nothing reaches the app if createApp has not run.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;
import com.samsung.android.mas.internal.adrequest.request.model.Ext;

public class ExtFieldSetter implements RequestFieldSetter {
    private final String title;
    private final String contentId;

    public ExtFieldSetter(String title, String contentId) {
        this.title = title;
        this.contentId = contentId;
    }

    @Override
    public void apply(AdRequest adRequest) {
        // areaid is passed as null, so this extension carries only the title.
        adRequest.setAppExt(new Ext(title, null));
        adRequest.setContentId(contentId);
    }
}
