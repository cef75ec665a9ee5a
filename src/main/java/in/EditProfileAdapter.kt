/*
 * Shows a list of profile avatar items, diffing updates through DiffCallback(9) and creating each
 * row's EditProfileViewHolder with the shared actions handler and editable flag.
 */
package `in`

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.flow.DiffCallback
import kn.ProfileAvatarItem

class EditProfileAdapter(val editProfileActions: EditProfileHolder, val editable: Boolean) : ListAdapter<ProfileAvatarItem, EditProfileViewHolder>(
    DiffCallback(9)
) {
    override fun onBindViewHolder(holder: EditProfileViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditProfileViewHolder {
        return EditProfileViewHolder(parent, editProfileActions, editable)
    }
}
