/*
 * Wraps calls to the game launcher service in suspend-style methods that move the work onto the IO
 * dispatcher. Each public method bundles its arguments and this into a generated block and runs it
 * through withContext(Dispatchers.getIO()), so a caller on the main thread is not blocked. The
 * blocks reach the service through the apiService, dataSource and mapper fields. The class holds
 * only final references, set once in the constructor.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote;

import kotlinx.coroutines.Dispatchers;

import com.samsung.android.game.cloudgame.network.model.UrecaLogRequest;

import gamelauncher.api.GameLauncherApi;

import client.ServiceClient;

import datasource.RemoteDataSource;

import kotlinx.coroutines.BuildersKt;

import java.util.List;

import mapper.ResponseMapper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSource;

public final class GameLauncherServiceNetworkDataSource implements RemoteDataSource {
    public final GameLauncherApi apiService;
    public final ServiceClient dataSource;
    public final ResponseMapper mapper;

    public GameLauncherServiceNetworkDataSource(GameLauncherApi api, ServiceClient dataSource, ResponseMapper mapper, LegacyServiceNetworkDataSource legacyDataSource) {
        this.apiService = api;
        this.dataSource = dataSource;
        this.mapper = mapper;
    }

    /**
     * Kotlin suspend entry point: the trailing Continuation is the caller's. The return is either
     * the block's result or the COROUTINE_SUSPENDED marker while the IO work is still running. All
     * eleven request values, including versionCode as a long, go to the block unchanged.
     */
    public final Object getDbscPn(String url, String apkId, String pkgName, String id, long versionCode, String requestId, String deviceID, String deviceMCC, String deviceGrant, String tokenId, String apiVersion, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$getDbscPn$2(this, url, apkId, pkgName, id, versionCode, requestId, deviceID, deviceMCC, deviceGrant, tokenId, apiVersion, null), continuation);
    }

    /**
     * The package name list goes to the block as given; an empty or null list is not checked here.
     */
    public final Object getDevicePlayTimeList(List pkgNameList, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$getDevicePlayTimeList$2(this, pkgNameList, null), continuation);
    }

    public final Object getDataMigrationInfo(String token, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$getDataMigrationInfo$2(this, token, null), continuation);
    }

    /**
     * Only the token goes to the block; the type of the streamed result is decided there.
     */
    public final Object getDataMigrationFileAsStreaming(String token, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$getDataMigrationFileAsStreaming$2(this, token, null), continuation);
    }

    public final Object deleteDataMigrationInfo(String uuid, String configOption, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$deleteDataMigrationInfo$2(this, uuid, configOption, null), continuation);
    }

    public final Object sendUrecaLifeCycleLog(UrecaLogRequest body, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(Dispatchers.getIO(), new GameLauncherServiceNetworkDataSourceImpl$sendUrecaLifeCycleLog$2(this, body, null), continuation);
    }
}
