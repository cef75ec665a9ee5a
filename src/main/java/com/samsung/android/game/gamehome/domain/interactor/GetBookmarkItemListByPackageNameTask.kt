/*
 * Exposes the bookmarks that belong to one package as a Resource, filtering the repository's
 * bookmark list again each time that list emits.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BookmarkItem
import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkItemRepository
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

class GetBookmarkItemListByPackageNameTask(
    packageName: String
) : UseCase<Resource<List<BookmarkItem>>, String>(packageName) {
    private val rootScope = getKoin()
    private val bookmarkItemRepository by lazy { rootScope.get<BookmarkItemRepository>() }

    override fun doTask(eventValue: String): LiveData<Resource<List<BookmarkItem>>> {
        return bookmarkItemRepository.getListAsLiveData().createSwitchMap { bookmarkItemList, packageName ->
            val itemList = bookmarkItemList.filter {
                it.packageName == packageName
            }
            if (itemList.isEmpty()) {
                liveData.postValue(Resource.error(ErrorType.NO_ITEMS))
            } else {
                liveData.postValue(Resource.success(itemList))
            }
        }
    }
}
