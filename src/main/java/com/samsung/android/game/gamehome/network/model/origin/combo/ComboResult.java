/*
 * Combined response of the combo call, holding one field per section next to the header fields
 * from CommonResultHeader. The field names match the request's query names, non_game_in_launcher
 * included. No field has an initializer, so a section that is never set stays null and must be
 * checked before use. popup_banner reuses the discovery Banner type, so its hasBanners check works
 * here too.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;
import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.network.model.origin.combo.ad_video.AdVideo;
import com.samsung.android.game.gamehome.network.model.origin.combo.block_video.BlockVideo;
import com.samsung.android.game.gamehome.network.model.origin.combo.built_in.BuiltIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.ex_search.ExSearch;
import com.samsung.android.game.gamehome.network.model.origin.combo.non_game_in.NonGameIn;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.Notice;
import com.samsung.android.game.gamehome.network.model.origin.combo.stub_game.StubGame;
import com.samsung.android.game.gamehome.network.model.origin.combo.top_game.TopGame;

public class ComboResult extends CommonResultHeader {
    public AdVideo       ad_video;
    public BlockVideo    block_video;
    public BuiltIn       built_in;
    public ExSearch      ex_search;
    public NonGameIn     non_game_in_launcher;
    public Notice        notice;
    public Banner        popup_banner;
    public StubGame      stub_game;
    public TopGame       top_game;
}
