/*
 * Callback that casts its result to a Throwable and logs it as a Lottie error.
 */
package app.util6;

import app.logging.Forest;
import listeners.ConnectionCallback;
import textutil.HashCombiner;

public final class LottieErrorLogger implements ConnectionCallback
{
	@Override
	public final void onResult(Object result)
	{
		Forest.error(HashCombiner.concatWithThrowable("GL.LOTTIE ERROR ", (Throwable) result));
	}
}
