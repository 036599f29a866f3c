/*
 * On the host each run of b() looks up a recipe for slot 0 and checks that both outputs fit before
 * counting cookTime up. Once cookTime reaches COOK_TIME it resets, a(0, 1) is called, the outputs
 * are added and h() follows. A missing recipe or a full output slot sets cookTime back to 0, so
 * progress is lost, not held. cookTime is saved under "cookTime", but a tile built from a packet
 * starts at 0.
 */
package railcraft.common.utility;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;

import unnamed.acy;
import unnamed.dk;
import unnamed.gt;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;

/**
 * Oven that cooks one input at a time from slot 0 over COOK_TIME ticks, putting the coke in
 * slot 1 and the creosote oil beside it in slot 2. Cooking waits while an output does not fit.
 */
public class TileCokeOven extends TileUtility {

	public static final int COOK_TIME = 600;
	private int cookTime;

	/**
	 * What one input gives; either output is null when its item is disabled.
	 */
	public static class CokeOvenRecipe {

		public final dk coke;
		public final dk creosote;

		public CokeOvenRecipe(dk coke, dk creosote) {
			this.coke = coke;
			this.creosote = creosote;
		}
	}

	public TileCokeOven() {
		super(EnumUtility.COKE_OVEN, "Coke Oven", 3);
	}

	/**
	 * Coal gives one coal coke and one creosote oil; anything else, or coal with both outputs
	 * disabled, has no recipe.
	 */
	public static CokeOvenRecipe getRecipe(int itemId, int damage) {
		// Each call makes new stacks, so the recipe's outputs are not shared between calls.
		if (itemId != acy.l.bM || damage != 0)
			return null;
		if (mod_Railcraft.itemCoalCoke == null && mod_Railcraft.itemCreosoteOil == null)
			return null;
		return new CokeOvenRecipe(
				mod_Railcraft.itemCoalCoke != null ? new dk(mod_Railcraft.itemCoalCoke) : null,
				mod_Railcraft.itemCreosoteOil != null ? new dk(mod_Railcraft.itemCreosoteOil) : null);
	}

	@Override
	public int getBlockTexture(int side) {
		return getUtilityType().getTexture(side);
	}

	public void b() {
		if (RailcraftUtils.gameIsNotHost())
			return;
		CokeOvenRecipe recipe = contents[0] != null ? getRecipe(contents[0].c, contents[0].i()) : null;
		if (recipe == null || !fits(1, recipe.coke) || !fits(2, recipe.creosote)) {
			cookTime = 0;
			return;
		}
		cookTime++;
		if (cookTime >= COOK_TIME) {
			cookTime = 0;
			a(0, 1);
			put(1, recipe.coke);
			put(2, recipe.creosote);
			h();
		}
	}

	private boolean fits(int slot, dk output) {
		dk stack = contents[slot];
		if (output == null || stack == null)
			return true;
		// A null output or an empty slot always fits, so a disabled output never blocks cooking.
		// Otherwise the slot must hold the same id (c) and damage (i()), and the two a values
		// summed must not exceed Math.min(stack.c(), e()).
		return stack.c == output.c && stack.i() == output.i() && stack.a + output.a <= Math.min(stack.c(), e());
	}

	private void put(int slot, dk output) {
		if (output == null)
			return;
		// An empty slot takes output.k() rather than output itself; a null output is skipped.
		if (contents[slot] == null)
			contents[slot] = output.k();
		else
			contents[slot].a += output.a;
	}

	public int getCookTime() {
		return cookTime;
	}

	/**
	 * The flame: full when cooking starts, shrinking to 0 as it ends.
	 */
	public int getBurnProgressScaled(int scale) {
		// Integer maths: with scale 14 and cookTime 150 this gives 450 * 14 / 600 = 10.
		return (COOK_TIME - cookTime) * scale / COOK_TIME;
	}

	public int getCookProgressScaled(int scale) {
		// With scale 24 and cookTime 300 this gives 7200 / 600 = 12, half of the scale.
		return cookTime * scale / COOK_TIME;
	}

	@Override
	protected boolean openGui(vi player) {
		if (RailcraftUtils.gameIsHost())
			RailcraftUtilsHelper.openCokeOvenGUI(player, this);
		return true;
	}

	@Override
	public void b(ik tag) {
		super.b(tag);
		cookTime = tag.e("cookTime");
	}

	@Override
	public void a(ik tag) {
		super.a(tag);
		tag.a("cookTime", cookTime);
	}

	@Override
	public gt getDescriptionPacket() {
		return getTileEntityPacket(this);
	}

	public static void handleTileEntityPacket(ry world, int x, int y, int z, int[] ints, float[] floats, String[] strings) {
		world.a(x, y, z, new TileCokeOven());
	}
}
