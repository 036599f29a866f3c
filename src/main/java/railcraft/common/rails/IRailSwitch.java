package railcraft.common.rails;

/**
 * Marks a switch rail, which sends carts the diverging way while switched or sprung.
 */
public interface IRailSwitch {
}
