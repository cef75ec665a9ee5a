/*
 * Builds the player selector screen: a chip row for players already chosen, a tab bar whose tabs
 * swap the child fragments shown in a nested navigation host, and an add button that leaves the
 * screen. The view model is shared with the tab fragments, so a selection made in any tab shows up
 * here as a chip. The view model also holds the current tab index, so a rebuilt view reselects the
 * same tab. Tab setup runs before player observation in onViewCreated.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.BaseFragment
import com.samsung.android.game.gamehome.log.logger.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Selector 메인 프래그먼트
 * 선택된 멤버를 상단에 보여주고
 * 탭으로 추가 가능한 멤버를 선택할 수 있다.
 */
class GotchaSelectorMainFragment : BaseFragment(R.layout.fragment_gotcha_selector_main) {

    /**
     * Koin's sharedViewModel scopes this to the activity, so the tab fragments get the same
     * instance.
     */
    private val viewModel: GotchaSelectorViewModel by sharedViewModel()

    override val chipIds: List<Int> =
        listOf(R.id.selected_player_chip_group, R.id.selector_nav_host, R.id.selector_tab_layout)

    override val addButtonText: String
        get() = getString(R.string.add_players)

    override val titleRes: Int
        get() = R.id.selector_toolbar

    override val iconRes: Int?
        get() = R.menu.menu_gotcha_selector

    override val showsBackButton: Boolean
        get() = false

    /**
     * 선택된 멤버를 보여주기 위한 chip을 생성한다.
     * @param player 선택된 멤버 정보
     */
    private fun createChipView(player: ContactItem): View {
        val chip = requireView().findViewById<ChipGroup>(R.id.selected_player_chip_group)
        val chipView = LayoutInflater.from(requireContext()).inflate(R.layout.item_selected_player_chip, chip, false)

        // The game card name wins over the contact name; if both are null the chip shows no text.
        val name = player.gameCard?.name ?: player.contact?.name

        val nameTextView = chipView.findViewById<TextView>(R.id.chip_name)
        nameTextView.text = name

        // No view is removed here; the chip goes away only when the observer in observePlayers
        // rebuilds the group from the next emission.
        chipView.findViewById<View>(R.id.chip_remove).setOnClickListener {
            // 선택 해제한다.
            viewModel.setPlayerSelected(player, false)
        }
        return chipView
    }

    /**
     * 필요한 탭을 생성한다.
     * @return 1. 탭의 제목, 2. 탭을 선택했을때 이동해야할 프래그먼트의 resource id
     */
    private fun createTabs(): List<Pair<String, Int>> {
        // Tab positions come from this order (0 recent, 1 contacts, 2 all), and
        // viewModel.selectedTabIndex indexes this list.
        val result = mutableListOf<Pair<String, Int>>()
        result += getString(R.string.selector_tab_recent) to R.id.selector_recent_fragment
        result += getString(R.string.selector_tab_contacts) to R.id.selector_contacts_fragment
        result += getString(R.string.selector_tab_all) to R.id.selector_all_fragment
        return result
    }

    /**
     * Returns true to consume only the selector menu item; any other item returns false so it is
     * passed on.
     */
    override fun createMenuListener(): Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
        if (menuItem.itemId == R.id.action_selector_menu) {
            openPlayerPicker()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceStat: Bundle?) {
        super.onViewCreated(view, savedInstanceStat)
        // The button navigates up only when the view model allows it; its enabled state is set in
        // observePlayers.
        addPlayerButton?.setOnClickListener {
            if (viewModel.canNavigateUp()) {
                requireActivity().onNavigateUp()
            }
        }

        setupTabs(view)
        observePlayers(view)
    }

    /**
     * 현재 탭이랑 바뀌었을때 해당 탭 프래그먼트로 이동하게 한다.
     * @param view 이 프래그먼트의 최상위 view
     */
    private fun setupTabs(view: View) {
        val tabLayout = view.findViewById<TabLayout>(R.id.selector_tab_layout)

        val tabs = createTabs()
        // The first tab added is auto-selected by TabLayout before the listener exists, so that
        // selection fires no callback.
        tabs.forEach { (name) ->
            tabLayout.addTab(tabLayout.newTab().setText(name))
        }

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedIndex = viewModel.selectedTabIndex
                val tabIndex = tab.position
                // Navigation happens only when the tapped position differs from the stored index,
                // so re-firing the current tab does nothing.
                if (selectedIndex == null || selectedIndex != tabIndex) {
                    navigateToFragment(tabs[tab.position].second)
                    viewModel.selectedTabIndex = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }

        tabLayout.addOnTabSelectedListener(listener)

        // On first entry the index is just set to 0 without navigating. On a rebuilt view,
        // select() fires the listener, but the stored index equals the tab's position, so no
        // navigation happens.
        val selectedIndex = viewModel.selectedTabIndex
        if (selectedIndex == null) {
            viewModel.selectedTabIndex = 0
        } else {
            tabLayout.getTabAt(selectedIndex)?.select()
        }
    }

    /**
     * 프래그먼트를 이동시킨다.
     * @param destinationId 이동할 프래그먼트의 resource id
     */
    private fun navigateToFragment(destinationId: Int) {
        // The hard cast throws if the layout has no NavHostFragment at selector_nav_host.
        val navController = childFragmentManager.findFragmentById(R.id.selector_nav_host) as NavHostFragment
        // If the destination is already on the back stack, it and everything above it are popped
        // before the new copy is pushed, so switching tabs back and forth does not pile up
        // duplicates.
        val options = NavOptions.Builder().setPopUpTo(destinationId, true).build()
        navController.navController.navigate(destinationId, null, options)
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to refresh the selection on every resume.
        viewModel.refreshSelection()
    }

    /**
     * 선택된 멤버가 변경될때마다 해당 멤버 리스트 만큼 chip을 생성해준다.
     * @param view 이 프래그먼트의 최상위 view
     */
    private fun observePlayers(view: View) {
        val chip = view.findViewById<ChipGroup>(R.id.selected_player_chip_group)
        viewModel.observeGotchaPlayers(this.viewLifecycleOwner) { selectedPlayers ->
            Logger.log("observed $selectedPlayers")
            // Keeps only selected items. For example, an emission of 3 players with 2 selected
            // yields 2 chips.
            val removedPlayers = selectedPlayers.filter(ContactItem::selected)
            // Clearing before re-adding keeps the chip row an exact mirror of the latest emission.
            chip.removeAllViews()
            removedPlayers.forEach {
                chip.addView(createChipView(it))
            }
            addPlayerButton?.let {
                // Recomputed on every emission because the selection count can change.
                it.isEnabled = viewModel.isAddEnabled()
            }
        }
    }

    /**
     * 메뉴 아이템을 눌렀을때 호출된다.
     */
    private fun openPlayerPicker() {
        menuHandler().onMenuItemSelected(this)
    }

    /**
     * Returns null before the view exists or after it is destroyed, which is why callers use safe
     * calls.
     */
    private val addPlayerButton: TextView?
        get() = view?.findViewById<TextView>(R.id.add_player_button)
}
