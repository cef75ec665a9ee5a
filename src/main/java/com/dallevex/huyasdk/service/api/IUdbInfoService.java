/*
 * Single-method lookup contract returning UdbInfo for a string key.
 */
package com.dallevex.huyasdk.service.api;

import hynb.udb.UdbInfo;

public interface IUdbInfoService {
    UdbInfo getUdbInfo(String key);
}
