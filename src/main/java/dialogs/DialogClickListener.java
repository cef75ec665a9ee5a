package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.samsung.android.game.gamehome.tune.GameTuneAppDetailActivity;

/**
 * The "running apps will close" question of a game's tuning, built over the screen's context: kind
 * 8 (OK) saves the tuning and closes the screen, kind 7 (Cancel) keeps the screen as it is.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    private final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = ((Dialog) dialog).getContext();
        while (context instanceof ContextWrapper && !(context instanceof GameTuneAppDetailActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof GameTuneAppDetailActivity)) {
            return;
        }
        GameTuneAppDetailActivity activity = (GameTuneAppDetailActivity) context;
        activity.dialogShowing = false;
        activity.dialog = null;
        if (kind == 8) {
            tuning.DetailClickListener.save(activity);
        }
    }
}
