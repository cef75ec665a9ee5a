/*
 * Turns one of four qualified Executor bindings into a CoroutineLauncher, picked by the integer
 * type fixed at construction, and the companion keeps one shared provider for each type. create
 * hands the container a QualifiedType that pairs the chosen qualifier class with Executor, casts
 * the result to Executor and wraps it with CoroutineLauncher::fromExecutor.
 */
package app.component

import com.google.android.gms.ads.internal.client.n
import component.ComponentFactory
import component.QualifiedType
import java.util.concurrent.Executor
import launcher.CoroutineLauncher
import qualifier.BackgroundQualifier
import qualifier.BlockingQualifier
import qualifier.DefaultQualifier
import qualifier.LightweightQualifier

class ExecutorProvider(@JvmField val type: Int) : ComponentFactory<CoroutineLauncher> {
    companion object {
        @JvmField
        val DEFAULT_PROVIDER = ExecutorProvider(1)

        @JvmField
        val BLOCKING_PROVIDER = ExecutorProvider(0)

        @JvmField
        val LIGHTWEIGHT_PROVIDER = ExecutorProvider(3)

        @JvmField
        val BACKGROUND_PROVIDER = ExecutorProvider(2)
    }

    override fun create(container: n): CoroutineLauncher {
        // Type 0 selects the blocking binding, 1 the default and 2 the background one; any other
        // value, 3 as in LIGHTWEIGHT_PROVIDER or an unexpected 7, falls through to the lightweight
        // one.
        val executor = when (type) {
            0 ->
                (container.e(QualifiedType(BlockingQualifier::class.java, Executor::class.java)) as Executor).let(
                    CoroutineLauncher::fromExecutor)
            1 ->
                (container.e(QualifiedType(DefaultQualifier::class.java, Executor::class.java)) as Executor).let(
                        CoroutineLauncher::fromExecutor)
            2 ->
                (container.e(QualifiedType(BackgroundQualifier::class.java, Executor::class.java)) as Executor).let(
                        CoroutineLauncher::fromExecutor)
            else ->
                (container.e(QualifiedType(LightweightQualifier::class.java, Executor::class.java)) as Executor).let(
                        CoroutineLauncher::fromExecutor)
        }
        return executor
    }
}
