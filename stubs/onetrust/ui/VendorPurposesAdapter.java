/*
 * Stand-in for the consent vendor SDK's adapter of one vendor's purposes on TV (the SDK's UI,
 * which no registry serves). Its model maps each row's text to its kind: 1 a section header,
 * 2 a purpose, 3 a device storage disclosure (the disclosure's JSON, shown by its identifier).
 */
package onetrust.ui;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorPurposesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final JSONObject purposes;

    public VendorPurposesAdapter(JSONObject purposes) {
        this.purposes = purposes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String key = purposes.names().optString(position);
        int kind = purposes.optInt(key);
        TextView row = (TextView) holder.itemView;
        String text = key;
        if (kind == 3) {
            try {
                text = new JSONObject(key).optString("identifier", key);
            } catch (JSONException e) {
                text = key;
            }
        }
        row.setText(text);
        row.setTypeface(null, kind == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return purposes.length();
    }
}
