/*
 * A single type that combines the Kotlin function interfaces of two to five arguments with
 * ContinuationHolder and KFunction, adding no members of its own.
 */
package compose.runtime;

import kotlin.jvm.functions.Function2;
import functions.ContinuationHolder;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;

import kotlin.reflect.KFunction;

public interface CompositeListener extends Function2, Function3, Function4, Function5, ContinuationHolder, KFunction {

}
