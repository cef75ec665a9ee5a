/*
 * Sets a DiffCallback on RecyclerViewBuilder and builds a ViewBinderAdapter. Every
 * AdapterDataObserver notification is logged as short text, so each submitList can be checked for
 * exactly what it announced. The first test mixes String items bound by
 * ViewBinderAdapterTest.TextBinder with Integer items bound by NumberBinder. The second turns on
 * infinite scroll, where a list of another size is expected to be announced as a whole-list
 * change. Both tests reuse RowBinding from ViewBinderAdapterTest, so the two classes share one row
 * type.
 */
package evvevex.lib.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Objects;

/**
 * With a diff callback (as the main screen's card list sets CardDiffCallback), a new list updates
 * the rows by difference, not by a full refresh: a removed card is removed alone, and the cards
 * that move up are bound again through the binder of their own class. The first list, with
 * nothing to compare against, refreshes the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBinderAdapterDiffTest {

    /**
     * Writes a hash sign before the number, so a bound row shows which binder ran: text without
     * the sign came from TextBinder.
     */
    public static final class NumberBinder extends ItemViewBinder2<Integer, ViewBinderAdapterTest.RowBinding> {
        @Override
        public void bind(BindableViewHolder viewHolder, Integer data) {
            ((ViewBinderAdapterTest.RowBinding) ItemViewBinder2.bindingOf(viewHolder)).text.setText("#" + data);
        }
    }

    /**
     * Logs each notification as its kind followed by start and count, or from and to for moves,
     * ending in a semicolon. A test can then compare the whole sequence against one string.
     */
    private static final class Updates extends RecyclerView.AdapterDataObserver {
        final StringBuilder log = new StringBuilder();

        /**
         * A full refresh carries no positions, so it logs only all;.
         */
        @Override
        public void onChanged() {
            log.append("all;");
        }

        /**
         * RecyclerView's observable routes both the plain and the payload form of a range change
         * to this three-argument method, so overriding it alone catches every range change.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            log.append("changed:").append(positionStart).append(',').append(itemCount).append(';');
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            log.append("inserted:").append(positionStart).append(',').append(itemCount).append(';');
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            log.append("removed:").append(positionStart).append(',').append(itemCount).append(';');
        }

        /**
         * Only the from and to positions are logged; itemCount is left out.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            log.append("moved:").append(fromPosition).append(',').append(toPosition).append(';');
        }
    }

    /**
     * Creates a fresh holder for the view type at that position and binds it without any layout
     * pass. The returned text shows which binder the adapter picked. itemView is the TextView that
     * RowBinding.inflate returns as its root.
     */
    private static String boundText(ViewBinderAdapter adapter, RecyclerView parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void aNewListIsAppliedByDifferenceAndRowsKeepTheirBinders() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerViewBuilder builder = new RecyclerViewBuilder(recyclerView)
                .setVerticalLinear()
                .registerViewBinder(new ViewBinderAdapterTest.TextBinder())
                .registerViewBinder(new NumberBinder());
        // Items compare by equals for both identity and content, so 7 in the old list matches 7 in
        // the new one.
        builder.diffCallback = new DiffCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };
        ViewBinderAdapter adapter = builder.buildViewBinderAdapter();
        Updates updates = new Updates();
        adapter.registerAdapterDataObserver(updates);

        // The first submission, with no old list to compare against, is expected to be announced
        // as one full change.
        adapter.submitList(Arrays.asList("news", 7, "video"));
        assertEquals("all;", updates.log.toString());

        updates.log.setLength(0);
        // Dropping the leading news leaves 7 and video matching old positions 1 and 2. The diff
        // therefore gives a single removal at position 0 with count 1.
        adapter.submitList(Arrays.asList(7, "video"));
        assertEquals("removed:0,1;", updates.log.toString());
        assertEquals(2, adapter.getItemCount());
        // Position 0 now holds 7 and is bound by NumberBinder, and position 1 holds video and is
        // bound by TextBinder. Each row's binder follows its item's class after the shift.
        assertEquals("#7", boundText(adapter, recyclerView, 0));
        assertEquals("video", boundText(adapter, recyclerView, 1));
    }

    @Test
    public void withInfiniteScrollANewListOfAnotherSizeRefreshesTheWholeList() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        // Infinite scroll is enabled on the builder before the adapter is built. Only NumberBinder
        // is registered, since every item here is an Integer.
        RecyclerViewBuilder builder = new RecyclerViewBuilder(recyclerView)
                .setVerticalLinear()
                .setInfiniteScrollEnabled(true)
                .registerViewBinder(new NumberBinder());
        builder.diffCallback = new DiffCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };
        ViewBinderAdapter adapter = builder.buildViewBinderAdapter();
        Updates updates = new Updates();
        adapter.registerAdapterDataObserver(updates);
        // The three-item list is submitted before the log is cleared, so only the second
        // submission's notifications are checked.
        adapter.submitList(Arrays.asList(1, 2, 3));

        updates.log.setLength(0);
        adapter.submitList(Arrays.asList(2, 3));
        // Rows repeat the list, so a diff at list positions would not match the 10000 rows.
        assertEquals("all;", updates.log.toString());
        // With infinite scroll the count is 10000 for this two-item list, as it is for three items
        // in ViewBinderAdapterTest.
        assertEquals(10000, adapter.getItemCount());
        // Row 5001 lands on list index 1 of the two-item list, which holds 3: 5001 mod 2 is 1.
        assertEquals("#3", boundText(adapter, recyclerView, 5001));
    }
}
