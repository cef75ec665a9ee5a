package app.push

/**
 * What SmpEventReceiver reads from a GMP notification's broadcast: a dismissed notification, or a
 * clicked one with the link it opens.
 */
data class GmpDeleteEvent(val notificationId: String)

data class GmpClickEvent(val notificationId: String, val url: String)
