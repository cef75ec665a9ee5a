package com.samsung.android.game.gamehome.ui.gamerprofile.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.history.category.CategoryViewBinder
import com.samsung.android.game.gamehome.util.GameGenreUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The games of one genre (or, for "ETC", of the genres outside the favourites), shown by
 * CategoryActivity over the activity's CategoryViewModel: the genre's name on the toolbar and a row
 * a game. A tap launches an installed game and opens the detail of an uninstalled one, through the
 * view model's navigator; a failed or empty list ends the screen (finishOnNoData).
 */
class CategoryFragment : Fragment() {

    private val viewModel: CategoryViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.toolbar_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = GameGenreUtil.getGenreName(context, viewModel.genre)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val progress = view.findViewById<View>(R.id.progress)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        val viewBinder = CategoryViewBinder(requireContext(), viewModel.isEtc).apply {
            onClick = { item, uninstall ->
                if (uninstall) viewModel.startDetail(item) else viewModel.startGame(item, recyclerView)
            }
        }
        val adapter = RecyclerViewBuilder(recyclerView)
            .setVerticalLinearLayout(false)
            .addViewBinder(viewBinder)
            .build()

        viewModel.observeGameList(viewLifecycleOwner) { resource ->
            if (resource.isLoading()) {
                return@observeGameList
            }
            progress.visibility = View.GONE
            val games = resource.data
            if (games.isNullOrEmpty()) {
                viewModel.finishOnNoData()
            } else {
                viewBinder.lastIndex = games.size - 1
                adapter.setDataList(games)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CategoryFragment()
    }
}
