/*
 * Draws a switch motor from small pieces: a base 8/16 square and 5/16 tall, a thin post, a cap, a
 * bar across the block and two targets. The tile's facing picks the bar's axis. The facing,
 * together with the powered and reversed flags, picks the red target variant and the white target
 * axis. Each helper enables SWITCH_MOTOR's alt textures with offset 1 (white) or 2 (red), draws
 * its pieces and disables them, but leaves its last extents set. Both public methods pass 0..1 at
 * the end so the shared block keeps no leftover values.
 */
package railcraft.render;

import forge.ICustomItemRenderer;

import railcraft.common.structures.BlockStructure;
import railcraft.common.structures.EnumStructure;
import railcraft.common.structures.TileStructureSwitchMotor;

import unnamed.yy;
import unnamed.acr;
import unnamed.kq;
import unnamed.mod_Railcraft;

public class RenderSwitchMotor implements ICustomItemRenderer, ICombinedRenderer {

    @Override
    public void renderBlock(acr renderblocks, kq world, int i, int j, int k, yy block) {
        BlockStructure structure = (BlockStructure) block;
        // The cast throws ClassCastException if the tile at this position is not a
        // TileStructureSwitchMotor.
        TileStructureSwitchMotor tile = (TileStructureSwitchMotor) world.b(i, j, k);

        // The base spans 0.25 to 0.75 on both horizontal axes up to 5/16. The 2/16-wide post
        // reaches 8/16, and the cap sits from 11/16 to 12/16, leaving the 8/16 to 11/16 band for
        // the targets.
        float min = 0.25F;
        float max = 0.75F;
        structure.a(min, 0.0F, min, max, 5F * .0625F, max);
        renderblocks.o(structure, i, j, k);
        min = 0.4375F;
        max = 0.5625F;
        structure.a(min, 0.0F, min, max, 8F * .0625F, max);
        renderblocks.o(structure, i, j, k);
        structure.a(min, 11F * .0625F, min, max, 12F * .0625F, max);
        renderblocks.o(structure, i, j, k);

        // Facings 2 and 3 lay the bar along k (i 0.375 to 0.625, k 0 to 1, height 3/16). Every
        // other facing, including 4, 5 or any other value, lays it along i.
        if (tile.getFacing() == 2 || tile.getFacing() == 3) {
            structure.a(0.375F, 0.0F, 0.0F, 0.625F, 0.1875F, 1.0F);
            renderblocks.o(structure, i, j, k);

            // When powered, facing 2 picks the north red variant and 3 the south one, and the
            // white target goes east-west.
            if (tile.isPowered()) {
                if (tile.getFacing() == 2) {
                    renderRedTargetNorth(renderblocks, structure, i, j, k);
                } else {
                    renderRedTargetSouth(renderblocks, structure, i, j, k);
                }
                renderWhiteTargetEastWest(renderblocks, structure, i, j, k);
            } else {
                // Because == binds tighter than ^, this is (facing == 2) XOR reversed. Facing 2
                // unreversed or facing 3 reversed gives east; facing 2 reversed or facing 3
                // unreversed gives west.
                if (tile.getFacing() == 2 ^ tile.isReversed()) {
                    renderRedTargetEast(renderblocks, structure, i, j, k);
                } else {
                    renderRedTargetWest(renderblocks, structure, i, j, k);
                }
                renderWhiteTargetNorthSouth(renderblocks, structure, i, j, k);
            }
        } else {
            structure.a(0.0F, 0.0F, 0.375F, 1.0F, 0.1875F, 0.625F);
            renderblocks.o(structure, i, j, k);

            // When powered, facing 4 gives east and any other facing gives west. When unpowered,
            // (facing == 4) XOR reversed picks south, otherwise north.
            if (tile.isPowered()) {
                if (tile.getFacing() == 4) {
                    renderRedTargetEast(renderblocks, structure, i, j, k);
                } else {
                    renderRedTargetWest(renderblocks, structure, i, j, k);
                }
                renderWhiteTargetNorthSouth(renderblocks, structure, i, j, k);
            } else {
                if (tile.getFacing() == 4 ^ tile.isReversed()) {
                    renderRedTargetSouth(renderblocks, structure, i, j, k);
                } else {
                    renderRedTargetNorth(renderblocks, structure, i, j, k);
                }
                renderWhiteTargetEastWest(renderblocks, structure, i, j, k);
            }
        }
        structure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * One piece spans i 8/16..9/16 and k 4/16..8/16, the other i 7/16..8/16 and k 8/16..12/16.
     * Both run from height 8/16 to 11/16, so the halves sit on opposite sides of the centre line.
     */
    private static void renderWhiteTargetNorthSouth(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(1);
        structure.a(0.5F, 8F * .0625F, 4F * .0625F, 9F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 8F * .0625F, 8F * .0625F, 8F * .0625F, 11F * .0625F, 12F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    /**
     * Uses the same two pieces as renderWhiteTargetNorthSouth with i and k swapped: k 7/16..8/16
     * for i 4/16..8/16, and k 8/16..9/16 for i 8/16..12/16.
     */
    private static void renderWhiteTargetEastWest(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(1);
        structure.a(4F * .0625F, 8F * .0625F, 7F * .0625F, 8F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 8F * .0625F, 8F * .0625F, 12F * .0625F, 11F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    /**
     * Draws the white north-south pieces under the red offset, then adds three 1/16 cubes. A
     * single one sits at height 9/16 beyond the k = 4/16 end, and a pair sits at heights 8/16 and
     * 10/16 beyond the k = 12/16 end.
     */
    private static void renderRedTargetNorth(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(2);
        structure.a(0.5F, 8F * .0625F, 4F * .0625F, 9F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 8F * .0625F, 8F * .0625F, 8F * .0625F, 11F * .0625F, 12F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 9F * .0625F, 3F * .0625F, 9F * .0625F, 10F * .0625F, 4F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 8F * .0625F, 12F * .0625F, 8F * .0625F, 9F * .0625F, 13F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 10F * .0625F, 12F * .0625F, 8F * .0625F, 11F * .0625F, 13F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    /**
     * Mirrors renderRedTargetNorth: the single middle cube moves to k 12/16..13/16 and the 8/16
     * and 10/16 pair moves to k 3/16..4/16.
     */
    private static void renderRedTargetSouth(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(2);
        structure.a(0.5F, 8F * .0625F, 4F * .0625F, 9F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 8F * .0625F, 8F * .0625F, 8F * .0625F, 11F * .0625F, 12F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(7F * .0625F, 9F * .0625F, 12F * .0625F, 8F * .0625F, 10F * .0625F, 13F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 8F * .0625F, 3F * .0625F, 9F * .0625F, 9F * .0625F, 4F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 10F * .0625F, 3F * .0625F, 9F * .0625F, 11F * .0625F, 4F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    /**
     * Draws the east-west pieces under the red offset plus three 1/16 cubes: a single one at
     * height 9/16 at i 3/16..4/16, and a pair at heights 8/16 and 10/16 at i 12/16..13/16.
     */
    private static void renderRedTargetEast(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(2);
        structure.a(4F * .0625F, 8F * .0625F, 7F * .0625F, 8F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 8F * .0625F, 8F * .0625F, 12F * .0625F, 11F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(3F * .0625F, 9F * .0625F, 7F * .0625F, 4F * .0625F, 10F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(12F * .0625F, 8F * .0625F, 8F * .0625F, 13F * .0625F, 9F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(12F * .0625F, 10F * .0625F, 8F * .0625F, 13F * .0625F, 11F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    /**
     * Swaps renderRedTargetEast's ends, putting the single cube at i 12/16..13/16 and the pair at
     * i 3/16..4/16.
     */
    private static void renderRedTargetWest(acr renderblocks, BlockStructure structure, int i, int j, int k) {
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(2);
        structure.a(4F * .0625F, 8F * .0625F, 7F * .0625F, 8F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(8F * .0625F, 8F * .0625F, 8F * .0625F, 12F * .0625F, 11F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(12F * .0625F, 9F * .0625F, 8F * .0625F, 13F * .0625F, 10F * .0625F, 9F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(3F * .0625F, 8F * .0625F, 7F * .0625F, 4F * .0625F, 9F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        structure.a(3F * .0625F, 10F * .0625F, 7F * .0625F, 4F * .0625F, 11F * .0625F, 8F * .0625F);
        renderblocks.o(structure, i, j, k);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
    }

    @Override
    public void renderInventory(acr renderblocks, int itemID, int meta) {
        // Repeats the world layout of an unpowered motor with the bar along k, using
        // renderRedTargetWest's red pieces and renderWhiteTargetNorthSouth's white ones. In
        // renderBlock this matches facing 3 unreversed or facing 2 reversed.
        BlockStructure structure = (BlockStructure) mod_Railcraft.blockStructure;
        float min = 0.25F;
        float max = 0.75F;
        structure.a(min, 0.0F, min, max, 5F * .0625F, max);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        min = 0.4375F;
        max = 0.5625F;
        structure.a(min, 0.0F, min, max, 8F * .0625F, max);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(min, 11F * .0625F, min, max, 12F * .0625F, max);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(0.375F, 0.0F, 0.0F, 0.625F, 0.1875F, 1.0F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(2);
        structure.a(4F * .0625F, 8F * .0625F, 7F * .0625F, 8F * .0625F, 11F * .0625F, 8F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(8F * .0625F, 8F * .0625F, 8F * .0625F, 12F * .0625F, 11F * .0625F, 9F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(12F * .0625F, 9F * .0625F, 8F * .0625F, 13F * .0625F, 10F * .0625F, 9F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(3F * .0625F, 8F * .0625F, 7F * .0625F, 4F * .0625F, 9F * .0625F, 8F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(3F * .0625F, 10F * .0625F, 7F * .0625F, 4F * .0625F, 11F * .0625F, 8F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(true);
        EnumStructure.SWITCH_MOTOR.setAltTextureOffset(1);
        structure.a(0.5F, 8F * .0625F, 4F * .0625F, 9F * .0625F, 11F * .0625F, 8F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        structure.a(7F * .0625F, 8F * .0625F, 8F * .0625F, 8F * .0625F, 11F * .0625F, 12F * .0625F);
        RenderTools.renderBlockOnInventory(renderblocks, structure, EnumStructure.SWITCH_MOTOR.getId(), 1.0F);
        EnumStructure.SWITCH_MOTOR.setUseAltTextures(false);
        structure.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
}
