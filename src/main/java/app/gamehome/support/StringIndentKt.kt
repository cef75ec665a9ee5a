package app.gamehome.support

/**
 * Removes the smallest common indent of the non-blank lines and drops a blank first and last line.
 */
fun String.trimIndent(): String {
    // The list holds every line, including a trailing empty one, so a final newline counts as a
    // last line.
    val lines = lineSequence().toList()
    val minIndent = lines
        .filter { !it.isBlank() }
        .map { line ->
            val index = line.indexOfFirst { !it.isWhitespace() }
            // If no line is non-blank, minIndent falls back to 0.
            if (index == -1) line.length else index
        }
        .minOrNull() ?: 0
    val lastIndex = lines.lastIndex
    val array = ArrayList<String>()
    var index = 0
    for (line in lines) {
        // Only the first and last lines are dropped, and only when blank. Blank middle lines are
        // kept, with at most minIndent characters removed. For example, "\n  a\n    b\n" gives
        // "a\n  b".
        val str = if (index != 0 && index != lastIndex || !line.isBlank()) line.drop(minIndent) else null
        if (str != null) array.add(str)
        index++
    }
    // The receiver's length is only a capacity hint, since the result is never longer.
    val sb = StringBuilder(length)
    array.joinTo(sb, "\n")
    return sb.toString()
}

/**
 * Prefixes every line with four spaces; blank lines are only padded up to that width.
 */
fun String.prependIndent(): String {
    // Mode 0 does the per-line work: "a\n\n  " becomes "    a\n    \n    ".
    val indentLine = SwitchAction("    ", 0)
    return lineSequence().map { indentLine.invoke(it) as String }.joinToString("\n")
}

/**
 * Strips leading whitespace followed by "|" from each line and drops a blank first and last line.
 */
fun String.stripMargin(): String {
    if (!"|".isBlank()) {
        val items = lineSequence().toList()
        val lastIndex = items.lastIndex
        val array = ArrayList<String>()
        var index = 0
        for (item in items) {
            val str = if (index != 0 && index != lastIndex || !item.isBlank()) {
                val i = item.indexOfFirst { !it.isWhitespace() }
                // A line with no "|" after its leading whitespace is kept unchanged, indentation
                // included. "\n  |a\n  |b\n" gives "a\nb".
                if (i != -1 && item.startsWith("|", i)) item.substring(i + "|".length) else item
            } else null
            if (str != null) array.add(str)
            index++
        }
        val sb = StringBuilder(length)
        array.joinTo(sb, "\n")
        return sb.toString()
    } else throw IllegalArgumentException(
        "marginPrefix must be non-blank string."
    )
}
