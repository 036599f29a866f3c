package railcraft.common.rails;

/**
 * Marks a rail block whose kind and behaviour come from the tile entity at each position.
 */
public interface ITiledRailBlock {
}
