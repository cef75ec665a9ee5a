package com.samsung.android.game.gamehome.discord.data.sso;

import static org.junit.Assert.assertEquals;

import com.samsung.android.game.gamehome.discord.data.sso.SaStateMachine.Action;
import com.samsung.android.game.gamehome.discord.data.sso.SaStateMachine.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The account requests' states, which SaRepository follows: it asks the account service for a token on entering
 * REQUEST_TOKEN and for an auth code on entering REQUEST_AUTH.
 */
public class SaStateMachineTest implements SaStateMachine.StateListener {

    private final List<State> states = new ArrayList<>();

    @Override
    public void onStateChanged(State state) {
        states.add(state);
    }

    @Override
    public void onActionReceived(Action action) {
    }

    @Test
    public void tokenAskedForWhileAnAuthCodeIsPendingIsRequestedOnceTheAuthCodeIsReady() {
        SaStateMachine machine = new SaStateMachine(this);
        machine.handleAction(Action.REQUEST_AUTH);
        machine.handleAction(Action.REQUEST_TOKEN);
        machine.handleAction(Action.READY_AUTH);

        assertEquals(Arrays.asList(State.REQUEST_AUTH, State.REQUEST_TOKEN_AND_AUTH, State.REQUEST_TOKEN), states);
    }
}
