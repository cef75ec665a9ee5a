/*
 * Single-method callback that passes a saved-state Bundle to its implementer.
 */
package callbacks;

import android.os.Bundle;

public interface SavedStateCallback {
  void onSavedState(Bundle data);
}
