package filter;

import android.content.Context;

import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.function.Predicate;

import recent.RecentGame;

/**
 * Which recent games a list drops, told apart by kind. 2: games no longer installed (the widget
 * shows and launches only installed ones).
 */
public final class RecentGameFilter implements Predicate<RecentGame> {
    private final int kind;
    private final Context context;

    public RecentGameFilter(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public boolean test(RecentGame recentGame) {
        return kind == 2 && !PackageUtil.isAppInstalled(context, recentGame.getPackageName());
    }
}
