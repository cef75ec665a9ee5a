/*
 * Renders the gamer-profile instant plays records card in one of three states: signed in with
 * scores, signed in without data, or signed out. bind checks the account state through
 * SamsungAccountUtil and then data.hasData(), and hands off to one of three private setters. Each
 * setter shows sign_in_container or sign_out_container and hides the other. The owner sets the
 * click callbacks as fields. The sub-header and sign-in listeners read their fields when clicked,
 * while the score callback is copied into the nested item binder at bind time.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse
import com.samsung.android.game.gamehome.ui.gamerprofile.model.InstantPlaysRecordsData
import com.samsung.android.game.gamehome.ui.gamerprofile.model.InstantPlaysRecordsDescription
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysMainActivity

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

/**
 * Binds one InstantPlaysRecordsData item; the layout holds both containers, so each state must set
 * both visibilities itself.
 */
class InstantPlaysRecordsViewBinder : ItemViewBinder<InstantPlaysRecordsData>(R.layout.view_gamerprofile_instantplaysrecords) {
    private var onSubHeaderClicked: (() -> Unit)? = null
    private var onSignInButtonClicked: (() -> Unit)? = null
    /**
     * Passed to the score row binder only when the signed-in list is built, so a change takes
     * effect from the next bind.
     */
    private var onScoreItemClicked: ((UserScoresResponse.Score, view: View) -> Unit)? = null

    fun getOnSubHeaderClicked(): (() -> Unit)? = onSubHeaderClicked

    fun setOnSubHeaderClicked(subHeaderClicked: (() -> Unit)?) {
        onSubHeaderClicked = subHeaderClicked
    }

    fun getOnSignInButtonClicked(): (() -> Unit)? = onSignInButtonClicked

    fun setOnSignInButtonClicked(signInButtonClicked: (() -> Unit)?) {
        onSignInButtonClicked = signInButtonClicked
    }

    fun getOnScoreItemClicked(): ((UserScoresResponse.Score, view: View) -> Unit)? = onScoreItemClicked

    fun setOnScoreItemClicked(itemClicked: ((UserScoresResponse.Score, view: View) -> Unit)?) {
        onScoreItemClicked = itemClicked
    }

    /**
     * Sign-in is checked against the context on every bind, so the shown state can change with no
     * change in the data; hasData() is consulted only when signed in.
     */
    override fun bind(viewHolder: ViewHolder, data: InstantPlaysRecordsData) {
        viewHolder.context.apply {
            if (SamsungAccountUtil.isSamsungAccountSigned(this)) {
                if (data.hasData()) {
                    setSignInContainer(viewHolder, data)
                } else {
                    setNoDataContainer(viewHolder)
                }
            } else {
                setSignOutContainer(viewHolder, data)
            }
        }
    }

    /**
     * Shows the signed-in container and, only when scoreList is non-null, builds the nested list;
     * a null scoreList skips the build call entirely.
     */
    private fun setSignInContainer(viewHolder: ViewHolder, data: InstantPlaysRecordsData) {
        viewHolder.apply {
            get<View>(R.id.sign_out_container).visibility = View.GONE
            get<View>(R.id.sign_in_container).visibility = View.VISIBLE
            // The listener reads onSubHeaderClicked at click time, so a callback set after bind is
            // still used.
            get<View>(R.id.sub_header).setOnClickListener {
                onSubHeaderClicked?.invoke()
            }
            get<View>(R.id.move).visibility = View.VISIBLE
            get<TextView>(R.id.title).setText(R.string.gamer_profile_instant_play_records)
        }

        data.scoreList?.let { scoreList ->
            // Scores followed by a trailing description row
            mutableListOf<Any>().apply {
                addAll(scoreList)
                add(InstantPlaysRecordsDescription())
            }.also { list ->
                val topItemViewBinder = InstantPlaysRecordsTopItemViewBinder().apply {
                    onClick = onScoreItemClicked
                }
                // Both binders are registered because the list mixes score entries with the
                // description object.
                RecyclerViewBuilder(viewHolder.get(R.id.recycler_view))
                    .addViewBinder(topItemViewBinder)
                    .addViewBinder(InstantPlaysRecordsDescriptionViewBinder())
                    .build(list)
            }
        }
    }

    /**
     * Used when signed in but hasData() is false: the sign-out container is reused with no-data
     * text, the spinner is hidden and the start button opens the instant plays main screen.
     */
    private fun setNoDataContainer(viewHolder: ViewHolder) {
        viewHolder.apply {
            get<View>(R.id.sign_in_container).visibility = View.GONE
            get<View>(R.id.sign_out_container).visibility = View.VISIBLE
            get<TextView>(R.id.sign_out_description).setText(R.string.gamer_profile_instant_play_records_no_data_description)
            hideProgress(get<View>(R.id.progress))
            get<Button>(R.id.start_button).apply {
                setText(R.string.instant_plays)
                setOnClickListener {
                    // Each click starts the activity first and then logs the event.
                    InstantPlaysMainActivity.startActivity(viewHolder.context)
                    BigData.logEvent(LogData.PlayHistory.InstantMain)
                }
            }
        }
    }

    /**
     * Signed-out state: while data.isInProgress the button is blanked, made unclickable and the
     * spinner shown; otherwise it gets the call-to-action text and forwards clicks to
     * onSignInButtonClicked.
     */
    private fun setSignOutContainer(viewHolder: ViewHolder, data: InstantPlaysRecordsData) {
        viewHolder.apply {
            get<View>(R.id.sign_in_container).visibility = View.GONE
            get<View>(R.id.sign_out_container).visibility = View.VISIBLE
            get<TextView>(R.id.sign_out_description).setText(R.string.gamer_profile_instant_play_records_sign_out_description)
            val startButton = get<Button>(R.id.start_button)
            val progress = get<View>(R.id.progress)

            if (data.isInProgress) {
                startButton.setText("")
                startButton.isClickable = false
                showProgress(progress)
            } else {
                startButton.setText(R.string.gamer_profile_check_it_out)
                startButton.setOnClickListener {
                    onSignInButtonClicked?.invoke()
                }
                hideProgress(progress)
            }
        }
    }

    /**
     * Visibility is the only thing changed; no animation runs.
     */
    private fun showProgress(progressView: View) {
        progressView.visibility = View.VISIBLE
    }

    private fun hideProgress(progressView: View) {
        progressView.visibility = View.GONE
    }
}
