// Stand-in for the game's read-only block access (the world as renderers see it).
package unnamed;

public interface kq {

    /** getBlockId */
    int a(int x, int y, int z);

    /** getBlockTileEntity */
    bq b(int x, int y, int z);

    /** getBlockMetadata */
    int d(int x, int y, int z);
}
