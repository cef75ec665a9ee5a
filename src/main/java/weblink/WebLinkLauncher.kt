package weblink

/** Opens the links a profile web page asks for: in the app's own web-link screen, or outside it. */
interface WebLinkLauncher {
    fun launchInAppLink(url: String, title: String, params: String?)

    fun launchExternalLink(url: String)
}
