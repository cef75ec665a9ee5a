/*
 * Keymap response listing, for each requested package, its keymap string and image URL.
 */
package com.samsung.android.game.gamehome.common.network.model.keymapinfo.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;
import java.util.List;

public class KeymapInfoResult  extends CommonResultHeader
{
    /**
     * Repeats the pkg_name and store_type keys of KeymapInfoRequestForm alongside the keymap data.
     */
    public static class KeymapItem implements Serializable {
        public String pkg_name;
        public String store_type;
        public String keymap_string;
        public String img_url;
    }
    /**
     * Has no initializer, so it is null unless the response fills it.
     */
    public List<KeymapItem> keymaps;
}
