/*
 * Portal data item whose received payload is stored unchanged as script bytes; getScript returns
 * null until onDataReceived has run.
 */
package com.dalvolin.common.accel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScriptInfo extends PortalData {

    private byte[] script;

    @Nullable
    public byte[] getScript() {
        return script;
    }

    @Override
    protected void onDataReceived(@NonNull byte[] resultData) {
         this.script = resultData;
    }

    @Override
    @NonNull
    protected String getId() {
        return "com.dalvolin.gamemaster.script";
    }

}
