/*
 * Feeds a list of PopupItemModel entries to a RecyclerView, one row per entry, each with text and
 * an optional icon. A row click passes the row's view, its model and its current position to an
 * optional listener.
 */
package com.raltarex.popup;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.R;

import java.util.List;

public class DexPopupMenuAdapter extends RecyclerView.Adapter<DexPopupMenuAdapter.ViewHolder>
{

    /**
     * Binding in the constructor fills text and icon once per inflated row, and recycled rows
     * reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvItemText)
        TextView text;
        @BindView(R.id.ivItemIcon)
        ImageView icon;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IEventListener
    {
        void onItemClick(View v, PopupItemModel model, int position);
    }

    private List<PopupItemModel> items;
    private IEventListener listener;

    /**
     * Keeps the given list itself rather than a copy, so changes to that list appear in the next
     * bind and the next item count.
     */
    public DexPopupMenuAdapter(List<PopupItemModel> items)
    {
        this.items = items;
    }

    public void setListener(IEventListener listener)
    {
        this.listener = listener;
    }

    @Override
    public DexPopupMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.dex_item_popup_menu, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final PopupItemModel itemModel = items.get(position);
        holder.text.setText(itemModel.getText());
        // An icon resource of zero or less hides the icon. INVISIBLE keeps the icon's space, so
        // the text stays aligned with rows that have icons.
        if (itemModel.getIconRes() > 0)
        {
            holder.icon.setImageResource(itemModel.getIconRes());
            holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.icon.setVisibility(View.INVISIBLE);
        }

        // The listener field is read at click time, so setListener also takes effect for rows that
        // are already bound.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    // getAdapterPosition gives the row's current position, which may differ from
                    // the bind-time position after items move, and is RecyclerView.NO_POSITION
                    // (-1) during some layout changes.
                    listener.onItemClick(holder.itemView, itemModel, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }
}
