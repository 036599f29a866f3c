// Stand-in for the game's network packet.
package unnamed;

public abstract class gt {

    /** isChunkDataPacket */
    public boolean l;
}
