/*
 * Carries the arguments for opening the cabinet scene. Package name, video item and group item are
 * fixed at construction; tags and one optional source item are set afterwards. CabinetController
 * reads a non-null video item first, then search, autocomplete and company items, and falls back
 * to the package name.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult;
import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;
import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;

import java.util.List;

public class CabinetNavigationData {

    /**
     * The constructor stores its arguments as given and checks none of them for null.
     * CabinetController treats a null video item as a non-video entry.
     */
    @NonNull
    private final VideoGameItem videoGameItem;

    @NonNull
    private final GroupItem groupItem;

    @NonNull
    private final String packageName;

    /**
     * Held by reference; CabinetController reads this list and later replaces its own field with a
     * new list rather than changing this one.
     */
    private List<String> tagList;

    private AutoCompleteResult.AutoCompleteItem autoCompleteItem;

    private CompanyGamesResult.CompanyGameItem companyGameItem;

    private SearchResult.SearchGameItem searchGameItem;

    private boolean isContinue;


    public CabinetNavigationData(String packageName, VideoGameItem videoGameItem, GroupItem groupItem) {
        this.packageName = packageName;
        this.videoGameItem = videoGameItem;
        this.groupItem = groupItem;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * If several source items are set, the controller uses the first non-null one in its
     * precedence order.
     */
    public void setAutoCompleteItem(AutoCompleteResult.AutoCompleteItem autoCompleteItem) {
        this.autoCompleteItem = autoCompleteItem;
    }

    public void setCompanyGameItem(CompanyGamesResult.CompanyGameItem companyGameItem) {
        this.companyGameItem = companyGameItem;
    }

    public void setSearchGameItem(SearchResult.SearchGameItem searchGameItem) {
        this.searchGameItem = searchGameItem;
    }

    public AutoCompleteResult.AutoCompleteItem getAutoCompleteItem() {
        return autoCompleteItem;
    }

    public CompanyGamesResult.CompanyGameItem getCompanyGameItem() {
        return companyGameItem;
    }

    public GroupItem getGroupItem() {
        return groupItem;
    }

    public SearchResult.SearchGameItem getSearchGameItem() {
        return searchGameItem;
    }

    public VideoGameItem getVideoGameItem() {
        return videoGameItem;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public boolean isContinue() {
        return isContinue;
    }
}
