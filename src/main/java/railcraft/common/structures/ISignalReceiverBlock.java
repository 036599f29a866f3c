package railcraft.common.structures;

/**
 * Marks a block that can hold signal receivers.
 */
public interface ISignalReceiverBlock {
}
