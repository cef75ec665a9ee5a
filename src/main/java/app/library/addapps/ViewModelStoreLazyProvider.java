package app.library.addapps;

import extras.EmptyExtras;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;

import lifecycle.DefaultExtrasOwner;
import lifecycle.ViewModelOwner;

/**
 * Returns one of two values from the same lazily resolved owner, chosen by type: the owner's
 * ViewModelStore, or its default view-model creation extras.
 */
public final class ViewModelStoreLazyProvider implements Function0<Object> {

    public final int type;
    public final Object owner;

    /**
     * The owner must be a Lazy whose value implements ViewModelOwner, or invoke throws
     * ClassCastException. It is stored as Object, so the cast runs on every call, not here. The
     * parameters come as owner then type, the reverse of the field order.
     */
    public ViewModelStoreLazyProvider(Lazy owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Even types 0 through 28 return the ViewModelStore. Odd types and any value outside 0 to
        // 28, including negatives, fall to the extras branch, so a new type above 28 yields extras
        // unless a case is added for it. Every branch calls getValue, so the owner is resolved no
        // earlier than the first invoke.
        switch (this.type) {
            case 0:
               return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            // Odd types read the creation extras instead of the store.
            case 1: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               // An owner without default extras still gets a non-null result,
               // EmptyExtras.INSTANCE.
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 2:
               return ((ViewModelOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            case 3: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 4:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 5: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 6:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 7: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 8:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 9: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 10:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 11: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 12:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 13: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 14:
               return ((ViewModelOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            case 15: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 16:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 17: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 18:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 19: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 20:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 21: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 22:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 23: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 24:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            case 25: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 26:
               return ((ViewModelOwner)((Lazy)this.owner).getValue()).getViewModelStore();
            case 27: {
               ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
               DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
               return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
            case 28:
                return ((ViewModelOwner)((Lazy)owner).getValue()).getViewModelStore();
            // Same as the odd cases; this branch also takes every type not listed.
            default: {
                ViewModelOwner backStackEntry = (ViewModelOwner)((Lazy)this.owner).getValue();
                DefaultExtrasOwner extrasOwner = backStackEntry instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)backStackEntry : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            }
        }
    }
}
