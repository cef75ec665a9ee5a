package com.samsung.android.stella.sdk.model

/**
 * Result of a game activity launch request to the Stella agent.
 *
 * ## Success Cases
 * - [Launched]: Game activity launch successfully initiated
 *
 * ## Failure Cases
 * - [AgentNotInstalled]: The Stella agent is not installed on the device
 * - [PermissionDenied]: The SDK caller lacks the required permission
 * - [SdkAccessDenied]: The SDK caller is denied SDK access
 * - [LaunchFailed]: The launch attempt failed
 */
sealed class ActivityLaunchResult {

   /**
    * Defaults to null when no destination is supplied.
    */
   data class Launched(
           val launchDestination: GameLaunchDestination? = null,
   ) : ActivityLaunchResult()

   /**
    * Names the permission the caller lacks.
    */
   data class PermissionDenied(
           val requiredPermission: String,
   ) : ActivityLaunchResult()

   /**
    * Singletons with no payload; match them by identity.
    */
   object AgentNotInstalled : ActivityLaunchResult()

   object SdkAccessDenied : ActivityLaunchResult()

   /**
    * Holds the Throwable itself, so callers can inspect or rethrow it.
    */
   data class LaunchFailed(
           val cause: Throwable,
   ) : ActivityLaunchResult()
}
