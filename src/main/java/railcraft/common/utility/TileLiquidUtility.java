/*
 * Hands every ILiquidContainer call to one LiquidTank and passes TANK_CAPACITY on each fill. The
 * from side is ignored, so all faces share the tank. The tank's id and quantity are saved and
 * loaded under LiquidId and LiquidQuantity, and the two methods must use the same keys.
 */
package railcraft.common.utility;

import buildcraft.api.ILiquidContainer;
import buildcraft.api.Orientations;

import railcraft.common.LiquidTank;

import unnamed.ik;

/**
 * Utility tile with a liquid tank of its own, which the tank mod's pipes fill and drain.
 */
public abstract class TileLiquidUtility extends TileUtility implements ILiquidContainer {

	/**
	 * 8 * 1000 = 8000, the limit passed on every fill.
	 */
	public static final int TANK_CAPACITY = 8 * 1000;
	private final LiquidTank tank = new LiquidTank();

	protected TileLiquidUtility(EnumUtility type, String name, int slots) {
		super(type, name, slots);
	}

	@Override
	public int fill(Orientations from, int quantity, int id, boolean doFill) {
		return tank.fill(quantity, id, TANK_CAPACITY, doFill);
	}

	@Override
	public int empty(int quantity, boolean doEmpty) {
		return tank.empty(quantity, doEmpty);
	}

	@Override
	public int getLiquidId() {
		return tank.liquidId;
	}

	@Override
	public int getLiquidQuantity() {
		return tank.liquidQuantity;
	}

	@Override
	public void b(ik tag) {
		super.b(tag);
		tank.liquidId = tag.e("LiquidId");
		tank.liquidQuantity = tag.e("LiquidQuantity");
	}

	@Override
	public void a(ik tag) {
		super.a(tag);
		tag.a("LiquidId", tank.liquidId);
		tag.a("LiquidQuantity", tank.liquidQuantity);
	}
}
