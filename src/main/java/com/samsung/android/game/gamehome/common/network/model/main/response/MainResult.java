/*
 * Holds the main screen response's three lists, each starting empty. The getters return a new
 * empty list when deserialization leaves a field null, so callers can iterate without a null
 * check.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response;

import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeItem;
import com.samsung.android.game.gamehome.common.network.model.main.response.popup_banner.PopupBannerItem;
import com.samsung.android.game.gamehome.common.network.model.main.response.stub_game.StubItem;
import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen answer: notices, the popup banners and the recommended (stub) games.
 */
public class MainResult extends CommonResultHeader implements Serializable {

    public List<NoticeItem> notice = new ArrayList<>();
    public List<PopupBannerItem> popup_banner = new ArrayList<>();
    public List<StubItem> stub_game = new ArrayList<>();

    /**
     * When the field is null, each call returns a fresh list, so anything added to it is not kept
     * in this object.
     */
    public List<NoticeItem> getNoticeItemList() {
        return notice != null ? notice : new ArrayList<>();
    }

    public List<PopupBannerItem> getPopupBannerItemList() {
        return popup_banner != null ? popup_banner : new ArrayList<>();
    }

    public List<StubItem> getStubItemList() {
        return stub_game != null ? stub_game : new ArrayList<>();
    }

}
