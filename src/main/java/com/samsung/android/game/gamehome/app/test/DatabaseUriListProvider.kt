/*
 * Builds a list of copies of the app's database files, named after the given database name, by
 * calling the fragment's copyDatabase helper once for the main database file and then once for its
 * write-ahead log, in that order.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.fragment.app.FragmentActivity

class DatabaseUriListProvider(
    private val fragment: TestServerFragment,
    private val activity: FragmentActivity,
    private val dbName: String,
) {
    suspend operator fun invoke() =
        listOf(
            TestServerFragment.copyDatabase(
                fragment,
                activity,
                "gamehome.db",
                "$dbName.db"
            ),
            TestServerFragment.copyDatabase(
                fragment,
                activity,
                "gamehome.db-wal",
                "$dbName.db-wal"
            )
        )
}
