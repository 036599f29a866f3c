package railcraft.common.rails;

/**
 * Marks a crossing rail, which carts pass straight through along either axis.
 */
public interface IRailJunction {
}
