/*
 * onViewCreated builds the toolbar, list and empty view, then follows a single LiveData of scores
 * from the view model, tied to the view's lifecycle. The progress stays visible until an update
 * with a result arrives. After that, exactly one of the list and the empty view is visible. Before
 * each new list, the row binder is given the list's last index. Its two callbacks start the game
 * or detail activity using the score's own fields.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's instant-game records, shown by InstantPlaysRecordsActivity over InstantPlaysRecordsViewModel: a row a
 * game's score (InstantPlaysRecordsItemViewBinder). A tap plays the game, its detail button opens the game's detail;
 * with no records (signed out, or none yet) the empty text shows.
 */
class InstantPlaysRecordsFragment : Fragment() {

    /**
     * This view model is scoped to this fragment alone, not shared with the activity.
     */
    private val viewModel: InstantPlaysRecordsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sesl_basic_list_with_no_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.gamer_profile_instant_play_records)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val progress = view.findViewById<View>(R.id.progress)
        val noItem = view.findViewById<View>(R.id.no_item)
        view.findViewById<TextView>(R.id.empty_item_text)
            .setText(R.string.gamer_profile_instant_play_records_no_data_description)

        val itemViewBinder = InstantPlaysRecordsItemViewBinder().apply {
            // The tapped row's view is passed to the game starter, together with the
            // GL_RECORDS_LIST source.
            onClickGame = { score, anchorView ->
                InstantPlaysGameActivity.startActivity(requireContext(), score.link, InstantPlaysSource.GL_RECORDS_LIST, anchorView)
            }
            onClickDetail = { score ->
                InstantPlaysDetailActivity.startActivity(requireContext(), score.contentId, score.gameName, score.link, score.iconUrl)
            }
        }
        val adapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(itemViewBinder)
            .build()

        // Updates where hasResult is false are skipped, which leaves the progress visible.
        viewModel.getScoreList().observe(viewLifecycleOwner) { resource ->
            if (!resource.hasResult()) {
                return@observe
            }
            progress.visibility = View.GONE
            val scores = resource.data
            // A null or empty list shows the empty text whatever the update's status, for example
            // with three records the list shows, with none the text does.
            if (scores.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
                noItem.visibility = View.VISIBLE
            } else {
                noItem.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The index is set before the data so that rows see it as they bind. For three
                // scores it is 2.
                itemViewBinder.lastItemIndex = scores.lastIndex
                adapter.setDataList(scores)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = InstantPlaysRecordsFragment()
    }
}
