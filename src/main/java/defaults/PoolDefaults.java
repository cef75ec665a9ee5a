/*
 * Holds one shared static m0_2 instance, built with the argument 5.
 */
package defaults;

import a6.m0_2;

public abstract class PoolDefaults {
  public static final m0_2 POOL = new m0_2(5);
}
