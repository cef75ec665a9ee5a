/*
 * Lists GameItems in a ListAdapter whose DiffUtil callback matches rows by package name. Each row
 * shows the game's name and, only in the ETC list, its genre. A tap passes the package name to
 * CategoryActions. Items are typed Any but cast to GameItem, so any other item type throws
 * ClassCastException.
 */
package category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.installedcategory.CategoryActions
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem

/**
 * The installed games of a genre, one row each (name; the genre too in the mixed "ETC" list). A tap
 * launches the game.
 */
class InstalledCategoryAdapter(
    private val isEtc: Boolean,
    private val actions: CategoryActions,
) : ListAdapter<Any, InstalledCategoryAdapter.GameViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity is the package name, so an item whose other fields change is treated as the same
     * row and only rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as GameItem).packageName == (newItem as GameItem).packageName

    /**
     * Contents are compared with the items' own equals.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.game_name)
        val genre: TextView = view.findViewById(R.id.game_genre)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.installed_category_item, parent, false))

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = getItem(position) as GameItem
        // Falls back to the package name only when gameName is null. An empty name stays empty.
        holder.name.text = game.gameName ?: game.packageName
        holder.genre.text = game.genre
        // The genre text is always set but shown only in the ETC list, which mixes genres.
        holder.genre.visibility = if (isEtc) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { actions.onGameClicked(game.packageName) }
    }
}
