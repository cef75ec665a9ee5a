/*
 * Flat RecyclerView adapter that shows one row per DexAddAppModel and reports taps through an
 * optional IDexAddAppClickListener. setModel replaces the whole list and refreshes every row. Each
 * click looks up the holder's current adapter position in the list at the moment of the click.
 */
package com.raltarex.addapp.adapter;

import com.raltarex.addapp.adapter.IDexAddAppClickListener;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.addapp.model.DexAddAppModel;
import com.raltarex.addapp.view.AddAppGroupChildVH;
import com.raltarex.addapp.view.AddAppGroupOrdinalChildVH;
import com.samsung.android.game.gamehome.R;

import java.util.List;

public class DexAddAppAdapter extends RecyclerView.Adapter<AddAppGroupChildVH> {
    private final Context applicationContext;
    private List<DexAddAppModel> models;
    private IDexAddAppClickListener dexAddAppClickListener;

    public DexAddAppAdapter(@NonNull Context context, @NonNull List<DexAddAppModel> models) {
        this.applicationContext = context;
        // Going through setModel binds the list before the adapter is attached to a RecyclerView.
        setModel(models);
    }

    public void setModel(List<DexAddAppModel> models) {
        // The list is kept by reference; changing it elsewhere without calling setModel again
        // leaves the shown rows out of step.
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public AddAppGroupChildVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dex_add_app_item, parent, false);

        // Every row uses the ordinary child holder; this adapter has no header or stub rows.
        final AddAppGroupChildVH addAppGroupChildVH = new AddAppGroupOrdinalChildVH(v);

        // The listener is attached once per holder, not per bind, so it reads the position at
        // click time instead of capturing one.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDexAddAppClickListener listener = getDexAddAppClickListener();
                if (listener != null && models != null) {
                    int index = addAppGroupChildVH.getAdapterPosition();
                    // NO_POSITION (-1) is returned while a removed or changed row has not been
                    // laid out again; get(-1) would throw.
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(models.get(index));
                }
            }
        });

        return addAppGroupChildVH;
    }

    @Override
    public void onBindViewHolder(AddAppGroupChildVH holder, int position) {
        final DexAddAppModel item = models.get(position);
        holder.setModel(applicationContext, item);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, as the constructor's @NonNull states; after setModel(null) this
        // call throws.
        return models.size();
    }

    public IDexAddAppClickListener getDexAddAppClickListener() {
        return dexAddAppClickListener;
    }

    public void setDexAddAppClickListener(IDexAddAppClickListener dexAddAppClickListener) {
        this.dexAddAppClickListener = dexAddAppClickListener;
    }
}
