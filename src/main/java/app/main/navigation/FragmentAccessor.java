/*
 * Function0 whose invoke result depends on an integer kind fixed at construction, letting one
 * class serve several lazily evaluated lookups on a StartFragment. Kinds 0–5 return the host
 * activity's ViewModelStore, creation extras or factory, as two identical triples. Kind 6 returns
 * the fragment's arguments, and any other kind launches an intent through the fragment's
 * graduateChildLauncher. The activity lookups go through requireActivity, so those kinds must run
 * while the fragment is attached.
 */
package app.main.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil;
import com.samsung.android.game.gamehome.app.StartFragment;

import app.activityresult.ActivityLauncher;
import kotlin.jvm.functions.Function0;
import app.logging.Forest;
import kotlin.Unit;
import app.text.HashCombiner;

import kotlin.Result;

public final class FragmentAccessor implements Function0<Object> {
    public final int kind;
    public final StartFragment fragment;

    public FragmentAccessor(StartFragment startFragment, int i) {
        this.kind = i;
        this.fragment = startFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        StartFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return fragment.requireActivity().getViewModelStore();
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                // Missing arguments throw instead of returning null, so callers of kind 6 can rely
                // on a non-null Bundle.
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                // Starts the child account graduation flow and reports whether it could be launched.
                Object result;
                // A Throwable from building or launching the intent is caught and kept as a Result
                // failure, so a failed launch shows up in the return value rather than as an
                // exception from invoke.
                try {
                    ActivityLauncher activityLauncher = fragment.graduateChildLauncher;
                    SamsungAccountUtil accountUseCaseProvider = SamsungAccountUtil.instance;
                    Intent putExtra = new Intent("com.samsung.android.samsungaccount.action.REQUEST_GRADUATE_CHILD_ACCOUNT").putExtra("client_id", "YOUR_CLIENT_ID");
                    activityLauncher.launch(putExtra);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable error = Result.a(result);
                if (error != null) {
                    Forest.error(HashCombiner.concat("graduateChild failed to launch: ", error));
                }
                // Returns a boxed Boolean: true when launch returned normally, false when a
                // failure was recorded.
                return !(result instanceof Result.Failure);
        }
    }
}
