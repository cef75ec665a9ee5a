/*
 * Draws one add-app row: the icon is loaded at immediate priority, the checkbox shows whether the
 * app is registered, and the title is plain or highlighted. When the item has a search keyword,
 * the title gets a bold, colored span over the matched part. The span is built once per item and
 * stored on the item, so later binds reuse it.
 */
package com.samsung.android.game.gamehome.dex.addapp.view;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import base.text.search.util.match.ExpiredCouponBinder;

import com.bumptech.glide.Priority;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.addapp.model.AddAppItem;
import com.samsung.android.game.gamehome.dex.utils.image.ImageLoader2;

public class AddAppGroupOrdinalChildVH extends AddAppGroupChildVH {
    private ImageView icon;
    private TextView title;
    /**
     * Resolved once per holder from the text_blue color resource, without a theme.
     */
    private final int highlightColor;
    private CheckBox checkBox;

    public AddAppGroupOrdinalChildVH(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.app_icon);
        this.title = (TextView) view.findViewById(R.id.app_title);
        this.highlightColor = view.getResources().getColor(R.color.text_blue, null);
        this.checkBox = view.findViewById(R.id.rb_register_app);
    }

    /**
     * The offsets are found in the searchable title but applied to the display title, so the match
     * must sit at the same offsets in both. For example, keyword "Ra" becomes "ra", and in "car
     * racing" indexOf gives 4 and length 2. If no matched text is found, the span covers [4,6). If
     * matched text is found, its lowercased position and its length are used instead.
     */
    private SpannableString createHighlightedTitle(AddAppItem addAppItem) {
        int i;
        String keyword = addAppItem.getSearchKeyword().toLowerCase();
        String searchableTitle = addAppItem.getSearchableTitle();
        int indexOf = searchableTitle.indexOf(keyword);
        int length = keyword.length();
        String matchedText = findMatchedText(this.title, searchableTitle, keyword);
        if (matchedText != null) {
            indexOf = searchableTitle.indexOf(matchedText.toLowerCase());
            i = matchedText.length();
        } else {
            i = length;
        }
        SpannableString spannableString = new SpannableString(addAppItem.getTitle());
        // Style 1 is Typeface.BOLD, and size -1 keeps the text size. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new TextAppearanceSpan((String) null, 1, -1, ColorStateList.valueOf(this.highlightColor), (ColorStateList) null), indexOf, indexOf + i, 33);
        return spannableString;
    }

    private void bindTitle(AddAppItem addAppItem) {
        if (TextUtils.isEmpty(addAppItem.getSearchKeyword())) {
            this.title.setText(addAppItem.getTitle());
            return;
        }
        // The stored span is used whenever it is present, and it is built only when the item has
        // none.
        SpannableString highlightedTitle = addAppItem.getHighlightedTitle();
        if (highlightedTitle == null) {
            highlightedTitle = createHighlightedTitle(addAppItem);
            addAppItem.setHighlightedTitle(highlightedTitle);
        }
        this.title.setText(highlightedTitle);
    }

    @Override
    public void bindItem(AddAppItem addAppItem) {
        ImageLoader2.loadImage(addAppItem.getIconSource(), this.icon, false, Priority.IMMEDIATE);
        bindTitle(addAppItem);
        this.checkBox.setChecked(addAppItem.isRegistered());
    }

    /**
     * Passes the title view's Paint to the matcher. A null result means no match and makes the
     * caller fall back to the raw keyword.
     */
    private String findMatchedText(TextView textView, String text, String query) {
        char[] chars = ExpiredCouponBinder.findMatchedChars(textView.getPaint(), text, query.toCharArray());
        if (chars == null) {
            return null;
        }
        return new String(chars);
    }
}
