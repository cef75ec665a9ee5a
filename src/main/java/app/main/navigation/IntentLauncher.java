/*
 * Defers launching an already built Intent through one of two launcher fields of a StartFragment
 * until invoke is called, so the launch can be passed around as a Function0. The fragment and
 * intent are fixed at construction, but the launcher field is read only when invoke runs, so it
 * must be set by then.
 */
package app.main.navigation;

import android.content.Intent;

import com.samsung.android.game.gamehome.app.StartFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/**
 * Kind 0 launches the intent through accountPnLauncher and any other kind through
 * accessTokenLauncher; returns Unit so it fits Function0<Object>.
 */
public final class IntentLauncher implements Function0<Object> {
    public final int kind;
    public final StartFragment fragment;
    public final Intent intent;

    public IntentLauncher(StartFragment startFragment, Intent intent, int i) {
        this.kind = i;
        this.fragment = startFragment;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        StartFragment accountDataUseCase = this.fragment;
        Intent accountManagerHelper = this.intent;
        switch (i) {
            case 0:
                accountDataUseCase.accountPnLauncher.launch(accountManagerHelper);
                break;
            default:
                accountDataUseCase.accessTokenLauncher.launch(accountManagerHelper);
                break;
        }
        // Unit is returned on both paths; success isn't reported, and an exception thrown by
        // launch propagates to the caller.
        return Unit.INSTANCE;
    }
}
