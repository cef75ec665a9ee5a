/*
 * A command for the Discord state machine whose own behavior comes down to two constant answers:
 * its type is CMD_UNKNOWN and its default value is SaExtendedResult.NoConnection. The constructor
 * only forwards the executors, state machine, request header, auth repository and feature provider
 * to BaseSaExtendedResultCommand.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command;

import com.samsung.android.game.gamehome.discord.data.AuthRepository;
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine;
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;
import com.samsung.android.game.gamehome.feature.FeatureProvider;
import com.samsung.android.game.gamehome.network.RequestHeader;
import com.samsung.android.game.gamehome.utility.AppExecutors;

public class NoConnectedCommand extends BaseSaExtendedResultCommand
{
    public NoConnectedCommand(AppExecutors executors, DiscordCommonStateMachine discordCommonStateMachine,
                              RequestHeader requestHeader, AuthRepository authRepository, FeatureProvider featureProvider)
    {
        super(executors, discordCommonStateMachine, requestHeader, authRepository, featureProvider);
    }

    @Override
    public CommandType getCommandType()
    {
        // Returns the shared unknown type rather than a type of its own.
        return CommandType.CMD_UNKNOWN;
    }

    @Override
    public Object getDefaultValue()
    {
        // NoConnection is the SaExtendedResult this command hands back as its default.
        return SaExtendedResult.NoConnection;
    }
}
