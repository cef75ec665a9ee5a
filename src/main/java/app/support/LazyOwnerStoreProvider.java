/*
 * Hands out either a ViewModelStore or CreationExtras taken from a ViewModelStoreOwner held behind
 * a Kotlin Lazy, as a no-argument function. The index fixed at construction picks which: indices 0
 * to 28 alternate between store and extras, and every other value, even or odd, negative or above
 * 28, falls through to the extras branch. Nothing is cached in this class; each invoke reads the
 * Lazy again and asks the owner afresh.
 */
package app.support;

import kotlin.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class LazyOwnerStoreProvider implements Function0<Object> {

    /**
     * Selects the result, and the switch depends only on this value, so an instance always returns
     * the same kind of object.
     */
    public final int index;
    /**
     * Typed as Object but always the Lazy passed to the constructor; invoke casts it back before
     * use.
     */
    public final Object lazyOwner;

    /**
     * The Lazy must yield a ViewModelStoreOwner, or invoke throws ClassCastException for every index.
     */
    public LazyOwnerStoreProvider(Lazy backingStateParent, int index) {
        // Only stores the arguments: the Lazy is not read until invoke, so building this object
        // never triggers its initializer.
        this.index = index;
        this.lazyOwner = backingStateParent;
    }

    /**
     * Callers get an Object and must cast it to ViewModelStore or CreationExtras according to the
     * index they chose.
     */
    @Override
    public final Object invoke() {
        // 짝수 index 는 ViewModelStore, 홀수 index 는 CreationExtras 반환
        switch (this.index) {
            // Index 0 yields the owner's ViewModelStore, the container that holds that owner's
            // ViewModels.
            case 0:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 1: {
                // The owner is resolved once into a local, so the instanceof test and the extras
                // call use the same object.
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                // An owner that is not a HasDefaultViewModelProviderFactory is not an error. It just receives
                // CreationExtras.Empty.
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                // Example: index 3 with a HasDefaultViewModelProviderFactory returns its default extras. Index 3
                // with a plain ViewModelStoreOwner returns CreationExtras.Empty.
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 2 behaves exactly like index 0; the even branches differ only in their label.
            case 2:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 4 returns the store; an instance built with index 5 would get extras from the
            // same owner.
            case 4:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // For index 5, an owner implementing HasDefaultViewModelProviderFactory supplies its
            // own default extras, and this class adds no entries.
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 6 gives a store, never extras, whatever the owner's type.
            case 6:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 7: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Even indices such as 8 call getViewModelStore directly, so a null owner throws
            // NullPointerException here.
            case 8:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // With a null owner the cast succeeds and instanceof is false, so odd indices such as
            // 9 return CreationExtras.Empty.
            case 9: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 10 reaches the store branch, and nothing here depends on whether the owner
            // also provides a factory.
            case 10:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 11: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Indices 12 and 14 run the same store lookup as index 0.
            case 12:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // Index 13 yields extras; CreationExtras.Empty.INSTANCE is a shared singleton, so the
            // fallback never allocates.
            case 13: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 14:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 15: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 16 returns a store, and its extras partner is index 17 just below.
            case 16:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 17: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 18:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // Index 19 is the extras twin of index 18 and behaves like index 1.
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 20:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 22 reads the Lazy again, but a Lazy's value stays fixed once initialized, so
            // repeated calls reach the same owner's store.
            case 22:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 24:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // Index 25 returns extras, the same outcome as every odd index from 1 to 23.
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            case 26:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Index 28 is the highest explicit case and the last one that returns a store.
            case 28:
                return ((ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // Catches 29 and above and all negatives: index 30 and index -2 both get
            // CreationExtras here, not a store, even though both are even.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.lazyOwner).getValue();
                // Same fallback as the odd cases: default extras from a factory-providing owner,
                // otherwise CreationExtras.Empty.
                HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
