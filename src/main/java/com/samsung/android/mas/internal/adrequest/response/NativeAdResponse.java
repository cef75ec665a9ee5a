/*
 * Native ad payload parsed from a bid's adm JSON: a package bundle, impression and event trackers,
 * a link, and an array of assets. Asset getters find an element by integer key in a SparseArray
 * built lazily from the assets array, keyed by each element's NativeAssets.getAssetType(), then
 * ask that element for the matching kind of content. When two elements share a key, the later one
 * replaces the earlier in the map. The link-based getters go straight to link and require it to be
 * non-null.
 */
package com.samsung.android.mas.internal.adrequest.response;

import android.util.SparseArray;

import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adassets.HtmlContent;
import com.samsung.android.mas.internal.adassets.VideoAsset;
import com.samsung.android.mas.internal.model.TrackingEvent;

import java.util.List;

class NativeAdResponse {

    private String bundle;
    private List<String> imptrackers;
    private LinkResponse link;
    private NativeAssets[] assets;
    private List<TrackingEvent> eventtrackers;
    /**
     * Lookup cache filled by ensureAssetMap on the first asset getter call.
     */
    private SparseArray<NativeAssets> mAssetMap;

    public NativeAdResponse() {
    }

    /**
     * Keys 5 to 9 are produced only for elements whose data part is set and whose other parts are
     * null, so getData on a found element has data to read.
     */
    private String getAssetText(int assetType) {
        ensureAssetMap();
        NativeAssets assets = mAssetMap.get(assetType);
        return assets != null ? assets.getData() : null;
    }

    private AdAssets getAssetImage(int assetType) {
        ensureAssetMap();
        NativeAssets assets = mAssetMap.get(assetType);
        return assets != null ? assets.getImage() : null;
    }

    public String getBundle() {
        return bundle;
    }

    public String getDescription() {
        return getAssetText(7);
    }

    // Keys come from NativeAssets.getAssetType()
    private void ensureAssetMap() {
        // The map is rebuilt whenever it is missing or empty, so an empty assets array is
        // rescanned on every lookup. A null assets array is not handled here.
        if (mAssetMap == null || mAssetMap.size() == 0) {
            mAssetMap = new SparseArray<>();
            for (NativeAssets asset : assets) {
                mAssetMap.put(asset.getAssetType(), asset);
            }
        }
    }

    public List<String> getClickTrackers() {
        return link.getClickTrackers();
    }

    public String getCallToAction() {
        return getAssetText(6);
    }

    public String getSponsor() {
        return getAssetText(5);
    }

    public List<TrackingEvent> getEventTrackers() {
        return eventtrackers;
    }

    /**
     * Key 10 is given only to elements with an HTML part and no title, image or video part.
     */
    public HtmlContent getHtmlAsset() {
        ensureAssetMap();
        NativeAssets assets = mAssetMap.get(10);
        return assets != null ? assets.getHtml() : null;
    }

    public AdAssets getIcon() {
        return getAssetImage(4);
    }

    public List<String> getImpTrackers() {
        return imptrackers;
    }

    public AdAssets getMainImage() {
        return getAssetImage(11);
    }

    public String getPrivacyUrl() {
        return link.getPrivacyUrl();
    }

    public int getRating() {
        return -1;
    }

    public AdAssets getLogo() {
        return getAssetImage(3);
    }

    public String getTitle() {
        ensureAssetMap();
        NativeAssets assets = mAssetMap.get(1);
        return assets != null ? assets.getTitle() : null;
    }

    public String getLinkUrl() {
        return link.getUrl();
    }

    /**
     * Key 2 is given only to elements with a video part and no title or image, so getVideo on the
     * match has a part to read.
     */
    public VideoAsset getVideo() {
        ensureAssetMap();
        NativeAssets assets = mAssetMap.get(2);
        return assets != null ? assets.getVideo() : null;
    }
}
