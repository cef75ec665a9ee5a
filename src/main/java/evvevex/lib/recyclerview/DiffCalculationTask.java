/*
 * Computes a DiffUtil result between oldList and newList on an AsyncTask background thread, then
 * dispatches the resulting inserts, removals, moves and changes to the adapter on the main thread.
 * The public fields must be set before execute(): doInBackground reads oldList, newList and
 * diffCallback, and onPostExecute needs adapter. Item identity and content equality are delegated
 * to diffCallback, with items looked up by position.
 */
package evvevex.lib.recyclerview;

import android.os.AsyncTask;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * DiffCalculationTask.
 */
public final class DiffCalculationTask extends AsyncTask<Void, Void, DiffUtil.DiffResult> {

    public List oldList;

    public List newList;

    /**
     * RecyclerView adapter.
     */
    public ViewBinderAdapter adapter;

    public DiffCallback diffCallback;

    @Override
    public final DiffUtil.DiffResult doInBackground(Void... voids) {
        // The one-argument calculateDiff also detects moves.
        return DiffUtil.calculateDiff(createDiffCallback());
    }

    /**
     * Compares oldList and newList by position through diffCallback.
     */
    public final DiffUtil.Callback createDiffCallback() {
        return new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
            }
        };
    }

    @Override
    public final void onPostExecute(DiffUtil.DiffResult result) {
        // AdapterListUpdateCallback turns each update into the matching notifyItem call on the
        // adapter.
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }
}
