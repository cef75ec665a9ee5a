package com.samsung.android.game.gamehome.common.gift;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.utility.PreferenceUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Singleton created through the holder class on the first getInstance call.
 */
public class GiftDataController {
    private static final String READ_GIFT_ID_LIST_KEY = "pref_key_read_gift_id_list";
    private static final String UNREAD_GIFT_ID_LIST_KEY = "pref_key_unread_gift_id_list";

    private GiftDataController() {

    }

    public static GiftDataController getInstance() {
        return GiftDataControllerHolder.instance;
    }

    /**
     * Replaces both stored sets whole, so callers must pass the complete sets.
     */
    public void changeReadStatusOfMyGift(final Context context, final Set<Integer> readIdSet, final Set<Integer> unReadIdSet) {
        PreferenceUtil.putObject(context, READ_GIFT_ID_LIST_KEY, readIdSet);
        PreferenceUtil.putObject(context, UNREAD_GIFT_ID_LIST_KEY, unReadIdSet);
    }

    public Set<Integer> getReadGiftIdSet(final Context context) {
        Set<Integer> readIdListFromPreference = null;
        // Any read or parse failure is logged and treated as a missing entry, which yields an
        // empty set.
        try {
            readIdListFromPreference = (Set<Integer>)PreferenceUtil.getObject(context, READ_GIFT_ID_LIST_KEY, new TypeToken<HashSet<Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return readIdListFromPreference == null ? new HashSet<>() : readIdListFromPreference;
    }

    public Set<Integer> getUnReadGiftIdSet(final Context context) {
        Set<Integer> unReadIdListFromPreference = null;
        try {
            unReadIdListFromPreference = (Set<Integer>)PreferenceUtil.getObject(context, UNREAD_GIFT_ID_LIST_KEY, new TypeToken<HashSet<Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unReadIdListFromPreference == null ? new HashSet<Integer>() : unReadIdListFromPreference;
    }

    /**
     * Class initialization makes creating the instance thread-safe without locking.
     */
    private static class GiftDataControllerHolder {
        private static GiftDataController instance = new GiftDataController();
    }
}
