/*
 * Adapter that creates and binds item views through binders looked up in ViewBinderRegistry by
 * item. getItemViewType caches each binder's layout id or ViewBinding class in the registry,
 * onCreateViewHolder reads that cache to inflate, and bindViewHolder stores item and binder on the
 * holder so onViewRecycled can hand it back. submitList validates and replaces the items, then
 * either dispatches a DiffUtil result or refreshes everything; with infiniteScroll the item count
 * is a fixed large number and positions wrap modulo the list size.
 */
package evvevex.lib.recyclerview

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import evvevex.lib.util.AssertionHelper
import registry.ViewBinderRegistry
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections

/**
 * 데이터 타입별로 등록된 ViewBinder 로 뷰를 생성하고 바인딩하는 어댑터
 **/
class ViewBinderAdapter(
    val container: ViewGroup,
    private val binderRegistry: ViewBinderRegistry,
    val lifecycleOwner: LifecycleOwner?,
    val containerKind: Int // 0: RecyclerView, 1: ViewPager2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list; only submitList replaces its contents.
     */
    private val items = mutableListOf<Any?>()
    private var pendingDiff: DiffCalculationTask? = null
    /**
     * Read-only view over items, not a copy, so it reflects later changes to items.
     */
    private val dataList: List<Any?>
        get() = Collections.unmodifiableList(items)

    /**
     * Should be set before submitList, which uses it to pick the start position and to decide
     * whether to diff.
     */
    var infiniteScroll = false
    var diffListener: DiffCallback? = null
    /**
     * When true, each holder is registered once as its own attach-state listener on first bind and
     * unregistered on recycle.
     */
    var attachListenerEnabled = false

    /*************************
     * Recycle
     ************************/
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BindableViewHolder

        // remove view attach lifecycle listener
        if (attachListenerEnabled && viewHolder.initialized && viewHolder.initialized) {
            viewHolder.itemView.removeOnAttachStateChangeListener(viewHolder)
            viewHolder.binding = null
            viewHolder.initialized = false
        }

        // Requires that bindViewHolder has run for this holder, since that is where binder is set;
        // it is cleared afterwards.
        viewHolder.binder!!.viewBinder.onRecycled(viewHolder)
        viewHolder.binder = null
    }

    /*************************
     * onCreateViewHolder
     ************************/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // 레이아웃 리소스 id 로 확인한다
        val resId = binderRegistry.layoutIds[viewType]

        // A nonzero id means a plain layout; zero means the view comes from the ViewBinding class
        // cached by getItemViewType.
        if (resId != 0) {

            // viewBinder implements with layoutId
            try {
                // Looks the id up first so an unknown resource surfaces as an AssertionError
                // naming it, rather than failing inside inflate.
                parent.resources.getResourceName(resId)
            } catch (e: Resources.NotFoundException) {
                throw AssertionError(e.toString())
            }
            val view = inflater.inflate(resId, parent, false)
            return BindableViewHolder(view, this)

        } else {

            // viewBinder implements with ViewBinding
            val binding: ViewBinding
            val root: View
            try {
                // Calls the static inflate(inflater, parent, attachToParent) with a null receiver;
                // false leaves attaching to the RecyclerView. Any failure, including a missing
                // method, becomes an AssertionError.
                binding = findBinderMethod(viewType).invoke(null, inflater, parent, false) as ViewBinding
                root = binding.root
            } catch (e: Exception) {
                throw AssertionError(e.toString())
            }

            val viewHolder = BindableViewHolder(root, this)
            // Kept on the holder so ItemViewBinder2.getBinding and bindingOf can return it later.
            viewHolder.stateHolder = binding
            return viewHolder
        }
    }

    /**
     * Searches the cached binding class's declared methods for one passing StaticMethodFilter with
     * exactly (LayoutInflater, ViewGroup, boolean) parameters; findAny takes any match, and no
     * match throws the exception from MissingInflateExceptionSupplier. The class must already have
     * been cached by getItemViewType, otherwise the cast of the missing entry fails.
     */
    private fun findBinderMethod(binderViewType: Int): Method {
        val paramTypes = arrayOf<Class<*>>(
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType!!
        )
        val bindingClass = binderRegistry.bindingClasses[binderViewType] as Class<*>
        return Arrays.stream(bindingClass.declaredMethods)
            .filter(StaticMethodFilter())
            .filter { Arrays.equals(it.parameterTypes, paramTypes) }
            .findAny()
            .orElseThrow(MissingInflateExceptionSupplier())
    }

    override fun getItemViewType(position: Int): Int {
        val wrappedPosition = wrapPosition(position)
        val dataItem = dataList[wrappedPosition]
        wrapPosition(position)
        // submitList checks that every item has a handler, so this lookup is not expected to
        // return null.
        val binder = binderRegistry.findHandler(dataItem)!!
        val binderViewType = binder.viewType
        val viewBindingBinder = binder.viewBinder

        if (viewBindingBinder != null) {
            // 두 번째 타입 인자가 ViewBinding 클래스
            val bindingType = ReflectionHelper.getGenericSuperclassParameterTypes(viewBindingBinder)[1]
            val bindingClass = bindingType as Class<out ViewBinding>
            // Cached so onCreateViewHolder, which only receives the view type, can find the class
            // to inflate.
            binderRegistry.bindingClasses.put(binderViewType, bindingClass)
            return binderViewType
        }

        binderRegistry.layoutIds.put(binderViewType, 0)
        return binderViewType
    }

    /*************************
     * onBind
     ************************/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BindableViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        val viewHolder = holder as BindableViewHolder
        // Only the first payload is kept; an empty payload list stores null, clearing any payload
        // left from an earlier partial bind.
        viewHolder.payload = payloads.getOrNull(0)

        bindViewHolder(viewHolder, position)
    }

    private fun bindViewHolder(
        viewHolder: BindableViewHolder,
        position: Int
    ) {
        val dataItem = items[wrapPosition(position)]
        val binder = binderRegistry.findHandler(dataItem)!!

        // store item and binder
        viewHolder.item = dataItem
        // Stored so onViewRecycled can reach the same binder without looking the item up again.
        viewHolder.binder = binder

        // bind view
        (binder.viewBinder as ItemViewBinder2<Any?, *>).bind(viewHolder, dataItem)

        // Runs once per holder: initialized stays true until onViewRecycled removes the listener
        // and resets it.
        if (attachListenerEnabled && !viewHolder.initialized) {

            // initialize
            val snapshot = viewHolder.initialized
            val binding = binder
            if (!snapshot) {
                viewHolder.initialized = true
                viewHolder.binding = binding
                viewHolder.itemView.addOnAttachStateChangeListener(viewHolder)
            }
        }
    }

    /*************************
     * ItemCount
     ************************/

    override fun getItemCount(): Int {
        val length = dataList.size
        return if (infiniteScroll) {

            // An empty list reports 0 even in infinite mode; a non-empty one reports
            // INFINITE_ITEM_COUNT so the user can scroll far in both directions.
            if (length == 0) 0
            else INFINITE_ITEM_COUNT

        } else {
            length
        }
    }

    /**
     * Maps an adapter position to an index in items: with infiniteScroll and 3 items, position 7
     * gives 7 % 3 = 1; otherwise the position is returned unchanged.
     */
    fun wrapPosition(position: Int): Int {
        val length = dataList.size
        return if (infiniteScroll && length > 0) {
            position % length
        } else {
            position
        }
    }

    fun getItem(position: Int): Any? {
        val wrappedPosition = wrapPosition(position)
        // Both checks go through AssertionHelper on the wrapped position before indexing.
        AssertionHelper.exist("data", items.isNotEmpty())
        AssertionHelper.interior("index", wrappedPosition, 0, items.size - 1)
        return items[wrappedPosition]
    }

    /**
     * Replaces the list and updates the container; the parameter shadows the dataList property, so
     * this.dataList below means the current items.
     */
    fun submitList(dataList: List<Any?>) {

        // dataList validation
        AssertionHelper.nonNull("dataList", dataList)
        // Null items are rejected before anything changes; each remaining item must have a
        // registered binder.
        if (dataList.contains(null)) {
            throw AssertionError("'null' was found from list")
        }
        for (item in dataList) {
            val message = "ViewBinder<${item!!.javaClass.name}>"
            AssertionHelper.exist(message, binderRegistry.findHandler(item) != null)
        }

        // 기존에 있던 diffTask 를 중지한다
        pendingDiff?.run {
            if (!isCancelled) {
                cancel(true)
            }
            pendingDiff = null
        }

        // A diff is computed only with a listener, a non-empty old list and infinite scroll off;
        // otherwise a full refresh follows.
        if (diffListener != null && this.dataList.isNotEmpty() && !infiniteScroll) {
            // create a new task to compare lists
            val oldList: List<Any?> = ArrayList(this.dataList)
            // The old list is copied because this.dataList is a view of items, which is cleared
            // below.
            val newList: List<Any?> = ArrayList(dataList)
            val task = DiffCalculationTask()
            task.adapter = this
            task.diffCallback = diffListener
            task.oldList = Collections.unmodifiableList(oldList)
            task.newList = Collections.unmodifiableList(newList)
            pendingDiff = task
        }

        // store target items
        items.clear()
        items.addAll(dataList)
        // Starts near the middle of the virtual range at an index that wraps to item 0: with 3
        // items, 10000 / 2 = 5000, 5000 % 3 = 2, begin = 4998, and 4998 % 3 = 0.
        if (infiniteScroll && this.dataList.isNotEmpty()) {
            val begin = this.dataList.size.let {
                return@let INFINITE_ITEM_COUNT / 2 - (INFINITE_ITEM_COUNT / 2 % it)
            }
            // containerKind 0 casts the container to RecyclerView; any other value treats it as
            // ViewPager2 and jumps without animation.
            when (containerKind) {
                TYPE_RECYCLER_VIEW -> (container as RecyclerView).scrollToPosition(begin)

                else -> (container as ViewPager2).setCurrentItem(begin, false)
            }
        }

        // run returns Unit, never null, so notifyDataSetChanged runs only when no diff task was
        // created; adapter inside the block is the task's adapter, set to this.
        pendingDiff?.run {
            // apply diff -> changes to view
            DiffUtil.calculateDiff(createDiffCallback()).dispatchUpdatesTo(adapter)

        } ?: super.notifyDataSetChanged()

    }

    internal companion object {
        /*************************
         * Container Types
         ************************/
        // managed container type
        const val TYPE_RECYCLER_VIEW = 0
        /**
         * Virtual item count reported in infinite scroll mode.
         */
        const val INFINITE_ITEM_COUNT = 10000
    }
}
