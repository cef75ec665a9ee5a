/*
 * Fills a search result header holder's title, description and tag container fields from its item
 * view, and nulls them on unbind. A missing view, or one of the wrong type, makes the constructor
 * throw with the quoted field name.
 */
package com.samsung.android.game.gamehome.dex.searchresults;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public class SearchResultHeaderViewHolder_ViewBinding implements Unbinder {
  private SearchResultHeaderViewHolder target;

  public SearchResultHeaderViewHolder_ViewBinding(SearchResultHeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dex_search_result_header_title, "field 'mTitle'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.dex_search_result_header_description, "field 'mDescription'", TextView.class);
    // The tags container is looked up as a FlexboxLayout, so the layout must declare that exact
    // type or a subclass under this id.
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.dex_search_result_header_tags, "field 'mTagsLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first means a repeated unbind reaches the exception above instead of
    // clearing fields twice.
    this.target = null;

    target.mTitle = null;
    target.mDescription = null;
    target.mTagsLayout = null;
  }
}
