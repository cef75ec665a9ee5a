/*
 * Fills a genre item holder's fields by looking up its views by id in the item view, and nulls
 * them all on unbind. Every lookup is required, so a missing id or a wrong view type fails
 * binding. Unbinding works only once; after that, target is null and a second call throws.
 */
package com.samsung.android.game.gamehome.dex.mygame.gener;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class GenreItemViewHolder_ViewBinding implements Unbinder {
    private GenreItemViewHolder target;
    @UiThread
    public GenreItemViewHolder_ViewBinding(GenreItemViewHolder target, View source)     {
        this.target = target;
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_icon, "field 'mIcon'", ImageView.class);
        // The root is fetched as a plain View with no type check, unlike the image and text
        // fields.
        target.mRoot = Utils.findRequiredView(source, R.id.discovery_category_item_root, "field 'mRoot'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_indicator, "field 'mIndicator'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_title, "field 'mTitle'", TextView.class);
        // The mGenre field is bound to the view with the company id.
        target.mGenre = Utils.findRequiredViewAsType(source, R.id.discovery_category_item_company, "field 'mGenre'", TextView.class);
    }
    @CallSuper
    @Override
    public void unbind()     {
        GenreItemViewHolder genreItemViewHolder = target;
        // Each field is cleared after target is nulled, so the holder holds no views after
        // unbinding.
        if (genreItemViewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        genreItemViewHolder.mIcon = null;
        genreItemViewHolder.mRoot = null;
        genreItemViewHolder.mIndicator = null;
        genreItemViewHolder.mTitle = null;
        genreItemViewHolder.mGenre = null;
    }
}
