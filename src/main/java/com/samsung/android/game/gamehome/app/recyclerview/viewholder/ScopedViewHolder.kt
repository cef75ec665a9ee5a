/*
 * Tracks coroutine jobs started for a holder's bindings and cancels them when the holder is
 * rebound or cancelAll is called. Each binding's hashCode keys one launcher in scopes, created on
 * demand by getScope, and that launcher records every job it starts. bind cancels the launcher for
 * the holder's own binding before onBind runs, so work from the previous item cannot outlive the
 * rebind.
 */
package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ScopedViewHolder
 *
 * 필요한 경우 사용할 수 있다.
 * RecyclerView 가 사라진 후에도 계속 동작하는 것들(e.g. Job instance)을 관리한다.
 */
@Suppress("UNUSED", "EXPERIMENTAL_API_USAGE")
abstract class ScopedViewHolder(open val binding: ViewBinding) : BindableViewHolder(binding.root) {
  /**
   * Entries are keyed by getBindingKey and removed when their jobs are cancelled, so the next
   * getScope on that binding creates a fresh launcher.
   */
  private val scopes: MutableMap<Int, CoroutineLauncher> = mutableMapOf()

  interface CoroutineLauncher {
    fun launchWhenAttached(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit)
    fun launchInScope(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit)
  }

  open fun onCancel() {}

  final override fun bind(item: Any?) {
    cancelScopeFor(binding)
    onBind(item)
  }

  abstract fun onBind(item: Any?)

  private fun cancelScopeFor(binding: ViewBinding) {
    scopes.remove(getBindingKey(binding))?.run {
      this as AttachedLauncher
      cancelJobs()
    }
  }

  fun ViewBinding.getScope(): CoroutineLauncher {
    val view = this
    return scopes.getOrPut(getBindingKey(view)) { AttachedLauncher(view) }
  }

  private fun getBindingKey(binding: ViewBinding): Int {
    return binding.hashCode()
  }

  fun cancelAll() {
    cancelScopeFor(binding)
    onCancel()
  }

  // ----- helper class
  private inner class AttachedLauncher(private val binding: ViewBinding) : CoroutineLauncher {
    private val jobs: MutableList<Job> = mutableListOf()

    override fun launchWhenAttached(context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit) {
      val root = binding.root
      // When attached, the job runs in the view tree owner's lifecycleScope; if no owner is found,
      // the block is not launched and nothing is recorded.
      if (root.isAttachedToWindow) {
        root.findViewTreeLifecycleOwner()?.run {
          lifecycleScope?.run {
            jobs += launch(context, start, block)
          }
        }
      } else {
        // Cancelled with the other jobs when the holder is rebound before it attaches.
        val pending = Job().also { jobs += it }
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
          override fun onViewAttachedToWindow(view: View) {
            root.removeOnAttachStateChangeListener(this)
            // The pending Job acts only as a flag: cancelJobs cancels it, so a launch requested
            // before a rebind is dropped when the view later attaches.
            if (pending.isActive) view.findViewTreeLifecycleOwner()?.run {
              lifecycleScope?.run {
                jobs += launch(context, start, block)
              }
            }
          }

          override fun onViewDetachedFromWindow(view: View) {
            // nothing
          }
        })
      }
    }

    /**
     * The job lives in the caller's scope but is still recorded, so cancelJobs cancels it together
     * with the launcher's other jobs.
     */
    override fun launchInScope(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: suspend CoroutineScope.() -> Unit) {
      jobs += scope.launch(context, start, block)
    }

    fun cancelJobs() {
      jobs.forEach {
        it.cancel()
      }
      jobs.clear()
    }
  }
}
