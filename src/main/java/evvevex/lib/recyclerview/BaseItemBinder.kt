package evvevex.lib.recyclerview

abstract class BaseItemBinder<Data> : ViewBinder<Data>, ItemTypeResolver {

    @Deprecated(
        "Not used.",
        replaceWith = ReplaceWith("bind()"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Always 0; the ERROR deprecation level means calls to it do not compile.
     */
    final override fun getLayoutId(viewType: Int): Int = 0

    override fun bind(viewHolder: ItemViewHolder, data: Data) {
    }

    override fun bindWithPayloads(viewHolder: ItemViewHolder, data: Data) {
    }

    /**
     * ViewHolder 가 item 이 없는 pool 로 옮겨졌을 때 호출된다. ViewHolder 의 변수를 초기화할 수 있다.
     */
    override fun onRecycled(viewHolder: ItemViewHolder) {
    }
}
