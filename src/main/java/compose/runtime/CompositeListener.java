package compose.runtime;

import functions.BiFunction;
import functions.ContinuationHolder;
import functions.FiveArgBlock;
import functions.FourArgBlock;
import functions.ThreeArgBlock;

import lang.KFunction;

/**
 * Only combines several function interfaces and declares nothing of its own.
 */
public interface CompositeListener extends BiFunction, ThreeArgBlock, FourArgBlock, FiveArgBlock, ContinuationHolder, KFunction {

}
