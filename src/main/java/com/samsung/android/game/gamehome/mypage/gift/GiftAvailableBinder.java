/*
 * Each row is filled from one MyGift. init reserves the seven view ids that bind later fetches.
 * bind sets the icon and texts from the gift's getters and wires the copy button, whose visibility
 * comes from canCopy so that a subclass can hide it. The click lambda captures the bound gift, so
 * binding the row again replaces the listener with one that copies the new gift's code.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.MyGift;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

/**
 * A row of the user's gifts that can still be used: the game's icon and title, the gift, its code
 * with how to redeem it and until when, and a button that copies the code.
 */
public class GiftAvailableBinder extends ViewBinder<MyGift> {
    protected final GiftListFragment fragment;

    public GiftAvailableBinder(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        preparer.reserve(R.id.game_icon, R.id.game_title, R.id.gift_description, R.id.gift_code, R.id.gift_guide,
                R.id.expire_date, R.id.copyBtn);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, MyGift gift, int position) {
        ImageLoader.loadForCN(provider.<ImageView>get(R.id.game_icon), gift.getIcon(), 3);
        provider.<TextView>get(R.id.game_title).setText(gift.getTitle());
        provider.<TextView>get(R.id.gift_description).setText(gift.getDescription());
        provider.<TextView>get(R.id.gift_code).setText(gift.getCode());
        provider.<TextView>get(R.id.gift_guide).setText(gift.getExchange_path());
        provider.<TextView>get(R.id.expire_date).setText(gift.getTime_desc());
        View copy = provider.get(R.id.copyBtn);
        // Both states are set on every bind, so the button depends only on canCopy and not on what
        // the row showed before.
        copy.setVisibility(canCopy() ? View.VISIBLE : View.GONE);
        copy.setOnClickListener(view -> {
            // The clipboard service is looked up from the clicked view's context when the click
            // happens. The clip, labelled "code", holds only the gift's code text.
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("code", gift.getCode()));
        });
    }

    /**
     * True here, so available gifts show the copy button.
     */
    protected boolean canCopy() {
        return true;
    }
}
