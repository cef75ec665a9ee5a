package app.di;

import android.content.Intent;

import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.app.MainActivity;

/**
 * The result type depends on kind: kind 0 returns hy.q_2.a, not a Context. A caller must know the
 * kind before casting the result.
 */
public final class AppContextProvider implements vy.a_2 {
    public final int kind;
    public final GameLauncherApplication application;

    public AppContextProvider(GameLauncherApplication application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    // Kind 0 starts the main activity; any other kind returns the application context.
    @Override
    public final Object invoke() {
        int i = this.kind;
        GameLauncherApplication gameLauncherApplication = this.application;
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
                return hy.q_2.a;
            default:
                return gameLauncherApplication.getApplicationContext();
        }
    }
}
