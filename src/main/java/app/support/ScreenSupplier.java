/*
 * Acts as a no-argument function whose result is chosen by a fixed index and drawn from a single
 * source object. Some indices forward to the source's own invoke, others return the source itself
 * after a checked cast, and index 6 returns a fragment's arguments Bundle. Because source is typed
 * as Object, a source whose type doesn't match its index fails only when invoke runs, with
 * ClassCastException.
 */
package app.support;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment;
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment;
import com.samsung.android.game.gamehome.app.profile.ProfileNoNetworkFragment;
import com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersFragment;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment;

import bookmark.BookmarkSupplier;
import app.bookmark2.BookmarkFragmentSupplier;
import app.bookmark3.BookmarkAddWebArgsProvider;
import app.category.list.CategoryFragmentProvider;
import app.init.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import io.TermsFragmentProvider;
import io.TermsListFragmentProvider;
import bookmark3.OwnerSupplier;
import app.player.YoutubeListFragmentProvider;
import app.player.YoutubePlayerArgumentsProvider;
import app.lordebex.EachPlayLogDetailArgsProvider;
import usagedata.FragmentArgumentsSupplier;

public final class ScreenSupplier implements Function0<Object> {
    public final int index;
    /**
     * Either a supplier to forward to or the fragment to return, and its type must suit index.
     */
    public final Object source;

    public ScreenSupplier(Object source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Index 0 accepts any Function0 and simply forwards its result.
                return ((Function0<Object>) this.source).invoke();
            case 1:
                // The wrapped provider's own index decides what comes back, for example the
                // activity's ViewModelStore for its index 0.
                return ((ActivityStoreProvider) this.source).invoke();
            case 2:
                return ((IabVendorAdapter) this.source).invoke();
            case 3:
                return ((FragmentArgumentsSupplier) this.source).invoke();
            case 4:
                // The cast only checks the type; the same fragment object is returned.
                return (GamerProfileFragment) this.source;
            case 5:
                // Indices 5, 10, 18, 20 and 22 wrap another ScreenSupplier, so calls chain until
                // an inner index returns a value: outer index 5 around an inner supplier built
                // with a fragment and index 4 returns that GamerProfileFragment.
                return ((ScreenSupplier) this.source).invoke();
            case 6:
                ProfileNoNetworkFragment fragment = (ProfileNoNetworkFragment) this.source;
                Bundle arguments = fragment.getArguments();
                // Missing arguments are an error rather than an empty Bundle, so a caller never
                // receives null from this branch.
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            case 7:
                // Indices 7, 11, 13 and 16 all forward to an ActionDispatcher.
                return ((ActionDispatcher) this.source).invoke();
            case 8:
                return ((BookmarkSupplier)this.source).invoke();
            case 9:
                return (NewsAndOffersFragment) this.source;
            case 10:
                return ((ScreenSupplier) this.source).invoke();
            case 11:
                return ((ActionDispatcher) this.source).invoke();
            case 12:
                return ((BookmarkFragmentSupplier)this.source).invoke();
            case 13:
                return ((ActionDispatcher) this.source).invoke();
            case 14:
                return ((BookmarkAddWebArgsProvider)this.source).invoke();
            case 15:
                return ((EachPlayLogDetailArgsProvider)this.source).invoke();
            case 16:
                return ((ActionDispatcher) this.source).invoke();
            case 17:
                return (BookmarkListFragment) this.source;
            case 18:
                return ((ScreenSupplier) this.source).invoke();
            case 19:
                return (LibraryAddAppFragment) this.source;
            case 20:
                return ((ScreenSupplier) this.source).invoke();
            case 21:
                return (ErasePersonalDataFragment) this.source;
            case 22:
                return ((ScreenSupplier) this.source).invoke();
            case 23:
                return ((OwnerSupplier) this.source).invoke();
            case 24:
                return ((YoutubeListFragmentProvider)this.source).invoke();
            case 25:
                return ((YoutubePlayerArgumentsProvider)this.source).invoke();
            case 26:
                return ((CategoryFragmentProvider)this.source).invoke();
            case 27:
                return ((TermsFragmentProvider)this.source).invoke();
            case 28:
                return ((TermsListFragmentProvider)this.source).invoke();
            // Reached by index 29 and above and by negatives, all of which expect a
            // ContinuousPlayFragment source.
            default:
                return (ContinuousPlayFragment) this.source;
        }
    }
}
