/*
 * Places the shared structure block, with the item's structure type id as metadata. The target
 * cell is offset by the clicked side unless the clicked block's id matches yy.aS or yy.bu, which
 * keep the clicked cell. Placement then checks the stack count, the top-height case, the world.a
 * test and the support rule in that order. On success it runs the block hooks, calls world.a at
 * the block centre with values from block.bX, and uses up one item.
 */
package railcraft.common.structures;

import forge.ITextureProvider;

import unnamed.acy;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

public class ItemStructure extends acy implements ITextureProvider {

	private final EnumStructure structureType;

	public ItemStructure(int id, EnumStructure type) {
		super(id);
		structureType = type;
		g(structureType.getBlockTexture());
		i(0);
		a(".structure." + structureType.name().toLowerCase());
	}

	public EnumStructure getStructureType() {
		return structureType;
	}
    public String getTextureFile() {
        return "/textures/railcraft.png";
    }

	@Override
	public boolean a(dk itemstack, vi entityplayer, ry world, int x, int y, int z, int side) {
		// Side mapping: 0 gives y-1, 1 gives y+1, 2 gives z-1, 3 gives z+1, 4 gives x-1 and 5
		// gives x+1. For yy.aS the side is also forced to 0.
		int id = world.a(x, y, z);
		if (id == yy.aS.bM) {
			side = 0;
		} else if (id != yy.bu.bM) {
			if (side == 0) {
				y--;
			}

			if (side == 1) {
				y++;
			}

			if (side == 2) {
				z--;
			}

			if (side == 3) {
				z++;
			}

			if (side == 4) {
				x--;
			}

			if (side == 5) {
				x++;
			}
		}
		if (itemstack.a == 0) {
			return false;
		}
		// Height 127 is refused only when mod_Railcraft.blockStructure.bZ.b() is true.
		if (y == 127 && mod_Railcraft.blockStructure.bZ.b()) {
			return false;
		}
		if (world.a(mod_Railcraft.blockStructure.bM, x, y, z, false, side)) {
			// Types that need support require the block below to be solid on side 1, its top face.
			if (!getStructureType().needsSupport() || world.isBlockSolidOnSide(x, y - 1, z, 1)) {
				yy block = mod_Railcraft.blockStructure;
				boolean placed = world.d(x, y, z, block.bM, structureType.getId());
				if (placed) {
					// The hooks run only if the structure block really is at the cell after
					// placement.
					if (world.a(x, y, z) == block.bM) {
						block.b(world, x, y, z, side);
						block.a(world, x, y, z, (nq) entityplayer);
					}
					world.a((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F, block.bX.a(),
					(block.bX.b() + 1.0F) / 2.0F, block.bX.c() * 0.8F);
					itemstack.a--;
				}
				// Returns true once the checks pass, even if world.d reports that nothing was
				// placed; an item is used up only on placement.
				return true;
			}
		}
		return false;
	}
}
