package railcraft.common.rails;

/**
 * Marks a high-speed rail: carts flagged "HighSpeed" may run on it above the normal cap.
 */
public interface IRailSpeed {
}
