package railcraft.common.rails;

/**
 * Marks a rail that caps carts at the slow speed.
 */
public interface IRailSlow {
}
