/*
 * Supplies either a ViewModelStore or a set of view-model creation extras from a lazily resolved
 * owner, choosing which by an int code fixed at construction. Each invoke call reads the Lazy,
 * casts its value to ViewModelStoreOwner and then, by the code, returns that owner's store or,
 * when the owner also implements HasDefaultViewModelProviderFactory, its default creation extras,
 * with EmptyExtras.INSTANCE as the fallback. Even codes 0 to 28 select the store; odd codes 1 to
 * 27 and every code outside 0 to 28 select the extras. Nothing is cached here, so each call asks
 * the owner again.
 */
package app.library.addapps;

import extras.EmptyExtras;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * As a Function0 it is called with no arguments and returns Object, so the caller has to cast the
 * result to the store or extras type it expects.
 */
public final class ViewModelStoreLazyProvider implements Function0<Object> {

    /**
     * Selects the branch in invoke; any int is accepted, and values below 0 or above 28 all fall
     * to the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast back to Lazy in every branch, so each invoke makes the Lazy produce
     * its value before anything else runs.
     */
    public final Object owner;

    /**
     * The owner must be a Lazy whose value implements ViewModelStoreOwner, or invoke throws
     * ClassCastException. It is stored as Object, so the cast runs on every call, not here. The
     * parameters come as owner then type, the reverse of the field order.
     */
    public ViewModelStoreLazyProvider(Lazy owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Codes come in pairs: each even code returns the owner's store and the odd code after it
        // returns extras, so for example 6 yields a ViewModelStore and 7 yields creation extras.
        switch (this.type) {
            case 0:
               // If the Lazy yields null, the cast passes but getViewModelStore then throws
               // NullPointerException; a value that is not a ViewModelStoreOwner throws
               // ClassCastException here.
               return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 1: {
               // Same cast as in the store branch, so a non-owner value fails here before the
               // extras are looked at.
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               // A null value passes both the cast and this check, leaving extrasOwner null, so
               // this branch returns EmptyExtras rather than throwing.
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               // Owners that implement ViewModelStoreOwner but not the factory interface also get
               // EmptyExtras.INSTANCE.
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // Type 2 matches type 0, fetching the store anew from the same Lazy on each call.
            case 2:
               return ((ViewModelStoreOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            // Type 3 repeats type 1: the owner's extras when it implements
            // HasDefaultViewModelProviderFactory, EmptyExtras otherwise.
            case 3: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // The result depends only on the owner, not on which even code was chosen, so 4 gives
            // the same store as 0.
            case 4:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            // Two providers sharing one Lazy but built with 4 and 5 give the store and the extras
            // of the same owner.
            case 5: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 6:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 7: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 8:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 9: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 10 is even, so like 0 it returns the store.
            case 10:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 11: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 12:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 13: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 14 is even and returns the store.
            case 14:
               return ((ViewModelStoreOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            case 15: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 16:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 17: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 18 returns the store, as every even code up to 28 does.
            case 18:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 19: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 20:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 21: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 22 is even and returns the store.
            case 22:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 23: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 24:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 25: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 26 returns the store.
            case 26:
               return ((ViewModelStoreOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            case 27: {
               ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
               HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            // 28 is the highest code with its own store branch; 30, for example, goes to default
            // and gets extras.
            case 28:
                return ((ViewModelStoreOwner)((Lazy)owner).getValue()).getViewModelStore();
            // Catches 29 and above as well as every negative code, so -1 or 100 returns extras,
            // not the store.
            default: {
                ViewModelStoreOwner backStackEntry = (ViewModelStoreOwner)((Lazy)this.owner).getValue();
                HasDefaultViewModelProviderFactory extrasOwner = backStackEntry instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)backStackEntry : null;
                // Same EmptyExtras fallback as the odd codes when the owner lacks the factory
                // interface or is null.
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
        }
    }
}
