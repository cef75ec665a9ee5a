/*
 * Creates a worker chosen by a fixed kind. Kind 0 gives an AddShortcutWorker, and every other
 * value, negative ones included, gives a DummyWorker built from the same context and parameters.
 */
package app.di;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.samsung.android.game.gamehome.worker.AddShortcutWorker;
import com.samsung.android.game.gamehome.worker.DummyWorker;

public final class ShortcutWorkerFactory implements v4.b_2 {
    public final int kind;

    public ShortcutWorkerFactory(int i) {
        this.kind = i;
    }

    @Override // v4.b_2
    public final k9.p_2 a(Context context, WorkerParameters workerParameters) {
        switch (this.kind) {
            case 0:
                return new AddShortcutWorker(context, workerParameters);
            default:
                return new DummyWorker(context, workerParameters);
        }
    }
}
