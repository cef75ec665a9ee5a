/*
 * Shows a list of search-history strings as rows and passes row taps and delete taps, with the row
 * position, to one registered callback. Each row comes from the layout id given to the
 * constructor. The row's text view and delete button are cached in a holder stored as the view's
 * tag, so a reused row skips the lookups.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter<String> {
    private int resourceId;
    private HistoryClickInterface historyClickInterface;
    private List<String> list;

    public interface HistoryClickInterface {
        void clickItem(View view, int position);
        void clickDelete(View view, int position);
    }

    /**
     * Only one callback is kept, and a later call replaces it. Until one is set, taps do nothing.
     */
    public void HistorySetOnclick(HistoryClickInterface historyClickInterface) {
        this.historyClickInterface = historyClickInterface;
    }

    SearchHistoryAdapter(@NonNull Context context, int textViewResourceId, @NonNull List<String> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        // This is the same list handed to the superclass, and getView reads each row's text from
        // it by position.
        list = objects;
    }

    class ViewHolder {
        TextView historyItem;
        LinearLayout deleteBtn;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.historyItem = view.findViewById(R.id.history_item);
            viewHolder.deleteBtn = view.findViewById(R.id.delete_btn);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.historyItem.setText(list.get(position));

        // Listeners are replaced on every bind so the captured position follows the row's current
        // item. For example, a view reused from row 0 for row 5 reports 5.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.item_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyClickInterface != null) {
                    historyClickInterface.clickItem(view, position);
                }
            }
        });

        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyClickInterface != null) {
                    historyClickInterface.clickDelete(view, position);
                }
            }
        });

        return view;
    }
}
