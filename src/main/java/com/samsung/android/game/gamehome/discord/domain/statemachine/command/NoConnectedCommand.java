package com.samsung.android.game.gamehome.discord.domain.statemachine.command;

import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult;

/**
 * Command whose only distinguishing value is the NoConnection error; its type is CMD_UNKNOWN.
 */
public class NoConnectedCommand extends BaseCommand<SaExtendedResult>
{
    @Override
    public CommandType getType()
    {
        return CommandType.CMD_UNKNOWN;
    }

    @Override
    protected SaExtendedResult getError()
    {
        return SaExtendedResult.NoConnection;
    }
}
