// Stand-in for the game's block that holds a tile entity (container block).
package unnamed;

public abstract class ba extends yy {

    protected ba(int id, p material) {
        super(id, material);
    }

    protected ba(int id, int texture, p material) {
        super(id, texture, material);
    }

    /** Gives the new block its tile entity, made for the block's metadata. */
    public void onBlockAdded(ry world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        world.a(x, y, z, getBlockEntity(world.d(x, y, z)));
    }

    /** onBlockRemoval: the tile entity goes with the block. */
    public void d(ry world, int x, int y, int z) {
        super.d(world, x, y, z);
        world.removeBlockTileEntity(x, y, z);
    }

    /** getBlockEntity: a new tile entity for this block. */
    public abstract bq j_();

    /** The tile entity for a block with the given metadata; j_() unless a block tells apart. */
    public bq getBlockEntity(int meta) {
        return j_();
    }
}
