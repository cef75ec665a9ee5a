/*
 * Shows the pet cabinet: a pager of item categories and a grid of the current category's items.
 * When the pet model arrives, it sets the pager adapter, stores the model in pModel and jumps to
 * the saved category. Each page change rebuilds the grid, updates the category label and saves the
 * category. Tapping an item toggles it in the model's selected list, saves the whole list and
 * redraws the pet on the current page. Each helper that reads pModel does nothing until the model
 * has arrived.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.ItemInfo
import com.samsung.android.game.gamehome.gamelab.data.PetModel
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils
import com.samsung.android.game.gamehome.gamelab.utility.findView
import com.samsung.android.game.gamehome.gamelab.utility.lazyViewModel
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.RecyclerViewBuilder

import org.koin.android.ext.android.inject

class PetCabinetActivity : AppCompatActivity(), OnItemListener {

    private val gameLabRules by inject<GameLabRules>()
    private val petViewModel by lazyViewModel(this, PetActivityViewModel::class.java)
    private val pager by findView<ViewPager>(R.id.pager)
    private val recyclerView by findView<RecyclerView>(R.id.rv)
    private val categoryTextView by findView<TextView>(R.id.items_category)
    /**
     * Stays null until getPetModelLiveData first emits; each later emission replaces it.
     */
    private var pModel: PetModel? = null

    companion object {
        const val SHOW_INFO_ID = "showInfo"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is chosen once, at creation, from the multi-window state.
        setContentView(
            if (isInMultiWindowMode) {
                R.layout.activity_pet_multiwindow
            } else {
                R.layout.activity_pet
            }
        )
        initToolbar()
        updateStatusBarMargin(findViewById(R.id.pet_cabinet_container))

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                initInventory(position)
                updateCategoryTextView(position)
                pModel?.apply {
                    // Keeps the in-memory model in step with the saved category; the LiveData
                    // returned by the save is not observed.
                    selectedCategory = itemsGroups[position].category
                    petViewModel.saveSelectedCategory(itemsGroups[position].category)
                }
            }
        })

        petViewModel.getPetModelLiveData().observe(this, Observer<PetModel> { petModel ->
            val adapter = PetPagerAdapter(this@PetCabinetActivity, petModel, gameLabRules)
            pager.adapter = adapter
            pModel = petModel

            // The saved index serves as both the pager position and the itemsGroups index, so it
            // must lie within itemsGroups.
            petModel.selectedCategoryIndex.apply {
                pager.currentItem = this
                initInventory(this)
                updateCategoryTextView(this)
            }
        })

        ViewUtils.hideRoundedCorners(window)

        checkShowInfoPage()
    }

    private fun checkShowInfoPage() {
        // The info panel opens only when the launching intent carries SHOW_INFO_ID set to true.
        if (intent.getBooleanExtra(SHOW_INFO_ID, false)) {
            val fragment = InfoDialogFragment()
            supportFragmentManager.beginTransaction()
                .apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // The panel is added into cabinet_main as a plain fragment, and the back-stack
                    // name below is the one InfoDialogFragment.close pops.
                    add(R.id.cabinet_main, fragment)
                }
                .addToBackStack(InfoDialogFragment::class.java.simpleName)
                .commit()
        }

    }

    /**
     * Unlike the helper in InfoDialogFragment, this one sets the margin on the given view itself.
     */
    private fun updateStatusBarMargin(v: View) {
        val height = ResourceUtil.getStatusBarHeight(v)
        (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            title = getString(R.string.pets_home)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts like back, so an info panel on the back stack is popped first.
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        petViewModel.onPaused()
    }

    override fun onResume() {
        super.onResume()
        petViewModel.onResumed()
    }

    private fun initInventory(groupIndex: Int) {
        pModel?.apply {
            // Landscape gives 2 columns in full screen and 4 in multi-window; portrait always
            // gives 4.
            val col = when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    if (isInMultiWindowMode) 4 else 2
                }
                else -> {
                    4
                }
            }
            // Each call builds a new binder and decoration on the same RecyclerView; the binder
            // gets the model's shared selected list.
            RecyclerViewBuilder(recyclerView).addViewBinder(
                PetItemsViewBinder(
                    this@PetCabinetActivity,
                    selected
                )
            )
                .setVerticalGridLayout(col, false)
                .addItemDecoration(ListItemDecoration(this@PetCabinetActivity))
                .build(itemsGroups[groupIndex].items)
        }
    }

    override fun onWearItem(item: ItemInfo) {
        pModel?.apply {
            // Toggles the item: with selected holding [A], tapping A empties it and tapping B
            // makes it [A, B].
            if (selected.contains(item.petItem)) {
                selected.remove(item.petItem)
            } else {
                selected.add(item.petItem)
            }
            // The whole list is saved each time, not just the changed item.
            petViewModel.saveSelectedItems(selected)
            updateItemsOnPet()
        }
    }

    private fun updateItemsOnPet() {
        pModel?.apply {
            val position = pager.currentItem
            // The page view is found by the tag "view" plus its position, e.g. "view2" for page 2,
            // so the pager adapter must tag its pages this way.
            val fragment = pager.findViewWithTag<View>("view$position")
            fragment.findViewById<PetInventoryView>(R.id.pet_view).show(
                selected.filter {
                    it.category == itemsGroups[position].category
                }
            )
        }
    }

    private fun updateCategoryTextView(groupIndex: Int) {
        pModel?.apply {
            // The label changes only when the group has items and the pet is at the max level; in
            // any other case it keeps its previous text.
            if (itemsGroups[groupIndex].items.isEmpty()
                .not() && level == gameLabRules.maxPetLevel
            ) {
                categoryTextView.text = itemsGroups[groupIndex].category.name
            }
        }
    }
}
