package com.samsung.android.game.gamehome.discord.domain.statemachine.command;

//Define the preconditions for the commands.
public enum PreconditionLevel {

    //NONE: No preconditions required.
    NONE,

    SA_SIGNED_IN,

    //GUID_AVAILABLE: GUID is available.
    GUID_AVAILABLE,

    //TOKEN_AVAILABLE: Access token is available.
    TOKEN_AVAILABLE;

    /**
     * Listed in declaration order, which also fixes each level's ordinal.
     */
    public static PreconditionLevel[] getAll() {
        return new PreconditionLevel[] {NONE, SA_SIGNED_IN, GUID_AVAILABLE, TOKEN_AVAILABLE};
    }
}
