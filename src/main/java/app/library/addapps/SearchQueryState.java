/*
 * Pairs a LibraryAddAppFragment with a mutable query string; the Lombok constructor takes only the
 * final fragment, so query starts as an empty string.
 */
package app.library.addapps;

import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class SearchQueryState {
    public final LibraryAddAppFragment fragment;

    public String query = "";
}
