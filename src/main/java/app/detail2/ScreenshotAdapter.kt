/*
 * Lists string image sources, loading each into its row's ImageView with Glide. Item identity and
 * change checks come from the DiffUtil callback passed to the constructor.
 */
package app.detail2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.databinding.ScreenShotItemBinding
import com.bumptech.glide.Glide

class ScreenshotAdapter(diff: DiffUtil.ItemCallback<String>)
    : ListAdapter<String, RecyclerView.ViewHolder>(diff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as String
        val imageView = (holder as ItemViewHolder).binding.imageView
        // The same source is also loaded as the thumbnail request for the main load.
        Glide.with(imageView.context).load(item)
            .thumbnail(Glide.with(imageView.context).load(item)).into(imageView)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
        = ItemViewHolder(ScreenShotItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

}
