package app.text

import android.widget.TextView

/** Shows the given text in this view (the play-log rows bind their labels with it). */
fun TextView.bindText(value: CharSequence?) {
    text = value
}
