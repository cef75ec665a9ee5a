package network.result;

import app.helper.AppHelper;

public abstract class ResultBase {

    public static final AppHelper defaultInstance = new AppHelper();

    /**
     * The marker is ignored; it only selects this constructor.
     */
    public ResultBase(int marker) {
        this();
    }

    private ResultBase() {
    }
}
