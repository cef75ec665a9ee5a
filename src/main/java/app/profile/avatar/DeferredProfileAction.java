/*
 * Runs one of three deferred actions, chosen by a kind code, using the stored target and boolean.
 * Kind 0 sets an edit profile activity's content state. Kind 1 reports a timed-out connection
 * acquisition for a pool. Any other kind passes the negated flag to a one-argument function. Every
 * path that completes returns Unit.
 */
package app.profile.avatar;

import android.database.SQLException;

import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity;

import kotlin.Unit;

public final class DeferredProfileAction implements lambda.NoArgFunction {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredProfileAction(int i, Object obj, boolean flag) {
        this.kind = i;
        this.target = obj;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0: {
                EditProfileActivity editProfileActivity = (EditProfileActivity) obj;
                int zero = EditProfileActivity.zero;
                editProfileActivity.setContentState(flag);
                return unit;
            }
            case 1: {
                androidx.room.coroutines.a_2 pool = (androidx.room.coroutines.a_2) obj;
                // The flag picks the word used in the message: true reports a reader and false a
                // writer.
                String str = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + str + " connection.");
                sb.append("\n\n");
                sb.append("Writer pool:");
                sb.append('\n');
                // The writer pool and then the reader pool write their state into the same
                // builder, so the message covers both pools.
                pool.b.d(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                pool.a.d(sb);
                String message = sb.toString();
                try {
                    // T does not return normally.
                    com.bumptech.glide.d_2.T(5, message);
                    throw null;
                } catch (SQLException e) {
                    // The pool's mode field decides what happens to the SQLException: 1 rethrows
                    // it, 2 prints its stack trace, and any other value drops it. The last two
                    // cases both return Unit.
                    int mode = pool.g;
                    if (mode == 1) {
                        throw e;
                    } else if (mode == 2) {
                        e.printStackTrace();
                    }
                    return unit;
                }
            }
            default: {
                ((lambda.OneArgFunction) obj).invoke(Boolean.valueOf(!flag));
                return unit;
            }
        }
    }
}
