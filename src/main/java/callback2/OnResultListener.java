/*
 * Single-method callback that receives one result of any type.
 */
package callback2;

public interface OnResultListener {
    void onResult(Object value);
}
