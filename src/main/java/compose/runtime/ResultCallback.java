/*
 * Callback with one success hook and one failure hook that receives the error.
 */
package compose.runtime;

public abstract class ResultCallback { 

    public abstract void onSuccess();
    public abstract void onFailure(Throwable error);
}
