/*
 * Login-state contract: initialise with UdbInfo, then query uid, token and login status.
 */
package com.dallevex.huyasdk.service.api;

import hynb.udb.UdbInfo;

public interface ILoginService {
    long getLoginUid();

    String getToken();

    void init(UdbInfo udbInfo);

    boolean isLogin();
}
