package gameui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of the detail page's related games, which the page redraws when it resumes.
 */
public class ContentListAdapter {
    public final RecyclerView.Adapter<?> listAdapter;

    public ContentListAdapter(RecyclerView list) {
        listAdapter = list.getAdapter();
    }
}
