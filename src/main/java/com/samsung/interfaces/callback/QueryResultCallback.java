/*
 * Reports how an order query ended: success or failure, each carrying the query response, or a
 * cancelled query.
 */
package com.samsung.interfaces.callback;

import com.samsung.interfaces.network.protocol.response.QueryRsp;

/** How querying an order ended. */
public interface QueryResultCallback {

    void onSuccess(QueryRsp response);

    void onFail(QueryRsp response);

    void onCancelQuery();
}
