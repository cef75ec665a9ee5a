/*
 * Builds one of two ways to supply node info, game info and script bytes, chosen by a flag. The
 * sync variant starts four downloads in its constructor, and each completion listener flips its
 * own volatile flag. A pooled task forces every flag on after a fixed delay. Each getter polls
 * until its flag or flags are set, then loads through AccelDataLoader using the matching
 * downloader handle. The default variant starts nothing and hands each request to
 * AccelDataLoader's no-argument loaders.
 */
package com.dalvolin.common.accel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalvolin.common.thread.ThreadPool;

public class AccelStrategyFactory {

    @NonNull
    public static AccelDataProvideStrategy create(boolean isSyncStrategy, @NonNull AccelDataRequester accelDataReceiver) {
        // True yields the blocking variant, which begins downloading as soon as it is created;
        // false yields the variant that loads without waiting.
        return isSyncStrategy ? new SyncStrategy(accelDataReceiver) : new DefaultStrategy(accelDataReceiver);
    }

    public static class SyncStrategy extends AccelDataProvideStrategy {

        /**
         * Caps how long getters can block: once this delay has passed after construction, all four
         * signals are forced ready whether or not their downloads finished.
         */
        private final int timeoutMs = 1000;
        @NonNull
        private final GameInfoDownloader gameRequest;
        /**
         * Each signal is paired with the downloader above it and is set only by that downloader's
         * listener or by the timeout task.
         */
        private final SyncSignal gameSignal = new SyncSignal();
        @NonNull
        private final TopGameInfoDownloader topGameRequest;
        private final SyncSignal topGameSignal = new SyncSignal();
        @NonNull
        private final ScriptDownloader scriptRequest;
        private final SyncSignal scriptSignal = new SyncSignal();
        @NonNull
        private final NodeInfoDownloader nodeRequest;
        private final SyncSignal nodeSignal = new SyncSignal();

        SyncStrategy(@NonNull AccelDataRequester gameRequestProcessor) {
            super(gameRequestProcessor);
            Log.d("DalvolinData", "create : SyncAccelDataProvideStrategy");
            this.scriptRequest = gameRequestProcessor.requestScript(new PortalDownloader.Listener() {
                @Override
                public void onCompleted() {
                    scriptSignal.setReady();
                    Log.d("DalvolinData", "Sync data strategy, script info downloading completed, set data ready");
                }
            });
            Log.d("DalvolinData", "Sync data strategy, start script info download");
            this.nodeRequest = gameRequestProcessor.requestNodeInfo(new PortalDownloader.Listener() {
                @Override
                public void onCompleted() {
                    nodeSignal.setReady();
                    Log.d("DalvolinData", "Sync data strategy, node info downloading completed, set data ready");
                }
            });
            Log.d("DalvolinData", "Sync data strategy, start node info download");
            this.gameRequest = gameRequestProcessor.requestGameInfo(new AccelDataRequester.Callback() {
                @Override
                public void onCompleted() {
                    gameSignal.setReady();
                    Log.d("DalvolinData", "Sync data strategy, game info downloading completed, set data ready");
                }
            }, true);
            Log.d("DalvolinData", "Sync data strategy, start game info download");
            this.topGameRequest = gameRequestProcessor.requestTopGameInfo(new AccelDataRequester.Callback() {
                @Override
                public void onCompleted() {
                    topGameSignal.setReady();
                    Log.d("DalvolinData", "Sync data strategy, top game info downloading completed, set data ready");
                }
            });
            Log.d("DalvolinData", "Sync data strategy, start top game info download");
            // The timeout runs on another thread so the constructor returns at once; if its sleep
            // is interrupted it still goes on to release every signal, just earlier.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(timeoutMs);
                    } catch (InterruptedException ignored) {
                        Log.d("DalvolinData", "Sync data strategy, wait for timeout, sleep interrupted");
                    }
                    // For example, if node, game and script finish but top game has not after 1000
                    // ms, all four are set and the game getter stops waiting with top game info
                    // incomplete.
                    if (!nodeSignal.ready || !gameSignal.ready || !topGameSignal.ready || !scriptSignal.ready) {
                        nodeSignal.setReady();
                        gameSignal.setReady();
                        topGameSignal.setReady();
                        scriptSignal.setReady();
                        Log.d("DalvolinData", "Sync data strategy, wait for accel data download, timeout, set data ready");
                    }
                }
            });
            Log.d("DalvolinData", "Sync data strategy, start timer");
        }

        @Override
        public NodeInfoDownloader.NodeInfo getNodeInfo() {
            Log.d("DalvolinData", "Sync data strategy, get node info, wait for data");
            // Blocks the calling thread, at most until roughly the timeout plus one 100 ms poll,
            // because the timeout task releases the signal.
            waitForSignal(nodeSignal);
            Log.d("DalvolinData", "Sync data strategy, node info waiting finished, return data");
            return AccelDataLoader.loadNodeInfo(NodeInfoDownloader.getData(nodeRequest));
        }

        @Override
        public GameInfo getGameInfo(Context context) {
            Log.d("DalvolinData", "Sync data strategy, get game info, wait for data");
            // Game info is built from both the game and top game downloads, so both signals must
            // be ready before loading.
            waitForSignal(gameSignal);
            waitForSignal(topGameSignal);
            Log.d("DalvolinData", "Sync data strategy, game info waiting finished, return data");
            return AccelDataLoader.loadGameInfo(context, gameRequest, topGameRequest);
        }

        @Override
        public byte[] getScript() {
            Log.d("DalvolinData", "Sync data strategy, get script info, wait for data");
            waitForSignal(scriptSignal);
            Log.d("DalvolinData", "Sync data strategy, script info waiting finished, return data");
            return AccelDataLoader.loadScript(scriptRequest);
        }

        private static class SyncSignal {

            /**
             * Volatile so that a flag set on the listener or timer thread is seen by the polling
             * loop on the caller's thread.
             */
            private volatile boolean ready = false;

            private void setReady() {
                this.ready = true;
            }
        }

        /**
         * Busy-polls every 100 ms; an interrupt is logged and swallowed, so the loop ends only
         * when the flag is set.
         */
        private static void waitForSignal(@NonNull SyncSignal syncSignal) {
            while (!syncSignal.ready) {
                try {
                    Log.d("DalvolinData", "Sync data strategy, wait for data, sleep for 100 ms");
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    Log.d("DalvolinData", "Sync data strategy, SyncPortalInfoSignal, sleep interrupted");
                }
            }
        }

    }

    /**
     * No downloads are started or awaited here, so each getter returns whatever AccelDataLoader
     * can load at call time.
     */
    public static class DefaultStrategy extends AccelDataProvideStrategy {

        DefaultStrategy(@NonNull AccelDataRequester processor) {
            super(processor);
            Log.d("DalvolinData", "create : DefaultAccelDataProvideStrategy");
        }

        @Override
        public NodeInfoDownloader.NodeInfo getNodeInfo() {
            return AccelDataLoader.loadNodeInfo();
        }

        @Override
        public GameInfo getGameInfo(Context context) {
            return AccelDataLoader.loadGameInfo(context);
        }

        @Override
        public byte[] getScript() {
            return AccelDataLoader.loadScript();
        }
    }
}
