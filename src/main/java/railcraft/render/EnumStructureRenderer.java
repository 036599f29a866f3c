/*
 * Maps each structure kind to its own renderer instance, matching constants to EnumStructure by
 * identical name. registerItemRenderer hands that same renderer to Forge under the item's bM
 * value, so block and item drawing share one object.
 */
package railcraft.render;

import forge.MinecraftForgeClient;

import railcraft.common.structures.EnumStructure;

import unnamed.acy;

public enum EnumStructureRenderer {

    IRON_POST(new RenderIronPost()),
    WOOD_POST(new RenderStructurePost()),
    STONE_POST(new RenderStonePost()),
    CONCRETE_BLOCK(new RenderStructureBlock()),
    DUAL_HEAD_BLOCK_SIGNAL(new RenderDualHeadBlockSignal()),
    BLOCK_SIGNAL(new RenderBlockSignal()),
    SWITCH_MOTOR(new RenderSwitchMotor()),
    BOX_RECEIVER(new RenderStructureBox()),
    BOX_CONTROLLER(new RenderStructureBox());
    private ICombinedRenderer renderer;

    private EnumStructureRenderer(ICombinedRenderer renderer) {
        this.renderer = renderer;
    }

    public ICombinedRenderer getRenderer() {
        return renderer;
    }

    public void registerItemRenderer(acy item) {
        MinecraftForgeClient.registerCustomItemRenderer(item.bM, renderer);
    }

    /**
     * Scans values() comparing names; a structure with no same-named constant gives null, which
     * callers must handle.
     */
    public static EnumStructureRenderer from(EnumStructure structure) {
        for (EnumStructureRenderer r : values())
            if (r.name().equals(structure.name()))
                return r;
        return null;
    }
}
