/*
 * Binds each tag to a selectable button in a recycler list. getSelectedTag sets a button's initial
 * selected state when it is bound. Clicking an unselected button calls clickItem with the tag id
 * and data index, then posts that id to selectedEvent. Every bound button observes selectedEvent,
 * so each one updates its own selected state.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse.Tag as InstantPlaysTag
import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.InstantPlaysCategoryConverter
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantPlaysTagItemViewBinder : ItemViewBinder<InstantPlaysTag>(R.layout.view_instant_plays_main_tag_item) {

    var getSelectedTag: (() -> String?)? = null
    var clickItem: ((String, Int) -> Unit)? = null

    val selectedEvent = MutableLiveData<String>()

    override fun bind(viewHolder: ViewHolder, item: InstantPlaysTag) {
        val dataIndex = viewHolder.dataIndex

        val button = viewHolder.get<Button>(R.id.tag)

        val selectedTag = getSelectedTag?.invoke()
        // The comparison uses equals, so a null result from getSelectedTag, or an unset
        // getSelectedTag, is accepted without a crash.
        button.isSelected = selectedTag.equals(item.id)
        button.text = InstantPlaysCategoryConverter.getTitle(item.id, item.title)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicking the tag that is already selected does nothing, so neither the callback
                // nor the event fires again.
                if (button.isSelected) {
                    return
                }

                clickItem?.invoke(item.id, dataIndex)
                selectedEvent.value = item.id
            }
        })

        // The view holder's context must be a LifecycleOwner, or this cast throws. The observers
        // below stop with that lifecycle.
        val context = viewHolder.context as LifecycleOwner
        // A rebound button drops the observer left from its previous item.
        @Suppress("UNCHECKED_CAST")
        (button.getTag(R.id.tag) as? Observer<String>)?.let { selectedEvent.removeObserver(it) }
        val observer = object : Observer<String> {
            override fun onChanged(tagId: String) {
                button.isSelected = (tagId == item.id)
            }
        }
        button.setTag(R.id.tag, observer)
        selectedEvent.observe(context, observer)
    }
}
