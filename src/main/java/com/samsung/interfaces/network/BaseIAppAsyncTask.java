package com.samsung.interfaces.network;

import android.os.AsyncTask;

/** The payment SDK's base for its network tasks. */
public abstract class BaseIAppAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
