/*
 * Builds a test start screen where a tester picks a color style and a set of pet items, then opens
 * further test screens with those choices. onCreateView inflates the layout and wires the color
 * spinner, the two navigation buttons and the item picker. The spinner writes selectedStyleIndex
 * and the item dialog edits selectedItems in place. Both values are read only when the animations
 * button is pressed, which passes the index and a list copy of the set to
 * PetTestShowEmotionFragment. Each new screen is added over this one in fragment_container and put
 * on the back stack.
 */
package com.samsung.android.game.gamehome.gamelab.pet.test

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.PetItems

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class PetTestStartFragment : Fragment() {

    /**
     * Spinner position of the chosen color style; it stays 0, the first entry, until the spinner
     * reports a selection.
     */
    private var selectedStyleIndex: Int = 0
    /**
     * Items ticked in ItemsDialog. The same set instance is handed to every dialog opened here, so
     * ticks persist between openings for the life of this fragment.
     */
    private val selectedItems by lazy { mutableSetOf<PetItems>() }

    override fun onCreateView(
         inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewGroup = inflater.inflate(R.layout.pet_test_start_fragment, container, false)
                as ViewGroup

        initColorSpinner(viewGroup)
        initButtons(viewGroup)
        initItems(viewGroup)

        return viewGroup
    }

    private fun initItems(viewGroup: ViewGroup) {
        viewGroup.findViewById<View>(R.id.select_pet_items_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A new dialog is built on each click but gets the fragment's set, so its
                    // checkboxes start from earlier choices and write back into it.
                    ItemsDialog(viewGroup.context, selectedItems).apply {
                        window?.setGravity(Gravity.CENTER)
                        setTitle("select items for showing")
                    }.show()
                }
            })
    }

    private fun initButtons(viewGroup: ViewGroup) {
        viewGroup.findViewById<Button>(R.id.show_set_value).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                addFragment(PetTestSetValuesFragment(), "setvalues")
            }
        })

        viewGroup.findViewById<Button>(R.id.show_all_animations).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // toList takes a snapshot of the set at this moment, so ticks made later don't
                // reach an already opened screen.
                addFragment(
                    PetTestShowEmotionFragment(selectedStyleIndex, selectedItems.toList()),
                    "showresources",
                )
            }
        })
    }

    private fun addFragment(fragment: Fragment, name: String) {
        // Adds rather than replaces, so this fragment stays beneath the new one; the back-stack
        // entry lets Back remove the added fragment and show this screen again.
        parentFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
            ?.addToBackStack(name)
            ?.add(R.id.fragment_container, fragment)
            ?.commit()
    }

    /**
     * Lists every PetItems value as a checkbox and mirrors each check state into itemSelected,
     * which is the fragment's own set rather than a copy.
     */
    private class ItemsDialog(context: Context, val itemSelected: MutableSet<PetItems>) :
        Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.pet_test_recycler)

            val recycler = findViewById<RecyclerView>(R.id.test_pet_items_recycler)

            val viewBinder =
                object : ItemViewBinder<PetItems>(R.layout.pet_test_items_recycler_item) {
                    override fun bind(viewHolder: ViewHolder, data: PetItems) {
                        viewHolder.get<AppCompatCheckBox>(R.id.test_pet_item_checkbox)
                            .apply {
                                text = data.name
                                // The old listener is detached before isChecked is set, because a
                                // reused checkbox still carries the listener of the item it showed
                                // before and would otherwise add or remove that item.
                                setOnCheckedChangeListener(null)
                                isChecked = itemSelected.contains(data)

                                this.setOnCheckedChangeListener(object :
                                    CompoundButton.OnCheckedChangeListener {
                                    override fun onCheckedChanged(
                                        buttonView: CompoundButton?,
                                        isChecked: Boolean
                                    ) {
                                        // Set semantics make repeats harmless: adding an item
                                        // already present, or removing one that is absent, changes
                                        // nothing.
                                        if (isChecked) {
                                            itemSelected += data
                                        } else {
                                            itemSelected -= data
                                        }
                                    }
                                })
                            }

                    }

                }


            // All enum values are shown, in declaration order, whether or not they are selected.
            RecyclerViewBuilder(recycler)
                .addViewBinder(viewBinder)
                .build(PetItems.values().toMutableList())
        }

    }

    private fun initColorSpinner(v: ViewGroup) {
        val spinner = v.findViewById<AppCompatSpinner>(R.id.select_pet_color_spinner)
        val dataList = mutableListOf<String>()
            // List order defines the style index: Lemon is 0, Blue is 1, and so on through Yellow
            // at 7.
            dataList += "Lemon"
            dataList += "Blue"
            dataList += "Purple"
            dataList += "Red"
            dataList += "Marin"
            dataList += "Green"
            dataList += "White"
            dataList += "Yellow"
        val adapter = ArrayAdapter<String>(
            v.context,
            android.R.layout.simple_spinner_item,
            dataList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.setSelection(0)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                (view as? TextView)?.setTextColor(Color.RED)
                // Only the position is kept, so choosing Purple stores 2, which is the value the
                // animations screen later receives.
                selectedStyleIndex = position
            }

            // Nothing to do here; selectedStyleIndex keeps its last value.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }
}
