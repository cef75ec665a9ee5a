/*
 * Ties an item holder to the lifecycle owner of the view tree it joins, forwarding resume, pause
 * and destroy events to open hooks. The constructor subscribes at once if the view is already
 * attached, otherwise on its first attach, and onAttached runs right after either subscription.
 * Subclasses override only the hooks they need.
 */
package com.samsung.android.game.gamehome.app.recyclerview.viewholder

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * LifeCycleViewHolder
 * Fragment(LifecycleOwner) 의 생명주기를 연동하고 싶은 ViewHolder 에서 사용하면 된다.
 */
abstract class LifeCycleViewHolder<B : ViewBinding>(val binding: B) : BindableViewHolder(binding.root) {
  init {
    // findViewTreeLifecycleOwner walks up the view's parents, so it can find an owner only once
    // the view is in a tree; if none is found, no events are forwarded but onAttached still runs.
    if (itemView.isAttachedToWindow) {
      itemView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
          when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> { }
          }
        }
      })
      onAttached()
    } else {
      itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
          // Removed first so the subscription happens on the first attach only, and later
          // re-attaches after recycling add no further observers.
          itemView.removeOnAttachStateChangeListener(this)
          itemView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
              when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> { }
              }
            }
          })
          onAttached()
        }

        override fun onViewDetachedFromWindow(view: View) {
          // nothing
        }
      })
    }

    // onDetached fires on the first detach only.
    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        // nothing
      }

      override fun onViewDetachedFromWindow(view: View) {
        itemView.removeOnAttachStateChangeListener(this)
        onDetached()
      }
    })
  }

  protected open fun onResume() {}

  protected open fun onPause() {}

  protected open fun onDestroy() {}

  protected open fun onAttached() {}

  protected open fun onDetached() {}
}
