/*
 * Connects the infinite-scroll adapter to a RecyclerView and moves the start position with
 * scrollToPosition. In expandable mode, setDataList carries expansion state from the current list
 * into the new one before passing it to the superclass. It gathers the expanded items of the
 * current tree, matches them against the new list with compareWithMe, then marks each match
 * expanded and inserts its children after it. Expandable mode casts every element and child to
 * IExpandableItem.
 */
package evvevex.lib.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class RecyclerViewAdapterImpl extends InfiniteScrollableAdapterImpl
        implements RecyclerViewAdapter {

    private boolean expandable;

    private final RecyclerView recyclerView;

    RecyclerViewAdapterImpl(RecyclerView recyclerView, ViewBindHelper viewBindHelper) {
        super(viewBindHelper);

        this.expandable = false;

        this.recyclerView = recyclerView;
    }

    void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setInfiniteScrollEnabled(boolean infiniteScrollEnabled) {
        super.setInfiniteScrollEnabled(infiniteScrollEnabled);
    }

    @Override
    void scrollToStartPosition(int startPosition) {
        recyclerView.scrollToPosition(startPosition);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setDataList(List<?> dataList) {
        // Carry-over runs only in expandable mode with a non-empty current list; on first load the
        // new list passes through unchanged.
        if (expandable) {
            List<Object> currentList = getDataList();
            if (!currentList.isEmpty()) {
                List<IExpandableItem> originList = (List<IExpandableItem>) dataList;
                // Works on a copy, so the child insertions below do not alter the caller's list.
                List<IExpandableItem> expandableList = new ArrayList<>(originList);
                HashSet<IExpandableItem> expandedItem = new HashSet<>();
                getExpandedItem(currentList, expandedItem);

                setExpandableDiff(expandedItem, expandableList);
                for (IExpandableItem expandableItem : expandableList) {
                    setExpandedItem(expandedItem, expandableItem);
                }

                dataList = expandableList;
            }
        }
        super.setDataList(dataList);
    }

    private void setExpandedItem(HashSet<IExpandableItem> expandedItem, IExpandableItem newItem) {
        // Returns once every expanded item has been matched and removed, skipping the rest of the
        // subtree.
        if (expandedItem.isEmpty()) {
            return;
        }

        if (newItem.isExpanded()) {
            newItem.setExpanded(true);
            // Removal from the HashSet relies on IExpandableItem's equals and hashCode.
            expandedItem.remove(newItem);
        }

        for (int i = 0; i < newItem.getChildList().size(); i++) {
            setExpandedItem(expandedItem, (IExpandableItem) newItem.getChildList().get(i));
        }
    }

    private void setExpandableDiff(HashSet<IExpandableItem> expandedItem,
                                   List<IExpandableItem> expandableList) {
        for (IExpandableItem origin : expandedItem) {
            for (int i = 0; i < expandableList.size(); i++) {
                IExpandableItem exItem = expandableList.get(i);
                // Clearing origin's flag after a match means each old expanded item passes its
                // state to at most one new item.
                if (origin.isExpanded() && origin.compareWithMe(exItem)) {
                    exItem.setExpanded(true);
                    origin.setExpanded(false);

                    List childList = exItem.getChildList();
                    // Children go directly after their parent; for a parent at index 2 with two
                    // children, they land at 3 and 4. Because the list grows, the loop then visits
                    // the inserted children too.
                    expandableList.addAll(i + 1, childList);
                    for (int j = 0; j < childList.size(); j++) {
                        setExpandableDiff(expandedItem, expandableList);
                    }
                }
            }
        }
    }

    private void getExpandedItem(List<Object> dataList, HashSet<IExpandableItem> expandedItem) {
        for (int i = 0; i < dataList.size(); i++) {
            IExpandableItem exItem = (IExpandableItem) dataList.get(i);
            if (exItem.isExpanded()) {
                expandedItem.add(exItem);
            }
            // Descends into children so that nested expanded items are collected as well.
            List childList = exItem.getChildList();
            for (int j = 0; j < childList.size(); j++) {
                getExpandedItem(childList, expandedItem);
            }
        }
    }
}
