package app.di;

import android.content.Intent;

import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The result type depends on kind: kind 0 returns Unit, not a Context. A caller must know the
 * kind before casting the result.
 */
public final class AppContextProvider implements Function0<Object> {
    public final int kind;
    public final GameLauncherApplication context;

    public AppContextProvider(GameLauncherApplication application, int kind) {
        this.kind = kind;
        this.context = application;
    }

    // Kind 0 starts the main activity; any other kind returns the application context.
    @Override
    public final Object invoke() {
        int i = this.kind;
        GameLauncherApplication gameLauncherApplication = this.context;
        switch (i) {
            case 0:
                int initToken = GameLauncherApplication.classInitToken;
                // getClass() throws NullPointerException if application is null, before any intent
                // is built.
                gameLauncherApplication.getClass();
                Intent intent = new Intent(gameLauncherApplication, (Class<?>) MainActivity.class);
                // setFlags replaces every flag already on the intent rather than adding to them.
                intent.setFlags(268533760);
                gameLauncherApplication.startActivity(intent);
                return Unit.INSTANCE;
            default:
                return gameLauncherApplication.getApplicationContext();
        }
    }
}
