package com.samsung.android.game.gamehome.launchingad;

/**
 * Runs the launch ad's load task for LaunchingADViewModel.start(). The task itself only asks the server, whose
 * answer comes back on the main thread, so it runs at once on the caller's thread.
 */
class CallbackRunner {
    void execute(Runnable task) {
        task.run();
    }
}
