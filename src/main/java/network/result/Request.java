package network.result;

/**
 * Adds no members beyond those it extends from q_2.
 */
public interface Request extends b00.q_2 {
}
