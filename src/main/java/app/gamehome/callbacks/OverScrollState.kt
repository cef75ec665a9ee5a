package app.gamehome.callbacks

/** How far a nested-scrolling web view has scrolled past its content's edge, in pixels. */
class OverScrollState {
    var offset: Int = 0
}
