package railcraft.common.structures;

/**
 * Marks a block that can hold signal controllers.
 */
public interface ISignalControllerBlock {
}
