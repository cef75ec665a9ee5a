/*
 * Shows an alert dialog for adding a friend player or editing one: a name field checked by
 * GotchaInputEditTextHelper above a ViewPager of avatar models. getEditDialog packs a player into
 * the arguments, and a non-null name there turns on edit mode, which switches title and button
 * text, prefills the name and puts the player's own avatar first. A valid positive click turns the
 * current page's avatar and color plus the typed name into a GotchaPlayer, hands it to
 * GotchaSavePlayerTask and closes the dialog.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.selector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayer
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaSavePlayerTask
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaInputEditTextHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager.AvatarModel
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.pager.GotchaAvatarPagerAdapter
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import kotlin.random.Random

class FriendDialogFragment : AppCompatDialogFragment() {

    private lateinit var rootView: View
    private lateinit var viewPager: ViewPager
    private lateinit var adapter: GotchaAvatarPagerAdapter
    private val inputEditTextHelper = GotchaInputEditTextHelper()
    private lateinit var editText: TextInputEditText
    private lateinit var inputLayout: TextInputLayout
    private var titleStringId = R.string.add_friend
    private var positiveButtonTitle = R.string.add

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run first, because the title, button text, avatar list and name prefill built below
        // all read isEditMode.
        checkEditMode()
        rootView =
                LayoutInflater.from(requireContext()).inflate(R.layout.gotcha_player_selector_add_dialogfragment_layout, null)

        val dialog = AlertDialog.Builder(requireContext())
                .setTitle(titleStringId)
                .setView(rootView)
                .setPositiveButton(positiveButtonTitle) { _, _ -> }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()

        // AlertDialog dismisses after its own button listeners, so the positive button's listener
        // is replaced once shown, letting invalid input keep the dialog open.
        dialog.setOnShowListener {
            //doesnt close dialog when click button
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setOnClickListener {
                onPositiveClick()
            }
        }
        adapter = initViewPager()

        initInput(rootView)
        return dialog
    }

    private fun checkEditMode() {
        if (arguments?.getString(KEY_NAME) != null) {
            isEditMode = true
            positiveButtonTitle = R.string.save
            titleStringId = R.string.edit_friend
        }
    }

    private var isEditMode = false


    private fun onPositiveClick() {
        // Returns with the dialog still open while the helper reports an input error.
        if (inputEditTextHelper.isInputError(editText, inputLayout)) {
            return
        }
        val player = adapter.getItemModel(viewPager.currentItem).run {
            //necessary variable for create new player or edit exist player
            val id = arguments?.getLong(KEY_ID)
            val contactId = arguments?.getLong(KEY_CONTACT_ID)
            val name = editText.text.toString()
            // getLong gives 0 for a missing key, so id and contactId are null only without
            // arguments; an edit-mode dialog from getEditDialog keeps the stored ids, anything
            // else becomes a new player.
            if (!isEditMode || id == null || contactId == null) {
                return@run GotchaPlayer.createNewPlayer(
                        editText.text.toString(),
                        avatarIndex,
                        color
                )
            }
            GotchaPlayer(id, name, avatarIndex, color, contactId)
        }
        GotchaSavePlayerTask(listOf(player)).asLiveData().observeOnce {
        }
        // Called right after starting the save, without waiting for its result.
        dismiss()

    }

    private fun initInput(rootView: View) {
        inputLayout = rootView.findViewById(R.id.text_input)
        editText = rootView.findViewById(R.id.edittext)
        // In edit mode the field starts with the stored name and takes focus.
        if (isEditMode) {
            editText.setText(arguments?.getString(KEY_NAME))
            editText.requestFocus()
        }
        inputEditTextHelper.setHint(getString(R.string.input_name))
                .setMaxCharacter(MAX_CHARACTER)
                .setMinCharacter(MIN_CHARACTER)
                .setMessageLessSymbols(getString(R.string.enter_less_symbols))
                .setMessageMoreThan(
                        resources.getQuantityString(
                                R.plurals.common_cant_enter_more_than_pd_characters,
                                MAX_CHARACTER,
                                MAX_CHARACTER
                        )
                )
                .setTextChangeListener(editText, inputLayout, {
                    GLog.d("error $it")
                }) {
                    GLog.e()
                }
    }

    private fun createModel(): List<AvatarModel> {
        val list = mutableListOf<AvatarModel>()
        val context = requireContext()
        val colors = GotchaHelper.getColors(context)
        // Each avatar index appears once in random order, stored as a string, each with an
        // independently drawn color, so two avatars can share one; with 3 ids the models might be
        // "2", "0", "1".
        val shuffledIndexes = (0 until GotchaHelper.getAvatarIds().size).toMutableList().shuffled()
        for (index in shuffledIndexes.indices) {
            list.add(AvatarModel(shuffledIndexes[index].toString(), colors[Random.nextInt(colors.size)]))
        }
        if (isEditMode) {
            // The player's current avatar uri and color go to position 0, which the pager shows
            // first, so an edit opens on the current avatar; with 3 ids the list then holds 4
            // models.
            arguments?.getString(KEY_URI)?.let { uriStr ->
                arguments?.getInt(KEY_COLOR)?.let { color ->
                    list.add(0, AvatarModel(uriStr, color))
                }
            }
        }
        return list

    }

    private fun initViewPager(): GotchaAvatarPagerAdapter {
        viewPager = rootView.findViewById(R.id.viewpager)
        val list = createModel()
        val viewPagerAdapter = GotchaAvatarPagerAdapter(list)
        viewPager.adapter = viewPagerAdapter
        return viewPagerAdapter
    }

    companion object {
        private const val MAX_CHARACTER = 40
        private const val MIN_CHARACTER = 2

        private const val KEY_NAME = "k.name"
        private const val KEY_URI = "k.uri"
        private const val KEY_ID = "k.id"
        private const val KEY_COLOR = "k.color"
        private const val KEY_CONTACT_ID = "k.contactId"

        /**
         * The name key decides edit mode, so a player whose name is null opens as an add dialog.
         */
        fun getEditDialog(player: GotchaPlayer): FriendDialogFragment {
            return FriendDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_NAME, player.name)
                    putString(KEY_URI, player.uriAvatarStr)
                    putLong(KEY_ID, player.id)
                    putInt(KEY_COLOR, player.backgroundColor)
                    putLong(KEY_CONTACT_ID, player.contactId)
                }
            }
        }
    }
}
