/*
 * Wraps an auto-complete response item as a search entry. It keeps the item alongside the display
 * fields held by SearchData.
 */
package com.samsung.android.game.gamehome.search.searchdata;

import com.samsung.android.game.gamehome.common.network.model.autocomplete.response.AutoCompleteResult.AutoCompleteItem;

public class SearchAutoCompleteData extends SearchData {
    private AutoCompleteItem mAutocompleteItem;

    public SearchAutoCompleteData() {
        super();
    }

    /**
     * Copies the item's icon_image and game_name into the base as the icon URL and label. A null
     * item fails here, before any field is set.
     */
    public SearchAutoCompleteData(int dataType, AutoCompleteItem autoCompleteItem, String qStr) {
        super(dataType, autoCompleteItem.icon_image, autoCompleteItem.game_name, qStr);
        mAutocompleteItem = autoCompleteItem;
    }

    public SearchAutoCompleteData(int dataType, AutoCompleteItem autoCompleteItem, String dataStr, String qStr) {
        // Takes the label from the caller and leaves the icon URL null, but still keeps the whole
        // item.
        super(dataType, dataStr, qStr);
        mAutocompleteItem = autoCompleteItem;
    }

    public AutoCompleteItem getAutocompleteItem() {
        return mAutocompleteItem;
    }

    public void setAutocompleteItem(AutoCompleteItem autocompleteItem) {
        this.mAutocompleteItem = autocompleteItem;
    }

}
