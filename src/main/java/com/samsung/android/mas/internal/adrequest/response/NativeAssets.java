/*
 * One element of a native ad's asset array, with title, image, video, data and HTML parts that
 * stay null unless deserialization sets them. getAssetType turns whichever part is present into
 * the integer key that NativeAdResponse files the element under. The other getters unwrap their
 * own part and dereference it without a null check, so they are meant only for an element whose
 * key shows that part is set.
 */
package com.samsung.android.mas.internal.adrequest.response;

import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adassets.HtmlContent;
import com.samsung.android.mas.internal.adassets.VideoAsset;

class NativeAssets {
    private TitleAsset title = null;
    private ImageAsset img = null;
    private VideoResponse video = null;
    private DataAsset data = null;
    private HtmlAsset html = null;

    public NativeAssets() {
    }

    public String getData() {
        return data.getValue();
    }

    public HtmlContent getHtml() {
        return html.getHtmlAsset();
    }

    // Returns the key under which NativeAdResponse looks this asset up, or -1 if it holds none
    public int getAssetType() {

        // Checks run in the fixed order title, image, video, HTML, data, so an element with
        // several parts set gets the key of the first one. For example, title plus data gives 1.
        if (title != null) {
            return 1;
        } else if (img != null) {

            if (img.getType() == ImageAsset.TYPE_LOGO) {
                return 3;
            }

            if (img.getType() == ImageAsset.TYPE_MAIN_IMAGE) {
                return 11;
            }

            // Any other image type, including 0 when the type is absent from the JSON, gives 4.
            return 4;
        } else if (video != null) {
            return 2;
        } else if (html != null) {
            return 10;
        } else if (data != null) {

            switch (data.getType()) {
                case DataAsset.TYPE_DESCRIPTION:
                    return 6;
                case DataAsset.TYPE_RATING:
                    return 8;
                case DataAsset.TYPE_COTA:
                    return 9;
                case DataAsset.TYPE_TEXT_COLOR:
                    return 7;
                default:
                    // Data types not listed above, for example 0 or 1, give 5.
                    return 5;
            }
        } else {
            return -1;
        }
    }

    public AdAssets getImage() {
        return img.getImageAsset();
    }

    public String getTitle() {
        return title.getText();
    }

    public VideoAsset getVideo() {
        return video.getVideoAsset();
    }
}
