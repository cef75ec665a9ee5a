/*
 * Binds a normal app row: the icon is loaded by package name, the app name is shown, and a radio
 * button mirrors the model's checked state. While a search query is set, the matched part of the
 * name is drawn bold in the highlight colour. The span is cached on the model, so rebinding the
 * same row reuses it until the model's span is reset.
 */
package com.raltarex.addapp.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.raltarex.addapp.model.DexAddAppModel;
import com.samsung.android.game.gamehome.dex.utils.appimageloader.ApplicationIconLoader;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.libwrapper.TextUtilsWrapper;

public class AddAppGroupOrdinalChildVH extends AddAppGroupChildVH {

    private TextView textView;
    private ImageView imageView;
    private final int highlightedColor;
    private RadioButton radioButton;

    public AddAppGroupOrdinalChildVH(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.app_icon);
        textView = itemView.findViewById(R.id.app_title);
        // The colour is resolved once per holder and reused for every span it builds.
        highlightedColor = itemView.getResources().getColor(R.color.text_blue, null);
        radioButton = itemView.findViewById(R.id.rb_register_app);
    }

    @Override
    public void setModel(Context context, DexAddAppModel model) {
        ApplicationIconLoader.loadImage(context, model.getPackageName(), imageView, false, Priority.IMMEDIATE);
        setText(model);
        radioButton.setChecked(model.isChecked());
    }

    private void setText(DexAddAppModel model) {
        // A null or empty query shows the plain name and ignores any cached span.
        if (TextUtils.isEmpty(model.getSearchQuery())) {
            textView.setText(model.getName());
        } else {
            SpannableString highlightedSpannableText = model.getHighlightedString();
            if (highlightedSpannableText == null) {
                highlightedSpannableText = createHighlightedSpannableText(model);
                model.setHighlightedString(highlightedSpannableText);
            }
            textView.setText(highlightedSpannableText);
        }
    }

    private SpannableString createHighlightedSpannableText(DexAddAppModel model) {
        String searchQuery = model.getSearchQuery().toLowerCase();
        String appName = model.getLowerCaseName();
        // The index is found in the lowercased name but applied to the original name. For "Candy
        // Crush" and query "cr", the start is 6 and the length is 2, so "Cr" is bolded.
        int queryStartIndex = appName.indexOf(searchQuery);

        int highlightStrLength = searchQuery.length();
        String query = queryForIndia(textView, appName, searchQuery);
        // When queryForIndia returns characters, they replace the typed query for both the start
        // index and the span length.
        if (query != null) {
            queryStartIndex = appName.indexOf(query.toLowerCase());
            highlightStrLength = query.length();
        }
        SpannableString spannableString = new SpannableString(model.getName());
        // A size of -1 keeps the current text size, so only the weight and colour change.
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, ColorStateList.valueOf(highlightedColor), null),
                queryStartIndex, queryStartIndex + highlightStrLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private String queryForIndia(TextView tv, String s, String query) {
        char[] queryForIndian = TextUtilsWrapper.getPrefixCharForSpan(tv.getPaint(), s, query.toCharArray());
        // Null from the helper means the typed query is used unchanged.
        if (queryForIndian == null) {
            return null;
        }
        return new String(queryForIndian);
    }
}
