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
        return DiffUtil.calculateDiff(new androidx.recyclerview.widget.e_2(this, 1));
    }

    @Override
    public final void onPostExecute(DiffUtil.DiffResult result) {
        // Dispatching to the adapter turns the diff into insert, remove, move and change
        // notifications.
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
    }
}
