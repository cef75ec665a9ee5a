/*
 * Shows question-and-answer rows read once from the "announcement/xunyoufaq.json" asset. The
 * constructor reads the asset into one string and parses its "faq" array into maps with "title"
 * and "content" entries. The adapter binds each map to a row whose answer expands or collapses
 * when its header is tapped. The open state is stored in the map under "expanded", so it survives
 * view recycling.
 */
package com.samsung.android.game.gamehome.accelerator.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcceleratorQNAAdapter extends RecyclerView.Adapter<AcceleratorQNAAdapter.ViewHolder> {

    /**
     * Filled only during construction; no method adds or removes entries later.
     */
    private List<Map<String, String>> faqItems = new ArrayList<>();
    private LayoutInflater inflater;
    OnItemClickListener listener;
    private Context context;

    @Override
    public int getItemCount() {
        return faqItems.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public AcceleratorQNAAdapter(Context context) {
        this.context = context;
        // readAsset returns "" when the asset cannot be opened, and parseFaqJson then leaves the
        // list empty, so the adapter shows no rows instead of failing.
        String faqJson = readAsset(this.context, "announcement/xunyoufaq.json");
        parseFaqJson(faqJson);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_qna_list_item_chn, parent, false);

        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick();
        //声明接口方法
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        ImageView icon;
        TextView content;
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_title_qna);
            icon = itemView.findViewById(R.id.icon_qna);
            title = itemView.findViewById(R.id.tv_title_qna);
            content = itemView.findViewById(R.id.tv_content_qna);
        }
    }

    /**
     * Lines are joined with no separator because readLine strips line breaks, and the JSON parsing
     * does not need them. An open failure and a read failure are logged separately; a read failure
     * partway through returns the text read up to that point.
     */
    private String readAsset(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        try (InputStream json = context.getAssets().open(fileName)) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"))) {
                String str;
                while ((str = in.readLine()) != null) {
                    buf.append(str);
                }
            } catch (IOException e) {
                LogUtil.e("asset read line failed: " + fileName);
            }
        } catch (IOException e) {
            LogUtil.e("asset open failed: " + fileName);
        }
        return buf.toString();
    }

    private void parseFaqJson(String json) {
        // An empty string skips parsing, leaving faqItems empty.
        if (!json.isEmpty()) {
            try {
                JSONObject root = new JSONObject(json);
                JSONArray faq = root.optJSONArray("faq");
                for (int i = 0; i < faq.length(); i++) {
                    // A missing "question" or "answer" key becomes "" through optString. An
                    // element that is not an object throws JSONException, which ends the loop but
                    // keeps the items already added.
                    JSONObject jo = faq.getJSONObject(i);

                    Map<String, String> item = new HashMap<>();
                    item.put("title", jo.optString("question"));
                    item.put("content", jo.optString("answer"));
                    faqItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // qna is the map stored in faqItems itself, so changes made by the click handler persist
        // for this position.
        final Map<String, String> qna = faqItems.get(position);

        holder.title.setText(qna.get("title"));
        holder.content.setText(qna.get("content"));
        // Expansion is read from the map, not from the view, so a recycled holder is reset to this
        // item's state. Without this, a reused row would keep the previous item's open answer.
        boolean expanded = "true".equals(qna.get("expanded"));
        holder.icon.setImageResource(expanded ? R.drawable.icon_qna_up : R.drawable.icon_qna_down);
        holder.content.setVisibility(expanded ? View.VISIBLE : View.GONE);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state is kept in the item's "expanded" entry in faqItems.
                if (holder.content.getVisibility() == View.GONE) {
                    qna.put("expanded", "true");
                    holder.icon.setImageResource(R.drawable.icon_qna_up);
                    holder.content.setVisibility(View.VISIBLE);

                } else {
                    // Closing removes the entry instead of storing "false"; binding treats a
                    // missing entry as closed.
                    qna.remove("expanded");
                    holder.icon.setImageResource(R.drawable.icon_qna_down);
                    holder.content.setVisibility(View.GONE);

                }
            }
        });
    }
}
