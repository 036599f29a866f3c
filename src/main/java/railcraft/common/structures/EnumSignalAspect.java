/*
 * The signal aspects used by signals, controllers and receivers. Ids follow declaration order, so
 * they index VALUES and the receivers' trigger bits.
 */
package railcraft.common.structures;

/**
 * The aspects a signal can show. The id is saved and sent; the texture offset picks the lamp
 * texture, shared by an aspect and its blinking form.
 */
public enum EnumSignalAspect {

	GREEN(0, 0, "Green"),
	BLINK_YELLOW(1, 1, "Blink Yellow"),
	YELLOW(2, 1, "Yellow"),
	BLINK_RED(3, 2, "Blink Red"),
	RED(4, 2, "Red"),
	OFF(5, 3, "Off");

	/**
	 * Cached once, because values() returns a new copy of the array on every call; fromId relies
	 * on ids matching declaration order.
	 */
	private static final EnumSignalAspect[] VALUES = values();
	/**
	 * Flipped every 10 ticks; blinking aspects show OFF while it is true.
	 */
	private static boolean blinkState;
	private final int id;
	private final int textureOffset;
	private final String name;

	private EnumSignalAspect(int id, int textureOffset, String name) {
		this.id = id;
		this.textureOffset = textureOffset;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public int getTextureOffset() {
		return textureOffset;
	}

	public boolean isBlinkAspect() {
		return this == BLINK_YELLOW || this == BLINK_RED;
	}

	public static EnumSignalAspect fromId(int id) {
		// An id outside 0..5 throws ArrayIndexOutOfBoundsException.
		return VALUES[id];
	}

	public static void invertBlinkState() {
		// One static flag for the whole game, so all blinking signals blink in step.
		blinkState = !blinkState;
	}

	public static boolean getBlinkState() {
		return blinkState;
	}

	@Override
	public String toString() {
		return name;
	}
}
