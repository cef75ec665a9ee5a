/*
 * Defines a minimal ViewBinding, RowBinding, whose static inflate builds a bare TextView, and a
 * TextBinder for String items. Both are public so that ViewBinderAdapterDiffTest can reuse them.
 * buildAdapter registers only TextBinder, and the first test expects the builder to have set the
 * adapter on the RecyclerView. The tests create and bind holders by hand without layout, and check
 * binding, the item kept on the holder, the refusal of items with no binder, and position wrapping
 * under infinite scroll.
 */
package evvevex.lib.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen's card list is a ViewBinderAdapter built by RecyclerViewBuilder: each item gets the
 * binder registered for its class, a row inflated from the binder's ViewBinding class, and its data bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewBinderAdapterTest {

    /** A row binding with the static inflate(LayoutInflater, ViewGroup, boolean) the adapter looks up. */
    public static final class RowBinding implements ViewBinding {
        /**
         * The view the binder writes to, also returned as the row's root.
         */
        final TextView text;

        RowBinding(TextView text) {
            this.text = text;
        }

        /**
         * The inflater and the attach flag are ignored. The TextView takes the parent's context,
         * so parent must not be null.
         */
        public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            return new RowBinding(new TextView(parent.getContext()));
        }

        @Override
        public View getRoot() {
            return text;
        }
    }

    /**
     * bindingOf gives the holder's binding, cast here to RowBinding so the String can be written
     * into its TextView.
     */
    public static final class TextBinder extends ItemViewBinder2<String, RowBinding> {
        @Override
        public void bind(BindableViewHolder viewHolder, String data) {
            ((RowBinding) ItemViewBinder2.bindingOf(viewHolder)).text.setText(data);
        }
    }

    /**
     * Only TextBinder is registered, so any item that is not a String has no binder.
     */
    private static ViewBinderAdapter buildAdapter(RecyclerView recyclerView) {
        return new RecyclerViewBuilder(recyclerView)
                .setVerticalLinear()
                .registerViewBinder(new TextBinder())
                .buildViewBinderAdapter();
    }

    @Test
    public void itemsAreBoundThroughTheBinderRegisteredForTheirClass() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        ViewBinderAdapter adapter = buildAdapter(recyclerView);
        adapter.submitList(Arrays.asList("first", "second"));

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        // assertSame confirms the builder set this very adapter on the RecyclerView.
        assertSame(adapter, recyclerView.getAdapter());
        assertEquals(2, adapter.getItemCount());
        assertEquals("second", ((TextView) holder.itemView).getText().toString());
        // Besides the bound text, the holder keeps the item itself in its item field.
        assertEquals("second", ((BindableViewHolder) holder).item);
    }

    @Test
    public void itemsWithoutABinderAreRefusedAndInfiniteScrollWrapsPositions() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        ViewBinderAdapter adapter = buildAdapter(recyclerView);
        List<Object> mixed = Arrays.asList("text", 3);
        // The Integer 3 has no registered binder, so submitList is expected to throw
        // AssertionError rather than accept the list.
        assertThrows(AssertionError.class, () -> adapter.submitList(mixed));

        // Infinite scroll can also be switched on directly on a built adapter.
        adapter.setInfiniteScroll(true);
        adapter.submitList(Arrays.asList("a", "b", "c"));
        assertEquals(10000, adapter.getItemCount());
        // Position 7 wraps to list index 1, since 7 mod 3 is 1, which gives b.
        assertEquals("b", adapter.getItem(7));
    }
}
