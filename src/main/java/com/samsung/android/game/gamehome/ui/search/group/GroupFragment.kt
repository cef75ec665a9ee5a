package com.samsung.android.game.gamehome.ui.search.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The games of one search group, shown by GroupActivity over the activity's GroupViewModel: the
 * group's title on the toolbar, a row a game (a tap opens its detail through the view model's
 * navigator) and a loading row at the end while the group holds more games than are loaded
 * (binding it asks for the next page).
 */
class GroupFragment : Fragment() {

    private val viewModel: GroupViewModel by sharedViewModel()

    private lateinit var adapter: ViewAdapter

    /** The loading row's item: MoreViewBinder binds plain objects. */
    private val moreItem = Any()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.toolbar_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val progress = view.findViewById<View>(R.id.progress)

        adapter = RecyclerViewBuilder(view.findViewById<RecyclerView>(R.id.recycler_view))
            .setVerticalLinearLayout(false)
            .addViewBinder(GroupViewBinder().apply { onClick = { viewModel.startDetail(it) } })
            .addViewBinder(MoreViewBinder().apply { onBind = { viewModel.requestMoreItems() } })
            .build()

        viewModel.observeGroupGameList(viewLifecycleOwner) { resource ->
            if (resource.isLoading()) {
                return@observeGroupGameList
            }
            progress.visibility = View.GONE
            val group = resource.data ?: return@observeGroupGameList
            toolbar.title = group.title
            adapter.setDataList(if (group.gameList.size < group.totalNum) group.gameList + moreItem else group.gameList)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = GroupFragment()
    }
}
