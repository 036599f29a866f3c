/*
 * Runs an item loader that, through moveOneItem, shifts items from itself and adjacent inventories
 * into a minecart on its DOWN side, and keeps a powered state. The tick method b() first swaps in
 * the tile matching the block's metadata if it differs. Then, on the host, every tenth call or
 * straight after a successful move, it finds the cart, tries a move, and sets power from the wait
 * flags and the cart's contents. Powered, waitIfEmpty and waitTillFull are saved with the tile,
 * and the two flags are packed into its description packet.
 */
package railcraft.common.utility;

import ic2.api.IWrenchable;

import java.util.List;

import railcraft.common.EnumDirection;
import railcraft.common.RailcraftUtils;

import unnamed.afr;
import unnamed.de;
import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

public class TileItemLoader extends TileUtility implements IWrenchable, IMinecartLoader 
{
    protected boolean powered;
    private boolean waitTillFull = false;
    /**
     * By default a loader waits on an empty cart but does not wait for one to fill.
     */
    private boolean waitIfEmpty = true;
    public TileItemLoader() 
    {
        super(EnumUtility.ITEM_LOADER, "Loader", 1);
    }
    protected TileItemLoader(EnumUtility type, String tag) 
    {
        super(type, tag, 1);
    }
    @Override
    public boolean isPoweringTo(int side) 
    {
        if (!powered) 
        {
            return false;
        }
        // Even when powered, output also depends on the static check of the block on the opposite
        // side.
        return TileItemLoader.isPoweringTo(c_2, d, e, f, side);
    }
    @Override
    public int getBlockTexture(int side) 
    {
        return getUtilityType().getTexture(side);
    }
    /**
     * True when the block on the side opposite to side passes afr.e or is yy.av, whatever this
     * tile's state.
     */
    public static boolean isPoweringTo(ry world, int x, int y, int z, int side) 
    {
        int opSide = RailcraftUtils.getOppositeSide(side);
        int id = RailcraftUtils.getBlockIdOnSide(world, x, y, z, opSide);
        if (afr.e(id) || id == yy.av.bM) 
        {
            return true;
        }
        return false;
    }
    @Override
    public EnumDirection getFacing()
    {
    	return EnumDirection.DOWN;
    }
    public boolean canUpdate() 
    {
        return true;
    }
    /**
     * Set when the last check moved an item, so the next b() call runs at once instead of waiting
     * for the tenth.
     */
    private boolean movedItemCart = false;
    private int update;
    /**
     * Makes the metadata check in b() run only once per tile instance.
     */
    private boolean classCheck;
    public void b() 
    {
        update++;
        if(!classCheck)
        {
            classCheck = true;
            int meta = c_2.d(d, e, f);
            // When the block's metadata names another utility type, a tile of that type takes this
            // one's contents and is installed in its place, and this call ends.
            if(meta != getUtilityType().getId())
            {
                TileUtility tile = EnumUtility.fromId(meta).getBlockEntity();
                tile.contents = contents;
                c_2.a(d, e, f, tile);
                return;
            }
        }
        if(RailcraftUtils.gameIsNotHost()) 
        {
            return;
        }
        // update % 10 can be negative after the random reload, but it is still 0 only on multiples
        // of ten, so a counter starting at 7 runs at 10, 20 and so on.
        if ((update % 10 != 0) && !movedItemCart) 
        {
            return;
        }
        movedItemCart = false;
        vm cart = RailcraftUtils.getMinecartOnSide(c_2, d, e, f, getFacing().getValue());
        if(cart == null) 
        {
            setPowered(false);
            return;
        }
        // A cart whose c() is 0 gets power only when its x and v are both 0, and nothing is moved.
        if(cart.c() == 0) 
        {
            if(cart.x == 0 && cart.v == 0) 
            {
                setPowered(true);
            }
            return;
        }
        // The loader itself is tried first, then each adjacent inventory; the first single-item
        // move clears power and stops the loop.
        List chests = RailcraftUtils.getAdjacentInventories(c_2, d, e, f);
        chests.add(0, this);
        for(de input : (List<de>) chests) 
        {
            movedItemCart = RailcraftUtils.moveOneItem(input, cart);
            if(movedItemCart) 
            {
                setPowered(false);
                break;
            }
        }
        if(movedItemCart) 
        {
            return;
        }
        // From here, power is only switched on, and only for an unpowered loader whose cart has x
        // and v both 0.
        if(powered) 
        {
            return;
        }
        if(cart.x != 0 || cart.v != 0) 
        {
            return;
        }
        // With the defaults, a cart holding anything is released and an empty one waits. With
        // waitTillFull set, only the full check below can power it, and with both flags off an
        // empty cart is released too.
        if(!waitTillFull && !RailcraftUtils.isInventoryEmpty(cart))
        {
            setPowered(true);
            return;
        }
        if(!waitIfEmpty && !waitTillFull && RailcraftUtils.isInventoryEmpty(cart))
        {
            setPowered(true);
            return;
        }
        if(RailcraftUtils.isInventoryFull(cart))
        {
            setPowered(true);
            return;
        }
    }
    @Override
    public void b(ik data) 
    {
        super.b(data);
        setPowered(data.m("Powered"));
        if(data.b("WaitIfEmpty"))
        {
            setWaitIfEmpty(data.m("WaitIfEmpty"));
        }
        if(data.b("WaitTillFull"))
        {
            setWaitTillFull(data.m("WaitTillFull"));
        }
        // Starting the counter at a random value spreads the tenth-call checks of loaders that
        // load together.
        update = RailcraftUtils.getRand().nextInt();
    }
    @Override
    public void a(ik data) 
    {
        super.a(data);
        data.a("Powered", powered);
        data.a("WaitIfEmpty", waitIfEmpty());
        data.a("WaitTillFull", waitTillFull());
    }
    /**
     * Bit 0 of ints[0] is waitIfEmpty and bit 1 is waitTillFull, so both set gives 3. A new tile
     * replaces the one in the world.
     */
    public static void handleTileEntityPacket(ry world, int x, int y, int z, int ints[], float floats[], String strings[]) 
    {
    	TileItemLoader tile = new TileItemLoader();
        tile.setWaitIfEmpty((ints[0] & 1) != 0);
        tile.setWaitTillFull((ints[0] & 2) != 0);
        world.a(x, y, z, tile);
    }
    /**
     * With waitIfEmpty true and waitTillFull false this sends 1, which handleTileEntityPacket
     * decodes with the same bits.
     */
    @Override
    public gt getDescriptionPacket() 
    {
    	int bit = (waitIfEmpty()) ? 1 : 0;
    	bit |= (waitTillFull()) ? 2 : 0;
        return TileUtility.getTileEntityPacket(this, bit);
    }
    /**
     * Acts only on a real change. It then calls j with this block's id for this position and its
     * six neighbours, and j(x, y, z) last, skipping all of it when c_2 is null.
     */
    protected void setPowered(boolean state) 
    {
        if (powered ^ state) 
        {
            powered = state;
            int x = d;
            int y = e;
            int z = f;
            if (c_2 != null) 
            {
                c_2.j(x, y, z, mod_Railcraft.blockUtility.bM);
                c_2.j(x + 1, y, z, mod_Railcraft.blockUtility.bM);
                c_2.j(x - 1, y, z, mod_Railcraft.blockUtility.bM);
                c_2.j(x, y, z + 1, mod_Railcraft.blockUtility.bM);
                c_2.j(x, y, z - 1, mod_Railcraft.blockUtility.bM);
                c_2.j(x, y - 1, z, mod_Railcraft.blockUtility.bM);
                c_2.j(x, y + 1, z, mod_Railcraft.blockUtility.bM);
                c_2.j(x, y, z);
            }
        }
    }
    /**
     * Facing is fixed at DOWN, so wrench turning is refused and setFacing does nothing; wrench
     * removal is allowed with drop rate 0.0.
     */
    @Override
	public boolean wrenchSetFacing(vi entityPlayer, int side) 
	{
		return false;
	}
	@Override
	public void setFacing(short facing) 
	{
	}
	@Override
	public boolean wrenchRemove(vi entityPlayer) 
	{
		return true;
	}
	@Override
	public float getWrenchDropRate() 
	{
		return 0.0F;
	}
	@Override
	public boolean waitTillFull() 
	{
		return waitTillFull;
	}
	@Override
	public void setWaitTillFull(boolean waitTillFull) 
	{
		this.waitTillFull = waitTillFull;
	}
	@Override
	public boolean waitIfEmpty()
	{
		return waitIfEmpty;
	}
	@Override
	public void setWaitIfEmpty(boolean waitIfEmpty) 
	{
		this.waitIfEmpty = waitIfEmpty;
	}
	@Override
	protected boolean openGui(vi player) 
	{
		RailcraftUtils.openLoaderGUI(player, "Item Loader", this);
		return true;
	}
}
