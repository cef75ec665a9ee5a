/*
 * Holds a search recommendation: one search-box string, a list of alternative search-box strings,
 * a list of keywords and a list of recommended games. Each game carries its icon URL, name,
 * package, deep link and two lists of tracking URLs. Both the outer class and SearchGames
 * implement Serializable, so an instance can go through Java serialization as long as the lists it
 * holds are themselves serializable. Every accessor reads or writes one field directly, with no
 * copying, null check or validation.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRecommend implements Serializable {
    private ArrayList<String> multi_search_box;
    private String search_box;
    private ArrayList<SearchGames> search_games;
    private ArrayList<String> search_keywords;

    /**
     * Static nested, so it can be created without an outer SearchRecommend; each element of
     * search_games is one of these.
     */
    public static class SearchGames implements Serializable {
        private String app_icon_url;
        private String app_name;
        private String app_package;
        private String deeplinkUrl;
        private List<String> trackingClickUrl;
        private List<String> trackingImpUrl;

        public String getAppIconUrl() {
            return this.app_icon_url;
        }

        public String getAppName() {
            return this.app_name;
        }

        public String getAppPackage() {
            return this.app_package;
        }

        public String getDeeplinkUrl() {
            return this.deeplinkUrl;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that edits it changes
         * this object; the same holds for every list getter here.
         */
        public List<String> getTrackingClickUrl() {
            return this.trackingClickUrl;
        }

        public List<String> getTrackingImpUrl() {
            return this.trackingImpUrl;
        }

        public void setAppIconUrl(String app_icon_url) {
            this.app_icon_url = app_icon_url;
        }

        public void setAppName(String app_name) {
            this.app_name = app_name;
        }

        public void setAppPackage(String app_package) {
            this.app_package = app_package;
        }

        public void setDeeplinkUrl(String deeplinkUrl) {
            this.deeplinkUrl = deeplinkUrl;
        }

        public void setTrackingClickUrl(List<String> trackingClickUrl) {
            this.trackingClickUrl = trackingClickUrl;
        }

        public void setTrackingImpUrl(List<String> trackingImpUrl) {
            this.trackingImpUrl = trackingImpUrl;
        }
    }

    public ArrayList<String> getMulti_search_box() {
        return this.multi_search_box;
    }

    public String getSearchBox() {
        return this.search_box;
    }

    public ArrayList<SearchGames> getSearchGames() {
        return this.search_games;
    }

    public ArrayList<String> getSearchKeywords() {
        return this.search_keywords;
    }

    /**
     * Stores the caller's list reference as is; passing null makes the getter return null.
     */
    public void setMulti_search_box(ArrayList<String> multi_search_box) {
        this.multi_search_box = multi_search_box;
    }

    public void setSearchBox(String search_box) {
        this.search_box = search_box;
    }

    public void setSearchGames(ArrayList<SearchGames> search_games) {
        this.search_games = search_games;
    }

    public void setSearchKeywords(ArrayList<String> search_keywords) {
        this.search_keywords = search_keywords;
    }
}
