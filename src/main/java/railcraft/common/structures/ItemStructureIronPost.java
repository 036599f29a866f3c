/*
 * Works like ItemStructure, fixed to the IRON_POST type, with two additions. It copies the stack's
 * itemstack.i() value into the placed TileStructureIronPost's color. It also names each stack by
 * that value through the color table.
 */
package railcraft.common.structures;

import forge.ITextureProvider;

import unnamed.bq;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.nq;
import unnamed.ry;
import unnamed.vi;
import unnamed.yy;

public class ItemStructureIronPost extends ItemStructure implements ITextureProvider {
	
	/**
	 * 17 entries: index 0 is "Raw" and indices 1 to 16 are the dye names.
	 */
	public static final String[] color =
		{ "Raw","Black", "Red", "Green", "Brown", "Blue", "Purple", "Cyan", 
	    "Light Grey", "Grey", "Pink", "Light Green", "Yellow", "Light Blue", 
	    "Magenta", "Orange", "White" };

	public ItemStructureIronPost(int id) {
		super(id, EnumStructure.IRON_POST);
		g(getStructureType().getBlockTexture());
		i(0);
		a(true);
		a(".structure.iron_post");
	}

	@Override
	public boolean a(dk itemstack, vi entityplayer, ry world, int x, int y, int z, int side) {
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
		if (y == 127 && mod_Railcraft.blockStructure.bZ.b()) {
			return false;
		}
		if (world.a(mod_Railcraft.blockStructure.bM, x, y, z, false, side)) {
			if (!getStructureType().needsSupport() || world.isBlockSolidOnSide(x, y - 1, z, 1)) {
				yy post = mod_Railcraft.blockStructure;
				boolean placed = world.d(x, y, z, post.bM, getStructureType().getId());
				if (placed) {
					if (world.a(x, y, z) == post.bM) {
						bq te = world.b(x, y, z);
						// The color is set before the post.b and post.a hooks run.
						if(te instanceof TileStructureIronPost) {
							((TileStructureIronPost)te).color = itemstack.i();
						}
						post.b(world, x, y, z, side);
						post.a(world, x, y, z, (nq) entityplayer);
					}
					world.a((float) x + 0.5F, (float) y + 0.5F, (float) z + 0.5F, post.bX.a(),
					(post.bX.b() + 1.0F) / 2.0F, post.bX.c() * 0.8F);
					itemstack.a--;
				}
				return true;
			}
		}
		return false;
	}

    @Override
    public String a(dk itemstack) {
    	// An out-of-range index falls back to 0. For example, 20 gives "raw", and 8 gives d()
    	// followed by "light_grey" after lowercasing and replacing spaces with underscores.
    	int colorIndex = itemstack.i();
    	if(colorIndex <0 || colorIndex >= color.length)
    		colorIndex = 0;
    	return d()+color[colorIndex].toLowerCase().replace(' ', '_');
    }
    
    /**
     * Same result as a(dk); it just delegates.
     */
    public String func_35407_a(dk itemstack) {
    	return a(itemstack);
    }
}
