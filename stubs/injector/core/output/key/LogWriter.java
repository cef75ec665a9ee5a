/*
 * Stand-in for the gamepad SDK's key-event output under its shrunk name
 * (injector.core.output.key.LogWriter); the SDK's key-mapping engine is not in the tree. Writes each
 * key record to the SDK's data file (LogUtils.writeData2File keeps the latest one).
 */
package injector.core.output.key;

import com.selvato.sdk.log.LogUtils;

public enum LogWriter {
    INSTANCE;

    public void write(String record) {
        LogUtils.writeData2File(record);
    }
}
