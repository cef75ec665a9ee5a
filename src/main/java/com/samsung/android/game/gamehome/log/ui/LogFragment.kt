/*
 * Shows stored log rows in a list under a toolbar that has a search box and a menu, all driven by
 * a LogViewModel. onCreateView runs first: it gets the view model, inflates the layout, fills the
 * lateinit view fields, installs the toolbar as the action bar and passes each search edit to the
 * view model. onActivityCreated runs later, builds the adapter and observes the filtered list and
 * the loading flag, so it needs those fields already set. Menu choices change the log level, empty
 * the log table, go back or set the loading flag.
 */
package com.samsung.android.game.gamehome.log.ui

import com.samsung.android.game.gamehome.log.ui.LogItemViewBinder
import com.samsung.android.game.gamehome.R

import com.samsung.android.game.gamehome.utility.PackageUtil

import android.app.AlertDialog
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration

import com.samsung.android.game.gamehome.log.ui.setting.LogSettingProvider as SettingProvider

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

import org.koin.androidx.viewmodel.ext.android.getViewModel

import evvevex.lib.recyclerview.RecyclerViewBuilder

@AndroidEntryPoint
class LogFragment : Fragment() {
    private lateinit var progressBar: View
    private lateinit var logViewModel: LogViewModel
    private lateinit var logItemViewBinder: LogItemViewBinder
    private lateinit var recyclerView: RecyclerView

    private lateinit var settingProvider: SettingProvider
    private lateinit var application: Application

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        logItemViewBinder = LogItemViewBinder()
        // Long-pressing a row copies its message to the clipboard; if the fragment is detached,
        // context is null and the press does nothing.
        logItemViewBinder.setOnLongClick { logItem ->
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.let {
                val clipData = ClipData.newPlainText("GameLauncher Log", logItem.log)
                it.setPrimaryClip(clipData)
                Toast.makeText(context, "copied", Toast.LENGTH_SHORT).show()
            }
        }

        // Registers the log item binder and the divider, then wires layout manager,
        // decorations, animator and adapter into the RecyclerView
        val adapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(logItemViewBinder)
            .addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            .build()
        // Each emission replaces the adapter's whole list, and observing with viewLifecycleOwner
        // stops these updates once the view is destroyed.
        logViewModel.filteredLogItems.observe(viewLifecycleOwner) { adapter.setDataList(it) }

        recyclerView.isVerticalScrollBarEnabled = true
        // True shows the progress bar and false removes it from the layout, so the bar tracks
        // every reload the view model starts.
        logViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Uses the activity's inflater instead of the one passed in, and runs only because
        // onCreateView calls setHasOptionsMenu(true).
        activity?.menuInflater?.inflate(R.menu.menu_log, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Koin supplies the view model here, before the layout, because both the search listener
        // and onActivityCreated use it.
        logViewModel = getViewModel()
        val view = inflater.inflate(R.layout.fragment_log, container, false)

        recyclerView = view.findViewById(R.id.recyclerview)
        progressBar = view.findViewById(R.id.progress_bar)

        val toolbar = view.findViewById<View>(R.id.tool_bar) as Toolbar
        // The host activity must be an AppCompatActivity, or this cast throws.
        var appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        var actionBar = appCompatActivity.supportActionBar
        // The options menu is turned on only if an action bar exists after setSupportActionBar, so
        // without one none of the menu items appear.
        if (actionBar != null) {
            actionBar.title = "LogFilter"
            actionBar.setDisplayHomeAsUpEnabled(true)
            setHasOptionsMenu(true)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        activity!!,
                        android.R.color.white
                    )
                )
            )
        }

        view.findViewById<SearchView>(R.id.searchview).apply {
            // Keeps the field expanded instead of collapsing to an icon, and the clearFocus call
            // below leaves it unfocused when the screen opens.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = "Search"

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each edit.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every edit is pushed, including empty or null text, and the view model skips
                    // a value equal to the previous one before reloading.
                    logViewModel.searchQueryLiveData.value = newText
                    return true
                }
            })
            clearFocus()
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.send_log -> {
                // Holds the version name that PackageUtil returns for this app's package,
                // converted to text with toString.
                val registeredAccounts =
                    PackageUtil.getVersionName(activity, application.packageName).toString()
                val model = Build.MODEL
                val os = Build.VERSION.RELEASE
                val lang = activity!!.resources.configuration.locale

                val logHeader = """
                ----------------------------------------------
                version : v$registeredAccounts
                model : $model
                os : $os
                lang : $lang
                ----------------------------------------------${"\n\n\n"}
                """.trimIndent()
                // Setting the loading flag shows the progress bar through the observer set up in
                // onActivityCreated.
                logViewModel.loadingLiveData.value = true
            }
            R.id.set_log_level -> {
                val logLevels = arrayOf("V", "D", "E", "W", "I")
                val currentLevel = settingProvider.logFilterLevel
                // At most one entry starts checked: the one that matches the saved level, ignoring
                // case, so a saved "d" checks only index 1.
                val checkedItems = booleanArrayOf(
                    currentLevel.equals(logLevels[0], true),
                    currentLevel.equals(logLevels[1], true),
                    currentLevel.equals(logLevels[2], true),
                    currentLevel.equals(logLevels[3], true),
                    currentLevel.equals(logLevels[4], true)
                )
                val builder = AlertDialog.Builder(activity!!)
                builder.setMultiChoiceItems(logLevels, checkedItems) { _, which, isChecked ->
                    checkedItems[which] = isChecked
                }
                // The dialog cannot be dismissed by cancelling, so it closes only through OK or
                // Cancel.
                builder.setCancelable(false)
                builder.setPositiveButton("OK") { _, _ ->
                    val selectedLogLevel = if (checkedItems[0]) logLevels[0]
                    else if (checkedItems[1]) logLevels[1]
                    else if (checkedItems[2]) logLevels[2]
                    else if (checkedItems[3]) logLevels[3]
                    else if (checkedItems[4]) logLevels[4]
                    else "I"
                    logViewModel.logLevelLiveData.value = selectedLogLevel
                }
                builder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.cancel()
                }
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }

            R.id.clear_log_db -> {
                // Removes all stored rows through the view model's DAO, called directly from this
                // menu handler.
                logViewModel.repository.deleteAll()
            }

            android.R.id.home -> {
                activity?.onBackPressed()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        // Every branch except the fallback reports the item as handled.
        return true
    }

    /**
     * Hilt calls this while injecting the fragment during attachment, before onCreateView, so the
     * menu handlers can read settingProvider and application.
     */
    @Inject
    fun injectFragment(
        settingProvider: SettingProvider,
        application: Application
    ) {
        this.settingProvider = settingProvider
        this.application = application
    }
}
