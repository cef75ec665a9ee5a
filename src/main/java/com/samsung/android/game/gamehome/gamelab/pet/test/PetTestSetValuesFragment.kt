/*
 * Provides a test screen that lists actions in a RecyclerView. Each row has a button labelled with
 * the action name and an editable field prefilled with the action's current value. Each action is
 * a TestPetInferface: getCurrentValue fills the field when the row is bound, and onClick receives
 * the field's text when the button is pressed. init builds the list and hands it to
 * RecyclerViewBuilder with a single binder.
 */
package com.samsung.android.game.gamehome.gamelab.pet.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.settings.PreferenceProvider

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

import org.koin.android.ext.android.inject

class PetTestSetValuesFragment : Fragment() {
    /**
     * Assigned in onCreateView before init runs; the score row reads it later, at bind and click
     * time.
     */
    private lateinit var preferenceProvider: PreferenceProvider

    private val gameLabRepository by inject<GameLabRepository>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The double-bang throws if the fragment has no context when its view is created.
        preferenceProvider = PreferenceProvider(context!!.applicationContext)
        val view = inflater.inflate(
            R.layout.pet_test_set_value_fragment,
            container,
            false
        ) as ViewGroup
        init(view)
        return view
    }

    class Model(
        val name: String,
        val key: String,
        val testPetInferface: TestPetInferface
    )

    class PetTestViewBinder(private val gameLabRepository: GameLabRepository) :
        ItemViewBinder<Model>(R.layout.pet_test_list_item) {

        override fun bind(viewHolder: ViewHolder, data: Model) {
            val button = viewHolder[R.id.btn] as AppCompatButton
            button.visibility = View.VISIBLE
            button.text = data.name
            val text = viewHolder[R.id.edit_text] as AppCompatEditText
            text.visibility = View.VISIBLE
            // The field is refilled from getCurrentValue on every bind, so unsaved edits are lost
            // when a row is rebound.
            text.setText(data.testPetInferface.getCurrentValue())
            button.setOnClickListener {
                // The text is read when the button is pressed, so the latest edit is passed rather
                // than the value shown at bind time.
                data.testPetInferface.onClick(text.text.toString())
            }
        }
    }

    interface TestPetInferface {
        fun getCurrentValue(): String
        fun onClick(data: String)
    }


    private fun init(view: ViewGroup) {
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.pet_test_recycler)
        val petTestViewBinder =
            PetTestViewBinder(gameLabRepository)
        val viewList = ArrayList<Model>()
        viewList.add(Model("KILL GAMELAUNCHER", "", object : TestPetInferface{
            override fun getCurrentValue(): String = "kill process!"
            override fun onClick(data: String) {
                // Ends the app's own process at once, and the field's content is ignored.
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }))

        viewList.add(Model("Set Score", "gamelab.pet.score", object : TestPetInferface {
            override fun getCurrentValue(): String {
                // Reads the same preference key that onClick writes, so a rebound row shows the
                // last stored score.
                return preferenceProvider.getInt("gamelab.pet.score").toString()
            }

            override fun onClick(data: String) {
                // Empty, non-numeric or out-of-range input stores nothing.
                val score = data.toIntOrNull() ?: return
                preferenceProvider.putInt("gamelab.pet.score", score)
            }
        }))

        // With only one binder registered, every Model in the list is rendered with
        // pet_test_list_item.
        RecyclerViewBuilder(recyclerView).addViewBinder(petTestViewBinder).build(viewList)
    }


}
