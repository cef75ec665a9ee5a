/*
 * Native ad body parsed from a bid's markup, giving WinnerBid its title, image, link and trackers.
 * Title and image come from scanning the assets array by type; the link getters read the link
 * object directly, so it must be present.
 */
package com.samsung.android.mas.internal.response;

import com.samsung.android.mas.internal.ads.AdImage;

class NativeAdResponse {
    private LinkResponse link;
    private Asset[] assets;
    private EventTracker[] eventtrackers;
    private String[] imptrackers;
    private String bundle;

    String getLinkUrl() {
        return link.getUrl();
    }

    String getTitle() {
        String title = null;
        Asset[] assetArray = assets;
        // The whole array is scanned, so when several title assets exist the last one wins.
        for(Asset asset : assetArray) {
            if (asset.getAssetType() == Asset.TITLE_ASSET) {
                title = asset.getTitleText();
            }
        }

        return title;
    }

    AdImage getImage() {
        AdImage adImage = null;
        Asset[] assetArray = assets;
        // As in getTitle the last image asset wins, but each image visited is converted, and each
        // conversion adds an image to the download queue.
        for(Asset asset : assetArray) {
            if(asset.getAssetType() == Asset.IMAGE_ASSET) {
                adImage = asset.getImageInfo();
            }
        }

        return adImage;
    }

    EventTracker[] getEventTrackers() {
        return eventtrackers;
    }

    String[] getImpTrackers() {
        return imptrackers;
    }

    String[] getLinkClickTrackers() {
        return link.getClickTrackers();
    }

    String getLinkPrivacyUrl() {
        return link.getPrivacyUrl();
    }

    String getBundle() {
        return bundle;
    }
}
