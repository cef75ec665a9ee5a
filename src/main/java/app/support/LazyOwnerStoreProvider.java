package app.support;

import core.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import viewmodel.DefaultExtrasOwner;
import viewmodel.LogSender;

/**
 * Supplies a ViewModelStore or CreationExtras from an owner held in a Lazy. The Lazy is read only
 * inside invoke, never in the constructor, and nothing it returns is cached here.
 */
public final class LazyOwnerStoreProvider implements Function0<Object> {

    public final int index;
    public final Object lazyOwner;

    /**
     * The Lazy must yield a LogSender, or invoke throws ClassCastException for every index.
     */
    public LazyOwnerStoreProvider(Lazy backingStateParent, int index) {
        this.index = index;
        this.lazyOwner = backingStateParent;
    }

    @Override
    public final Object invoke() {
        // 짝수 index 는 ViewModelStore, 홀수 index 는 CreationExtras 반환
        switch (this.index) {
            case 0:
                // The store is looked up again on each call, so it always follows the owner's
                // current store.
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 1: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                // An owner that is not a DefaultExtrasOwner is not an error. It just receives
                // CreationExtras.Empty.
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                // Example: index 3 with a DefaultExtrasOwner returns its default extras. Index 3
                // with a plain LogSender returns CreationExtras.Empty.
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 2:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 3: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 4:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 5: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 6:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 7: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 8:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 9: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 10:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 11: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 12:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 13: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 14:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 15: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 16:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 17: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 18:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 19: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 20:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 21: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 22:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 23: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 24:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 25: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 26:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            case 27: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
            case 28:
                return ((LogSender)((Lazy)this.lazyOwner).getValue()).getViewModelStore();
            // Index 30 lands here too, so it gets extras rather than a store, unlike the even
            // indices below 29.
            default: {
                LogSender owner = (LogSender)((Lazy)this.lazyOwner).getValue();
                DefaultExtrasOwner extrasOwner = owner instanceof DefaultExtrasOwner ? (DefaultExtrasOwner)owner : null;
                return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty;
            }
        }
    }
}
