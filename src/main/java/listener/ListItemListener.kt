package listener

/** Hears a tap on a list row (the performance list's rows), by its position. */
interface ListItemListener {
    fun onItemClicked(position: Int)
}
