/*
 * Reads every bookmark row, ordered by orderId, into BookmarkItem objects using the
 * SQLiteConnection passed as the argument. The integer itemType column is mapped back to a
 * bookmark type through the holder's type converter, which reverses how AppEntityInsertAdapter
 * writes it. The prepared statement is closed in finally, so it is released even when a lookup or
 * conversion throws. Kind 0 and every other kind run the same query and mapping.
 */
package app.data.db

import androidx.sqlite.SQLiteConnection
import app.game.model.BookmarkItem
import app.util3.AppUtils

/**
 * dao is used only for its bookmark type converter, and kind picks the branch.
 */
internal class BookmarkQueryTask(private val dao: LauncherDaoHolder, private val kind: Int) : Function1<Any?, Any?> {

   /**
    * The argument must be a SQLiteConnection, otherwise the cast throws before any query runs.
    * Returns an ArrayList, which is empty when the table has no rows.
    */
   override fun invoke(arg: Any?): Any {
      val connection = arg as SQLiteConnection

      when (kind) {
         0 -> {
            var sql = "SELECT * FROM BookmarkItem ORDER BY orderId"

            val statement = connection.prepare(sql)
            try {
               // Column indexes are looked up by name once, before stepping, so the mapping does
               // not depend on the column order that SELECT * returns.
               val itemTypeIndex = AppUtils.getColumnIndexOrThrow(statement, "itemType")
               val itemNameIndex = AppUtils.getColumnIndexOrThrow(statement, "itemName")
               var itemUrlIndex = AppUtils.getColumnIndexOrThrow(statement, "itemUrl")
               var bitmapStringIndex = AppUtils.getColumnIndexOrThrow(statement, "bitmapString")
               var orderIdIndex = AppUtils.getColumnIndexOrThrow(statement, "orderId")
               var idIndex = AppUtils.getColumnIndexOrThrow(statement, "id")

               val list = ArrayList<BookmarkItem>()

               // step returns false after the last row, which ends the loop. Each row becomes one
               // new BookmarkItem, appended in orderId order.
               while (statement.step()) {
                  val itemType = statement.getLong(itemTypeIndex).toInt()
                  val bookmarkType = dao.bookmarkTypeConverter.fromValue(itemType)
                  val itemName = statement.getText(itemNameIndex)
                  val itemUrl = statement.getText(itemUrlIndex)

                  val currentEntry = BookmarkItem(bookmarkType, itemName, itemUrl)

                  // bitmapString and id may be NULL in the table, and they are carried over as
                  // null instead of being read with getText or getLong.
                  if (statement.isNull(bitmapStringIndex)) {
                     currentEntry.bitmapString = null
                  } else {
                     currentEntry.bitmapString = statement.getText(bitmapStringIndex)
                  }

                  currentEntry.orderId = statement.getLong(orderIdIndex)

                  if (statement.isNull(idIndex)) {
                     currentEntry.localId = null
                  } else {
                     currentEntry.localId = statement.getLong(idIndex)
                  }

                  list.add(currentEntry)
               }

               return list
            } finally {
               statement.close()
            }
         }
         
         else -> {
            var sql = "SELECT * FROM BookmarkItem ORDER BY orderId"

            val statement = connection.prepare(sql)
            try {
               val itemTypeIndex = AppUtils.getColumnIndexOrThrow(statement, "itemType")
               val itemNameIndex = AppUtils.getColumnIndexOrThrow(statement, "itemName")
               var itemUrlIndex = AppUtils.getColumnIndexOrThrow(statement, "itemUrl")
               var bitmapStringIndex = AppUtils.getColumnIndexOrThrow(statement, "bitmapString")
               var orderIdIndex = AppUtils.getColumnIndexOrThrow(statement, "orderId")
               var idIndex = AppUtils.getColumnIndexOrThrow(statement, "id")

               val list = ArrayList<BookmarkItem>()

               while (statement.step()) {
                  val itemType = statement.getLong(itemTypeIndex).toInt()
                  val bookmarkType = dao.bookmarkTypeConverter.fromValue(itemType)
                  val itemName = statement.getText(itemNameIndex)
                  val itemUrl = statement.getText(itemUrlIndex)

                  val currentEntry = BookmarkItem(bookmarkType, itemName, itemUrl)

                  if (statement.isNull(bitmapStringIndex)) {
                     currentEntry.bitmapString = null
                  } else {
                     currentEntry.bitmapString = statement.getText(bitmapStringIndex)
                  }

                  currentEntry.orderId = statement.getLong(orderIdIndex)

                  if (statement.isNull(idIndex)) {
                     currentEntry.localId = null
                  } else {
                     currentEntry.localId = statement.getLong(idIndex)
                  }

                  list.add(currentEntry)
               }

               return list
            } finally {
               statement.close()
            }
         }
      }


   }
}
