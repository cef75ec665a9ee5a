/*
 * Executor whose mode fixes where commands run: mode 0 hands them to the GlideHolder singleton's
 * disk pool, creating that singleton on first use, and mode 1 runs them at once on the calling
 * thread.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class ThreadDispatcher implements Executor {
    public final int mode;

    public ThreadDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Any other mode matches no case, so the command is not run.
        switch (mode) {
            case 0 -> GlideHolder.getInstance()
                    .runtime
                    .diskExecutor
                    .execute(command);
            case 1 -> command.run();
        }
    }

    private void runOnMain(Runnable command) {
    }
}
