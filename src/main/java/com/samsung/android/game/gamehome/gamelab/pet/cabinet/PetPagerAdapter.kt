/*
 * Builds one pet-room page for a ViewPager for each entry in the model's item groups, inflating
 * view_pet_room and filling it from the shared PetModel and the rules' maximum pet level. Each
 * page shows progress from the group's previous-level score to its next-level score, a score text,
 * the pet with a level-sized shadow and a level- or category-tinted toolbar, and either the next
 * item to unlock or a level icon. Once the pet reaches the maximum level, pages differ by
 * category, because the pet wears only the selected items of that group's category. The info
 * button opens InfoDialogFragment through the host's fragment manager, so the context must be an
 * AppCompatActivity.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.ItemCategory
import com.samsung.android.game.gamehome.gamelab.data.PetModel
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import org.koin.java.KoinJavaComponent
import java.util.ArrayList
import java.util.Locale

/**
 * Adapter for pets pager.
 */
class PetPagerAdapter(
    private val context: Context,
    private var model: PetModel,
    private val gameLabRules: GameLabRules,
) : PagerAdapter() {

    /**
     * One page per item group, even while the pet is below the maximum level and every page looks
     * alike apart from its score numbers.
     */
    override fun getCount(): Int =
        model.itemsGroups.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the view is added to the container below, and the returned
        // view is the key that isViewFromObject compares.
        val view = layoutInflater.inflate(R.layout.view_pet_room, container, false)
        init(view, position)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view that instantiateItem returned for this position.
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj

    private fun init(view: View, position: Int) {
        // The tag lets callers find a page by its position with findViewWithTag.
        view.tag = "view$position"
        val progressBar = view.findViewById<SeekBar>(R.id.pet_progress)
        val imageView = view.findViewById<ImageView>(R.id.next_item)
        val petView = view.findViewById<PetInventoryView>(R.id.pet_view)
        // The repository is resolved from Koin for each page, and its value is read at once to get
        // the pet's color scheme.
        val gameLabRepository = KoinJavaComponent.inject<GameLabRepository>(GameLabRepository::class.java)
        petView.colorScheme = gameLabRepository.value.getPetColorSchemeId()

        // Percent of the current level band, with integer division. For example, prev 100, next
        // 300 and score 250 give 150 * 100 / 200 = 75. A score at or above the next-level score is
        // capped at 100.
        progressBar.progress = if (model.score < model.itemsGroups[position].nextLevelScore) {
            (model.score - model.itemsGroups[position].prevLevelScore) * 100 / (model.itemsGroups[position].nextLevelScore - model.itemsGroups[position].prevLevelScore)
        } else {
            100
        }

        // The progress bar is display-only, so touches are swallowed.
        progressBar.setOnTouchListener { _, _ -> true }
        val scoreTextView = view.findViewById<TextView>(R.id.score_text)

        petView.setLevel(model.level)
        // The default locale controls how the digits are formatted, for example "250/300".
        val scoreText = String.format(
            Locale.getDefault(),
            "%d/%d",
            model.score,
            model.itemsGroups[position].nextLevelScore,
        )
        scoreTextView.text = scoreText

        // At or above the maximum level, the hint image shows the first locked item of the group,
        // at index openItems. With 3 of 5 items open, it shows items[3]. When every item is open,
        // both the hint and the score text are hidden.
        if (model.level >= gameLabRules.maxPetLevel) {
            if (model.itemsGroups[position].openItems < model.itemsGroups[position].items.size) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(model.itemsGroups[position].items[model.itemsGroups[position].openItems].petItem.resourceId)
            } else {
                imageView.visibility = View.GONE
                scoreTextView.visibility = View.GONE
            }
            // Only selected items whose category matches this page's group are drawn on the pet.
            petView.show(model.selected.filter { petItem -> petItem.category == model.itemsGroups[position].category })
        } else {
            // Below the maximum level the pet wears no items, and the hint image shows the icon
            // for the current level.
            petView.show(ArrayList())
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(getLevelIcon(model.level))
        }
        petView.setOnClickListener {
            petView.showClickAnimation()
        }
        updateToolbarColors(model, view, position)

        val shadowView = view.findViewById<ImageView>(R.id.shadow)
        updatePetShadow(shadowView, model.level)

        val infoButton = view.findViewById<View>(R.id.info)
        initInfoButton(infoButton)
    }

    private fun initInfoButton(infoButton: View) {
        infoButton.setOnClickListener {
            showScoreInfo()
        }
    }

    /**
     * The cast throws if the adapter's context is not an AppCompatActivity.
     */
    private fun showScoreInfo() {
        val infoDialogFragment = InfoDialogFragment()
        (context as AppCompatActivity).supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The dialog is added into cabinet_main and pushed on the back stack, so Back removes
            // it.
            add(R.id.cabinet_main, infoDialogFragment).addToBackStack(
                InfoDialogFragment::class.java.simpleName,
            ).commit()
        }
    }

    private fun updateToolbarColors(model: PetModel, view: View, position: Int) {
        val progressBar = view.findViewById<SeekBar>(R.id.pet_progress)
        val icon = view.findViewById<ImageView>(R.id.next_level_icon)
        val res = view.context

        // Levels 1 to 4 have fixed colors. Any other level, including 0 or 6, uses a palette
        // chosen by the group's category. The first color tints the next-level icon and the second
        // tints the progress bar.
        val (progressIconColor, progressColor) = when (model.level) {
            1 -> Pair(res.getColor(R.color.pet_progress_circle_level_1), res.getColor(R.color.pet_progress_level_1))
            2 -> Pair(res.getColor(R.color.pet_progress_circle_level_2), res.getColor(R.color.pet_progress_level_2))
            3 -> Pair(res.getColor(R.color.pet_progress_circle_level_3), res.getColor(R.color.pet_progress_level_3))
            4 -> Pair(res.getColor(R.color.pet_progress_circle_level_4), res.getColor(R.color.pet_progress_level_4))
            else -> when (model.itemsGroups[position].category) {
                ItemCategory.ACTION -> {
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_action), res.getColor(R.color.pet_progress_level_5_action))
                }

                ItemCategory.CARD -> {
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_cards), res.getColor(R.color.pet_progress_level_5_cards))
                }

                ItemCategory.SPECIAL -> {
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_special), res.getColor(R.color.pet_progress_level_5_special))
                }

                ItemCategory.CASUAL -> {
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_casual), res.getColor(R.color.pet_progress_level_5_casual))
                }

                ItemCategory.RPG -> {
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_rpg), res.getColor(R.color.pet_progress_level_5_rpg))
                }

                else -> {
                    // Categories without their own palette share the "other" colors.
                    Pair(res.getColor(R.color.pet_progress_circle_level_5_other), res.getColor(R.color.pet_progress_level_5_other))
                }
            }
        }

        icon.setColorFilter(progressIconColor)
        progressBar.progressTintList = ColorStateList.valueOf(progressColor)
    }

    private fun updatePetShadow(shadowView: ImageView, level: Int) {
        val res = context.resources
        val shadowWidthToHeightRatio = 0.5f

        // Levels 1 to 4 have their own sizes, and every other level uses the level 5 size.
        val (shadowWidth, shadowHeight) = when (level) {
            1 -> Pair(res.getDimension(R.dimen.pet_shadow_width_lv1), res.getDimension(R.dimen.pet_shadow_height_lv1))
            2 -> Pair(res.getDimension(R.dimen.pet_shadow_width_lv2), res.getDimension(R.dimen.pet_shadow_height_lv2))
            3 -> Pair(res.getDimension(R.dimen.pet_shadow_width_lv3), res.getDimension(R.dimen.pet_shadow_height_lv3))
            4 -> Pair(res.getDimension(R.dimen.pet_shadow_width_lv4), res.getDimension(R.dimen.pet_shadow_height_lv4))
            else -> Pair(res.getDimension(R.dimen.pet_shadow_width_lv5), res.getDimension(R.dimen.pet_shadow_height_lv5))
        }

        // Offsets the shadow by half its height minus the 32dp margin. If the height is 40px and
        // the margin resolves to 64px, the shadow moves 44px up.
        shadowView.translationY = shadowWidthToHeightRatio * shadowHeight - res.getDimension(R.dimen.margin_32dp)
        // The layout params are changed before the page is added to the container, so the first
        // layout uses these sizes.
        shadowView.layoutParams.width = shadowWidth.toInt()
        shadowView.layoutParams.height = shadowHeight.toInt()
    }

    /**
     * This is called only below the maximum level. Levels other than 1 to 3 fall back to the level
     * 4 icon.
     */
    private fun getLevelIcon(level: Int): Int {
        return when (level) {
            1 -> R.drawable.ic_gl_level_1
            2 -> R.drawable.ic_gl_level_2
            3 -> R.drawable.ic_gl_level_3
            else -> R.drawable.ic_gl_level_4
        }
    }
}
