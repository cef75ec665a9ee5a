/*
 * Declares the contract shared by the Discord state machines: Samsung Account login and token
 * checks, link status exposed as LiveData, token refresh reported to an Observer, activity-result
 * handling, and package-presence reporting.
 */
package com.samsung.android.game.gamehome.discord.domain

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.discord.data.sso.SaUserInfo
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.discord.domain.statemachine.command.ReportPackagePresence

/**
 * DiscordCommonStateMachine
 * define common interface for sub classes
 */
interface DiscordCommonStateMachine {
    fun isLoggedInSA(): Boolean
    fun getUserInfo() : SaUserInfo?
    fun isLinked(): LiveData<SaExtendedResult>
    fun checkSamsungAccountLoginStatus(activity: Activity, callback: SamsungAccountHelper.ResultListener)
    fun forceRequestSaToken(callback: SamsungAccountHelper.TokenHandler)

    /**
     * The refresh outcome reaches the caller only through the observer, so follow-up work belongs
     * inside it.
     */
    fun refreshToken(observer: Observer<SaExtendedResult>)
    fun isLogInAgain():Boolean
    fun onActivityResult(appContext: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun reportPackageStatusImpl(aPkgName: String, status: String): ReportPackagePresence
}
