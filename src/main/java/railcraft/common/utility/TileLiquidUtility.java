package railcraft.common.utility;

import buildcraft.api.ILiquidContainer;
import buildcraft.api.Orientations;

import unnamed.ik;

/**
 * Utility tile with a liquid tank of its own, which the tank mod's pipes fill and drain. The tank
 * holds one liquid at a time and forgets its id when emptied.
 */
public abstract class TileLiquidUtility extends TileUtility implements ILiquidContainer {

	public static final int TANK_CAPACITY = 8 * 1000;
	private int liquidId;
	private int liquidQuantity;

	protected TileLiquidUtility(EnumUtility type, String name, int slots) {
		super(type, name, slots);
	}

	/**
	 * Returns the quantity taken, up to the free room; none of another liquid while one is held.
	 */
	@Override
	public int fill(Orientations from, int quantity, int id, boolean doFill) {
		if (liquidQuantity > 0 && id != liquidId)
			return 0;
		int used = Math.min(quantity, TANK_CAPACITY - liquidQuantity);
		if (doFill && used > 0) {
			liquidId = id;
			liquidQuantity += used;
		}
		return used;
	}

	/**
	 * Returns the quantity given, up to what the tank holds.
	 */
	@Override
	public int empty(int quantity, boolean doEmpty) {
		int used = Math.min(quantity, liquidQuantity);
		if (doEmpty) {
			liquidQuantity -= used;
			if (liquidQuantity == 0)
				liquidId = 0;
		}
		return used;
	}

	@Override
	public int getLiquidId() {
		return liquidId;
	}

	@Override
	public int getLiquidQuantity() {
		return liquidQuantity;
	}

	@Override
	public void b(ik tag) {
		super.b(tag);
		liquidId = tag.e("LiquidId");
		liquidQuantity = tag.e("LiquidQuantity");
	}

	@Override
	public void a(ik tag) {
		super.a(tag);
		tag.a("LiquidId", liquidId);
		tag.a("LiquidQuantity", liquidQuantity);
	}
}
