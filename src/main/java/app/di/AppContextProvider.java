package app.di;

import android.app.Application;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The result type depends on kind: kind 0 returns Unit, not a Context. A caller must know the
 * kind before casting the result.
 */
public final class AppContextProvider implements Function0<Object> {
    /** The launcher activity that kind 0 starts. */
    private static final String MAIN_ACTIVITY = "com.samsung.android.game.gamehome.app.MainActivity";

    public final int kind;
    public final Application context;

    public AppContextProvider(Application application, int kind) {
        this.kind = kind;
        this.context = application;
    }

    // Kind 0 starts the main activity; any other kind returns the application context.
    @Override
    public final Object invoke() {
        int i = this.kind;
        Application gameLauncherApplication = this.context;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException if application is null, before any intent
                // is built.
                gameLauncherApplication.getClass();
                Intent intent = new Intent().setClassName(gameLauncherApplication, MAIN_ACTIVITY);
                // setFlags replaces every flag already on the intent rather than adding to them.
                intent.setFlags(268533760);
                gameLauncherApplication.startActivity(intent);
                return Unit.INSTANCE;
            default:
                return gameLauncherApplication.getApplicationContext();
        }
    }
}
