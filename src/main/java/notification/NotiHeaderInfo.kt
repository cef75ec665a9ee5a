/*
 * Carries a notification list header's text as a ClearPrivateDataUseCase subtype.
 */
package notification

data class NotiHeaderInfo(val text: String) : ClearPrivateDataUseCase()
