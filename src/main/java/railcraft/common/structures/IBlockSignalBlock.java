package railcraft.common.structures;

/**
 * Marks a block that can hold block signals.
 */
public interface IBlockSignalBlock {
}
