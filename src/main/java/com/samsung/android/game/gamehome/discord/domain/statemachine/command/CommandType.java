/*
 * Lists command kinds, each bound at declaration to the precondition level it requires;
 * getPreconditionLevel returns that fixed level.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command;

public enum CommandType {
    CMD_UNKNOWN(PreconditionLevel.NONE),
    CMD_LINK_CHECK(PreconditionLevel.GUID_AVAILABLE),
    SA_REFRESH_TOKEN(PreconditionLevel.GUID_AVAILABLE),
    REPORT_PRESENCE(PreconditionLevel.TOKEN_AVAILABLE),
    GET_SA_GUID(PreconditionLevel.SA_SIGNED_IN);

    /**
     * Final and set once per constant, so the level never changes at runtime.
     */
    private final PreconditionLevel preconditionLevel;

    CommandType(PreconditionLevel preconditionLevel) {
        this.preconditionLevel = preconditionLevel;
    }

    public PreconditionLevel getPreconditionLevel() {
        return preconditionLevel;
    }
}
