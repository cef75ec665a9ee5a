/*
 * Returns a value chosen by an int kind from one source object fixed at construction. Most kinds
 * call another supplier's invoke and cast the result to z0_2. Others read an activity's launch
 * extras or a fragment's arguments Bundle, return the source itself, or group a list of entries
 * into a map. The source is cast only when invoke runs, so a kind paired with the wrong source
 * type fails then with ClassCastException.
 */
package app.dispatch4;

import app.support.ScreenSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.app.NoNetworkFragment;
import com.samsung.android.game.gamehome.app.detail.DetailActivity;
import com.samsung.android.game.gamehome.app.dialog.AgeDialogFragment;
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialog;
import com.samsung.android.game.gamehome.app.event.list.EventFragment;
import com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementFragment;
import com.samsung.android.game.gamehome.app.setting.about.SettingsAboutFragment;
import com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsFragment;

import java.util.ArrayList;

import app.model.recommend.OwnerProducer;
import app.notification.list.DeferredFactory;
import app.player2.ArgumentsSupplier;
import app.playlog2.FragmentProvider;
import app.setting.listener.SettingsPrefAction;
import app.detail.DetailSource;
import app.bravefen.adapter.InstantGamesArgumentsProvider;

import w0.f0_2;

import y4.z0_2;

import util.scatter.b0_2;
import util.scatter.y_2;

public final class DispatchProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 20 have their own case, and every other value,
     * negative ones included, falls to the default, which delegates to a nested DispatchProvider.
     */
    public final int kind;
    /**
     * Held as Object and cast in invoke to the type the chosen kind expects; nothing checks the
     * pairing at construction.
     */
    public final Object source;

    public DispatchProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kinds 0, 1, 3, 4, 7, 10, 16, 17 and 19 forward to another supplier's invoke and
                // cast its result to z0_2, so that supplier must yield a z0_2 or null.
                return (z0_2) ((ScreenSupplier) source).invoke();
            case 1:
                return (z0_2) ((FragmentProvider) source).invoke();
            case 2:
                {
                    // Both a missing Intent and an Intent without extras throw
                    // IllegalStateException rather than yielding an empty Bundle.
                    Activity activity = (DetailActivity) source;
                    Intent intent = activity.getIntent();
                    if (intent == null) {
                        throw new IllegalStateException("Activity " + activity + " has a null Intent");
                    }
                    Bundle extras = intent.getExtras();
                    if (extras == null) {
                        throw new IllegalStateException("Activity " + activity + " has null extras in " + intent);
                    }
                    return extras;
                }
            case 3:
                return (z0_2) ((DetailSource) source).invoke();
            case 4:
                return (z0_2) ((DeferredFactory) source).invoke();
            case 5:
                {
                    // Kinds 5, 6 and 18 return the fragment's arguments Bundle and throw
                    // IllegalStateException when the fragment was created without arguments.
                    Fragment fragment = (AgeDialogFragment) source;
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null) {
                        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                    }
                    return arguments;
                }
            case 6:
                {
                    Fragment fragment = (NotificationPermissionDialog) source;
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null) {
                        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                    }
                    return arguments;
                }
            case 7:
                return (z0_2) ((OwnerProducer) source).invoke();
            case 8:
                // Kinds 8, 11, 14 and 20 return the source itself; the cast only checks that it is
                // the expected fragment type.
                return (CouponsFragment) source;
            case 9:
                // Kinds 9, 12, 15 and the default delegate to a nested DispatchProvider, whose own
                // kind decides the value; its result must still be a z0_2.
                return (z0_2) ((DispatchProvider) source).invoke();
            case 10:
                return (z0_2) ((DeferredFactory) source).invoke();
            case 11:
                return (EventFragment) source;
            case 12:
                return (z0_2) ((DispatchProvider) source).invoke();
            case 13:
                {
                    // Groups the entries by their key; several entries under one key are collected in a list.
                    ArrayList list = ((f0_2) source).a;
                    int size = list.size();
                    b0_2 map = new b0_2(size);
                    int size1 = list.size();
                    for (int i = 0; i < size1; i++) {
                        z0.e_2 entry = (z0.e_2) list.get(i);
                        Object element = entry;
                        Object key = entry.b;
                        int index = entry.a;
                        Object hashed;
                        // Entries with a non-null b are keyed by a w0.j0_2 built from a and b;
                        // otherwise the boxed int a alone serves as the key.
                        if (key != null) {
                            hashed = new w0.j0_2(index, entry.b);
                        } else {
                            hashed = index;
                        }
                        // A negative slot marks the key as absent and encodes where to insert it:
                        // the code writes at ~slot, so slot -4 puts the key and value at index 3
                        // of the b and c arrays.
                        int slot = map.f(hashed);
                        int absent;
                        if (slot < 0) {
                            absent = 1;
                        } else {
                            absent = 0;
                        }
                        Object existing;
                        if (absent != 0) {
                            existing = null;
                        } else {
                            existing = map.c[slot];
                        }
                        // The first repeat of a key replaces the stored entry with a y_2 holding
                        // the old and new entries. Later repeats append to that same y_2, so a key
                        // seen once maps to the bare entry and a key seen more often maps to a
                        // y_2.
                        if (existing != null) {
                            if (existing instanceof y_2) {
                                y_2 multi = (y_2) existing;
                                multi.g(element);
                                element = multi;
                            } else {
                                Object[] emptyArray = z.f0_2.a;
                                y_2 multi = new y_2(2);
                                multi.g(existing);
                                multi.g(element);
                                element = multi;
                            }
                        }
                        if (absent != 0) {
                            int target = ~slot;
                            map.b[target] = hashed;
                            map.c[target] = element;
                        } else {
                            map.c[slot] = element;
                        }
                    }
                    return new x0.a_2(map);
                }
            case 14:
                return (MarketingAgreementFragment) source;
            case 15:
                return (z0_2) ((DispatchProvider) source).invoke();
            case 16:
                return (z0_2) ((ArgumentsSupplier) source).invoke();
            case 17:
                return (z0_2) ((SettingsPrefAction) source).invoke();
            case 18:
                {
                    Fragment fragment = (NoNetworkFragment) source;
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null) {
                        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                    }
                    return arguments;
                }
            case 19:
                return (z0_2) ((InstantGamesArgumentsProvider) source).invoke();
            case 20:
                return (SettingsAboutFragment) source;
            default:
                return (z0_2) ((DispatchProvider) source).invoke();
        }
    }
}
