/*
 * Holds a screenshot item binding, giving its root view to the RecyclerView view holder and
 * keeping the binding for later access.
 */
package app.detail2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.databinding.ScreenShotItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final ScreenShotItemBinding binding;

    public ItemViewHolder(@NonNull ScreenShotItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
