/*
 * Queues token and auth callbacks and drives an SaStateMachine with request actions. The machine
 * reports back through onStateChanged and onActionReceived. In a request state a connector
 * callback is installed; it sends the matching request once the connector reports connected and
 * turns the connector's data state into a machine action. READY_TOKEN, READY_AUTH or ERROR then
 * answers the queued callbacks in a task posted through HandlerUtil and empties the queue.
 */
package com.samsung.android.game.gamehome.discord.data.sso;

import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.HandlerUtil;

import java.util.LinkedList;

public class SaRepository implements SaStateMachine.StateListener {
    public interface SaTokenCallback {
        void onAccessTokenReady(boolean result);
    }

    public interface SaAuthCallback {
        void onAuthTokenReady(boolean result);
    }

    /**
     * The pending callback lists are locked on themselves, because requests add to them on the
     * caller's thread and the posted notify tasks drain them.
     */
    private final LinkedList<SaTokenCallback> mTokenCallbacks = new LinkedList<>();
    private final LinkedList<SaAuthCallback> mAuthCallbacks = new LinkedList<>();
    private final SaServiceConnector mSaConnector;
    private final SaStateMachine mStateMachine = new SaStateMachine(this);

    public SaRepository(SaServiceConnector saConnector) {
        mSaConnector = saConnector;
    }

    /**
     * The callback is queued before the action is sent, so it is in the list when the READY_TOKEN
     * or ERROR action is delivered. Several requests made before the answer accumulate and all get
     * the same result.
     */
    public void requestSaAccessToken(SaTokenCallback saTokenCallback) {
        synchronized (mTokenCallbacks) {
            mTokenCallbacks.add(saTokenCallback);
        }
        mStateMachine.handleAction(SaStateMachine.Action.REQUEST_TOKEN);
    }

    public void requestSaAuthToken (SaAuthCallback saTokenCallback) {
        synchronized (mAuthCallbacks){
            mAuthCallbacks.add(saTokenCallback);
        }

        mStateMachine.handleAction(SaStateMachine.Action.REQUEST_AUTH);
    }

    @Override
    public void onStateChanged(SaStateMachine.State state) {
        GLog.d((" " + state));

        switch (state){
            case INITIAL:
                // Going back to INITIAL clears the connector's requesting state so a later request
                // can start again.
                mSaConnector.resetRequesting();
                break;
            case REQUEST_AUTH:
            case REQUEST_TOKEN:
                // Each request state installs a new connector callback that replaces the previous
                // one. The captured state decides whether requestToken or requestAuth is sent.
                mSaConnector.setCallback(new SaServiceConnector.Callback() {
                    @Override
                    public void onBusyChanged(boolean isConnected) {
                        // Disconnected reports are ignored; the request is sent only when a
                        // connected report arrives.
                        if(!isConnected){
                            GLog.d("not connected");
                            return;
                        }

                        GLog.d(" " + String.valueOf(state));

                        if(state == SaStateMachine.State.REQUEST_TOKEN){
                            mSaConnector.requestToken();
                            return;
                        }
                        mSaConnector.requestAuth();
                    }

                    @Override
                    public void onStateChanged(SaServiceConnector.DataState dataState) {
                        GLog.d("" + dataState);

                        synchronized (mStateMachine){
                            // Any data state other than READY_TOKEN or READY_AUTH becomes ERROR.
                            // The action is sent while holding the state machine's monitor.
                            SaStateMachine.Action action = SaStateMachine.Action.ERROR;

                            switch (dataState){
                                case READY_TOKEN:
                                    action = SaStateMachine.Action.READY_TOKEN;
                                    break;
                                case READY_AUTH:
                                    action = SaStateMachine.Action.READY_AUTH;
                                    break;
                                default:
                                    break;
                            }
                            mStateMachine.handleAction(action);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionReceived(SaStateMachine.Action action) {
        GLog.d((" " + String.valueOf(action)));
        switch (action){
            case READY_AUTH:
                notifyAuthCallbacks(true);
                break;
            case READY_TOKEN:
                notifyTokenCallbacks(true);
                break;
            case ERROR:
                // An error fails both queues, because one error action does not say which request
                // it belongs to.
                notifyTokenCallbacks(false);
                notifyAuthCallbacks(false);
                break;
            default:
                GLog.e("unextected data " + action);
                break;
        }
    }

    private void notifyAuthCallbacks(final boolean result) {
        GLog.d(" " + result);
        // Delivery is posted through HandlerUtil rather than run on the calling thread. The list
        // is cleared after the loop, so each queued callback is answered once.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mAuthCallbacks) {
                    for (SaAuthCallback callback : mAuthCallbacks) {
                        callback.onAuthTokenReady(result);
                    }
                    mAuthCallbacks.clear();
                }
            }
        });
    }

    private void notifyTokenCallbacks(final boolean result) {
        GLog.d((" " + result));
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mTokenCallbacks) {
                    for (SaTokenCallback callback : mTokenCallbacks) {
                        callback.onAccessTokenReady(result);
                    }
                    mTokenCallbacks.clear();
                }
            }
        });
    }

    public SaUserInfo getUserInfo() {
        // The user info comes from the connector's token store rather than a copy made here.
        return mSaConnector.getTokenStore();
    }

    public boolean isLogInAgain() {
        return mSaConnector.isPasswordRequired();
    }
}
