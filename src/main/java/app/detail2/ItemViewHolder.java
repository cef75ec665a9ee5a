package app.detail2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.m2_2;

import app.ui.binding2.DetailScreenShotItemBinding;

/**
 * The binding's root view becomes the holder's view, and the binding is kept for later access.
 */
public final class ItemViewHolder extends m2_2 {
    @NonNull
    public final DetailScreenShotItemBinding binding;

    public ItemViewHolder(@NonNull DetailScreenShotItemBinding binding) {
        super(binding.getRootView());
        this.binding = binding;
    }
}
