/*
 * An immutable holder for a log request's client info, event list, source and token. The
 * constructor stores each reference as passed, so later changes to the list by the caller show
 * through logEvents.
 */
package telemetry.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogRequest {

    /**
     * Set to 0 in the static block and never changed afterwards.
     */
    public static final int ZERO;
    public final DetailFragmentArgs clientInfo;
    public final List logEvents;
    public final ClearPrivateDataUseCase source;
    public final String token;

    public LogRequest(DetailFragmentArgs detailFragmentArgs, List list, ClearPrivateDataUseCase clearPrivateDataUseCase, String string) {
        super();
        this.clientInfo = detailFragmentArgs;
        this.logEvents = list;
        this.source = clearPrivateDataUseCase;
        this.token = string;
    }

    static {
        ZERO = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }
}
