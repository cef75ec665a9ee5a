/*
 * Function0 with two behaviours chosen by kind. Kind 0 navigates a StartFragment along the
 * NavDirections given as payload. Any other kind returns a ViewModelProvider.Factory for a
 * SettingsAboutFragment. The payload's type therefore depends on kind: NavDirections for 0, and
 * otherwise a Lazy that yields a ViewModelStoreOwner. The fragment must be the matching class, or
 * the casts throw ClassCastException.
 */
package app.main.navigation;

import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.StartFragment;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import app.navhost.BookmarkNavigation;
import androidx.navigation.NavDirections;
import app.navigation.ResultItem;
import app.consent3.NavigationHelper;
import app.runtime.Lazy;
import kotlin.Unit;
public final class ViewModelFactoryProvider implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;
    public final Object payload;

    public ViewModelFactoryProvider(Fragment hostFragment, Object obj, int i) {
        this.kind = i;
        this.fragment = hostFragment;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        Object obj = this.payload;
        switch (i) {
            case 0:
                StartFragment startFragment = (StartFragment) fragment;
                ResultItem entry = BookmarkNavigation.navController(startFragment).state.currentEntry();
                // Navigate only while the start screen is still the current destination.
                if (entry != null && entry.destination.id == R.id.StartFragment) {
                    NavigationHelper.navigate(startFragment, (NavDirections) obj);
                }
                // Unit comes back whether or not navigation happened, so the caller can't tell a
                // skipped navigation from a performed one.
                return Unit.INSTANCE;
            default:
                // The owner is obtained through the Lazy each time invoke runs, not at
                // construction.
                ViewModelStoreOwner from = (ViewModelStoreOwner) ((Lazy) obj).getValue();
                ViewModelProvider.Factory factory = null;
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = from instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) from : null;
                // The owner's own default factory is used whenever it has one; the fallback
                // applies only when the owner lacks HasDefaultViewModelProviderFactory or reports
                // a null factory.
                if (hasDefaultViewModelProviderFactory != null && (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
                    return factory;
                }
                // The fallback is the fragment's own default factory, so this path requires a
                // SettingsAboutFragment.
                SettingsAboutFragment settingsAboutFragment = (SettingsAboutFragment) fragment;
                ViewModelProvider.Factory defaultViewModelProviderFactory = settingsAboutFragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
