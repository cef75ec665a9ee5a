/*
 * Class implementing i with no members; f_2 holds an instance of it in its field a.
 */
package g0;

public final class e_2 implements i {

}
