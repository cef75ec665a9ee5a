/*
 * Single-method callback that receives a result Bundle together with its request key.
 */
package callbacks;

import android.os.Bundle;

public interface ResultCallback {
  void onResult(Bundle bundle, String requestKey);
}
