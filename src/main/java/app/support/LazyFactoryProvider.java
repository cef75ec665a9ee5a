/*
 * Resolves the ViewModel factory for a lazily supplied store owner: the owner's own default
 * factory when it has one, otherwise the fragment's default factory. Both switch branches run the
 * same steps, so every index yields the same result. The owner is fetched from the Lazy on each
 * invoke.
 */
package app.support;

import com.samsung.android.game.gamehome.app.main.MainContentsFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

public final class LazyFactoryProvider implements Function0<Object> {

    public final int i;
    public final MainContentsFragment fragment;
    /**
     * Held as Object but must be a Lazy whose value is a ViewModelStoreOwner; if either cast
     * fails, invoke throws ClassCastException.
     */
    public final Object lazyOwner;

    public LazyFactoryProvider(MainContentsFragment fragment, Lazy lazyOwner, int index) {
        this.i = index;
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        switch (i) {
            case 0: {
                // Reading the Lazy here may run its initializer on first use, so the owner is not
                // needed until a factory is requested.
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                // An owner without a default factory, such as a plain ViewModelStoreOwner, skips
                // straight to the fragment's factory.
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                ViewModelProvider.Factory factory;
                if (extrasOwner != null) {
                    factory = extrasOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }

                // owner 에 팩토리가 없으면 fragment 의 기본 팩토리 사용
                factory = fragment.getDefaultViewModelProviderFactory();
                return factory;
            }
            case 1:
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                ViewModelProvider.Factory factory;
                if (extrasOwner != null) {
                    factory = extrasOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                factory = fragment.getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
