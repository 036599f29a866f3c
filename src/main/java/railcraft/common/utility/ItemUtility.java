/*
 * Places the utility block as the variant this item was built with. Using it works out the target
 * position, checks it, sets the block with the variant's id as metadata, runs the block's
 * follow-up hooks and takes one from the stack.
 */
package railcraft.common.utility;

import forge.ITextureProvider;

import unnamed.acy;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

public class ItemUtility extends acy implements ITextureProvider {

    final private EnumUtility type;

    public ItemUtility(int itemId, EnumUtility type) {
        super(itemId);
        this.type = type;
        i(0);
        a(type.getBlockName());
    }
	
	@Override
	public String getTextureFile() {
		return "/textures/railcraft.png";
	}
	
	/**
	 * Clicking a yy.aS block keeps its position and forces side to 0, and a yy.bu block keeps its
	 * position. Anything else steps one block out along the clicked side: 0 and 1 move y down or
	 * up, 2 and 3 move z, 4 and 5 move x.
	 */
	@Override
	public boolean a(dk itemstack, vi entityplayer, ry world, int i, int j, int k, int side)
	{
		int blockId = world.a(i, j, k);
		if (blockId == yy.aS.bM)
		{
			side = 0;
		}
		else if (blockId == yy.bu.bM)
		{
		}
		else
		{
			if (side == 0)
			{
				j--;
			}
			if (side == 1)
			{
				j++;
			}
			if (side == 2)
			{
				k--;
			}
			if (side == 3)
			{
				k++;
			}
			if (side == 4)
			{
				i--;
			}
			if (side == 5)
			{
				i++;
			}
		}
		if (itemstack.a == 0)
		{
			return false;
		}
		// Nothing is placed at j 127.
		if (j == 127)
		{
			return false;
		}
		if (world.a(mod_Railcraft.blockUtility.bM, i, j, k, false, side))
		{
			yy block = mod_Railcraft.blockUtility;

			// The method returns true once world.a allows the placement, even if world.d then
			// fails and no item is used.
			if (world.d(i, j, k, mod_Railcraft.blockUtility.bM, type.getId()))
			{
				// block.a with the player is BlockUtility's hook that forwards to the tile's
				// onBlockPlacedBy.
				if (world.a(i, j, k) == mod_Railcraft.blockUtility.bM)
				{
					block.b(world, i, j, k, side);
					block.a(world, i, j, k, (nq) entityplayer);
				}

				world.a((float) i + 0.5F, (float) j + 0.5F, (float) k + 0.5F, block.bX.a(), (block.bX.b() + 1.0F) / 2.0F, block.bX.c() * 0.8F);
				itemstack.a--;
			}

			return true;
		}
		return false;
	}

    /**
     * Ignores md, so every stack of this item maps to its type's id, and getMetadata gives the
     * same.
     */
    public int b(int md) {
        return type.getId();
    }

    public int getMetadata(int i) {
        return b(i);
    }


}
