/*
 * A confirmation dialog for deleting the selected bookmarks, with Hilt component setup written out
 * in the fragment. The BookmarkListViewModel comes from a ViewModelLazy built from the producers
 * created in init. onCreateDialog reads its selectedCount to word the message and gives the
 * positive button to RemoveSelectedBookmarksListener. Both onAttach overloads build the context
 * wrapper before the first generatedComponent call. getContext, onGetLayoutInflater and the
 * default factory all go through that wrapper, so dependencies resolve from the fragment's
 * component.
 */
package app.bookmark.nav

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.init.ActionDispatcher
import app.support.LazyOwnerStoreProvider
import app.support.ScreenSupplier
import app.support.ViewModelFactoryLookup
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListViewModel
import com.samsung.android.game.gamehome.app.bookmark.list.RemoveSelectedBookmarksListener
import androidx.lifecycle.ViewModelLazy as t0_2
import androidx.lifecycle.ViewModelProvider.Factory as v0_2
import kotlin.LazyThreadSafetyMode

class DeleteBookmarkDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * It is created once by ensureComponent and reused. Once it is non-null, the fragment has been
     * attached before.
     */
    var componentContext: ContextWrapper? = null
    /**
     * This holds the result of the fix-disabled check. When it is true, getContext still returns
     * the wrapper after the base context is gone.
     */
    var contextReady: Boolean = false
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes the manager to
     * other threads.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * This flag makes the injection cast run once across both onAttach overloads.
     */
    var injected: Boolean = false
    val viewModel: t0_2<BookmarkListViewModel>

    init {
        val ownerProducer = ActionDispatcher(this, 23)
        val this_ = lazy(LazyThreadSafetyMode.NONE, ScreenSupplier(ownerProducer, 16))
        val storeProducer = LazyOwnerStoreProvider(this_, 26)
        val extrasProducer = LazyOwnerStoreProvider(this_, 27)
        val defaultFactoryProducer = ViewModelFactoryLookup(11, this, this_)
        viewModel = t0_2(
            BookmarkListViewModel::class,
            storeProducer,
            defaultFactoryProducer,
            extrasProducer
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!(injected)) {
            injected = true
            // The cast result is discarded. The call only forces the component to be created and
            // fails if it has the wrong type.
            generatedComponent() as DeleteBookmarkDialogInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val parent = componentContext
        // Reattaching to a different activity is rejected, because the existing wrapper stays
        // bound to the first one.
        Preconditions.checkState(
            parent == null || FragmentComponentManager.findActivity(parent) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!(injected)) {
            injected = true
            generatedComponent() as DeleteBookmarkDialogInjector
        }
    }

    // Wraps the base context once so that the fragment's component can be resolved from it.
    fun ensureComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // This returns null while the base context is missing, unless the fix-disabled flag was
        // recorded as true.
        if (super.getContext() == null && !contextReady) {
            return null
        }
        ensureComponent()
        return componentContext
    }

    override val defaultViewModelProviderFactory: v0_2
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The count is read once, when the dialog is created, so the message does not follow later
        // selection changes. A null count becomes 0, and with 3 selected the plural resource is
        // looked up for 3.
        val selectedCount = this.viewModel.value
            .selectedCount
            .value
        val itemCount = if (selectedCount != null) selectedCount else 0
        val quantityString = resources
            .getQuantityString(
                R.plurals.bookmark_list_delete_dialog_message,
                itemCount,
                itemCount
            )
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(quantityString)
            .setNegativeButton(
                R.string.dialog_button_cancel,
                com.samsung.android.stella.sdk.ui.ButtonClickListener(2)
            )
            .setPositiveButton(
                R.string.delete,
                RemoveSelectedBookmarksListener(this)
            )
            .create()
        val context = requireContext()
        // Button -1 is the positive delete button. Its colour is set on show, once the dialog's
        // buttons exist.
        dialog.setOnShowListener {
            val buttonTextColor = context.getColor(R.color.basic_dialog_delete_button_text_color)
            dialog.getButton(-1).setTextColor(buttonTextColor)
        }
        return dialog
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater get a context that can resolve the fragment's
        // component.
        return base.cloneInContext(
            FragmentComponentManager.createContextWrapper(base, this)
        )
    }

    override fun generatedComponent(): Any {
        // Double-checked locking. The unlocked read skips componentLock once the manager exists,
        // and the locked re-check stops two threads from both creating one.
        if (this.componentManager == null) {
            synchronized(componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }
}
