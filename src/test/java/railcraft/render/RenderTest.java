/*
 * Checks block, item and entity rendering by collecting the drawn faces in an acr: floor gives a
 * new world with yy.t at height 63 over x -1 to 35 and z -1 to 6, draw renders one block through
 * ModLoader.RenderWorldBlock with its render type, and drew and hasTexture search the faces. Rails
 * and structures are spread by id so each gets its own x.
 */
package railcraft.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import forge.ICustomItemRenderer;
import forge.MinecraftForgeClient;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;
import railcraft.common.carts.EntityTunnelBore;
import railcraft.common.rails.EnumRail;
import railcraft.common.structures.EnumStructure;
import railcraft.common.utility.EnumUtility;

import unnamed.ModLoader;
import unnamed.acr;
import unnamed.dk;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

public class RenderTest {

    /**
     * Boxes are given in sixteenths: 15 * PIX is 0.9375.
     */
    private static final float PIX = 1.0F / 16;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    private static ry floor() {
        ry w = GameFixture.newWorld();
        for (int x = -1; x <= 35; x++)
            for (int z = -1; z <= 6; z++)
                w.setBlockAndMetadata(x, 63, z, yy.t.bM, 0);
        return w;
    }

    /** Draws the block at the place as the game does: through its model id. */
    private static acr draw(int x, int y, int z) {
        ry w = GameFixture.world();
        acr r = new acr(w);
        yy block = yy.k[w.a(x, y, z)];
        assertTrue(ModLoader.RenderWorldBlock(r, w, x, y, z, block, block.getRenderType()));
        return r;
    }

    /** Whether a face of that texture was drawn with exactly these bounds. */
    private static boolean drew(acr r, int texture, double... box) {
        for (acr.Face f : r.faces) {
            // Sums the six absolute differences, so every bound must match within 1e-6; box gives
            // minX, minY, minZ, maxX, maxY, maxZ in that order.
            if (f.texture == texture && Math.abs(f.minX - box[0]) + Math.abs(f.minY - box[1]) + Math.abs(f.minZ - box[2])
                    + Math.abs(f.maxX - box[3]) + Math.abs(f.maxY - box[4]) + Math.abs(f.maxZ - box[5]) < 1e-6)
                return true;
        }
        return false;
    }

    private static boolean hasTexture(acr r, int texture) {
        for (acr.Face f : r.faces)
            if (f.texture == texture)
                return true;
        return false;
    }

    @Test
    public void drawsEachRailTheElevatorAndEachStructureFromTheWorld() {
        ry w = floor();
        for (EnumRail t : EnumRail.values()) {
            // Rail t goes at x = 2 * id, and its first track must carry the rail's texture and the
            // block's metadata as direction.
            GameFixture.use(new dk(t.getItem()), 2 * t.getId(), 63, 0, 1);
            acr r = draw(2 * t.getId(), 64, 0);
            assertEquals(t.toString(), t.getTextureIndex(), r.tracks.get(0).texture);
            assertEquals(w.d(2 * t.getId(), 64, 0), r.tracks.get(0).direction);
        }

        w.setBlockAndMetadata(0, 64, 5, yy.t.bM, 0);
        // The elevator, used on side 2 of the block at 0, 64, 5, is drawn at 0, 64, 4 as one
        // side-2 face with texture 126 covering only the last sixteenth in z.
        GameFixture.use(new dk(mod_Railcraft.blockElevator), 0, 64, 5, 2);
        acr r = draw(0, 64, 4);
        assertEquals(1, r.faces.size());
        assertEquals(2, r.faces.get(0).side);
        assertTrue(drew(r, 126, 0, 0, 15 * PIX, 1, 1, 1));

        for (EnumStructure s : EnumStructure.values()) {
            GameFixture.use(new dk(s.getItem()), 3 * s.getId(), 63, 3, 1);
            r = draw(3 * s.getId(), 64, 3);
            assertTrue(s.toString(), hasTexture(r, s.getPrimaryTexture()));
            // Each structure, at x = 3 * id on row z 3, must show its primary texture and leave
            // the block bounds a full block high.
            assertEquals(1.0, mod_Railcraft.blockStructure.maxY - mod_Railcraft.blockStructure.minY, 0);
        }
        // The mod's own renderer returns false for model 0 on a floor block.
        assertFalse(GameFixture.mod.RenderWorldBlock(new acr(w), w, 0, 63, 0, yy.t, 0));
    }

    @Test
    public void signalOnAPostDrawsThePostBelowAndArmsToItsNeighbour() {
        floor();
        GameFixture.use(new dk(EnumStructure.IRON_POST.getItem(), 1, 3), 0, 63, 5, 1);
        GameFixture.use(new dk(EnumStructure.BLOCK_SIGNAL.getItem()), 0, 64, 5, 1);
        GameFixture.use(new dk(EnumStructure.WOOD_POST.getItem()), 1, 63, 5, 1);
        GameFixture.use(new dk(EnumStructure.WOOD_POST.getItem()), 1, 64, 5, 1);

        // With wood posts at x 1, the signal draws a post piece from y 0 to 15/16 and one arm
        // reaching x 1, but none reaching z 1.
        acr signal = draw(0, 65, 5);
        int bar = EnumStructure.IRON_POST.getPrimaryTexture() + 1;
        assertTrue(drew(signal, bar, 6 * PIX, 0, 6 * PIX, 10 * PIX, 15 * PIX, 10 * PIX));
        assertTrue(drew(signal, bar, 7 * PIX, 11 * PIX, 7 * PIX, 1, 14 * PIX, 9 * PIX));
        assertFalse(drew(signal, bar, 7 * PIX, 11 * PIX, 7 * PIX, 9 * PIX, 14 * PIX, 1));

        acr post = draw(0, 64, 5);
        // The post below reaches toward x 1 with texture 176 but not toward x 0, and its first
        // face has colour 0x3B511A.
        assertTrue(drew(post, 176, 12 * PIX, 12 * PIX, 7 * PIX, 1, 15 * PIX, 9 * PIX));
        assertFalse(drew(post, 176, 0, 12 * PIX, 7 * PIX, 4 * PIX, 15 * PIX, 9 * PIX));
        assertEquals(0x3B511A, post.faces.get(0).color);
        // The wood post beside the signal reaches back to it.
        assertTrue(drew(draw(1, 65, 5), 178, 0, 12 * PIX, 7 * PIX, 4 * PIX, 15 * PIX, 9 * PIX));
    }

    @Test
    public void switchMotorTurnsItsRedTargetWhenPowered() {
        ry w = floor();
        GameFixture.use(new dk(EnumStructure.SWITCH_MOTOR.getItem()), 10, 63, 5, 1);
        // The red part starts in the east box; after yy.aQ is set at 11, 64, 5 and two ticks pass,
        // it is drawn in the north box instead.
        int red = EnumStructure.SWITCH_MOTOR.getOffsetTexture(2);
        double[] east = {4 * PIX, 8 * PIX, 7 * PIX, 8 * PIX, 11 * PIX, 8 * PIX};
        double[] north = {8 * PIX, 8 * PIX, 4 * PIX, 9 * PIX, 11 * PIX, 8 * PIX};
        acr r = draw(10, 64, 5);
        assertTrue(drew(r, red, east) && !drew(r, red, north));
        w.setBlockWithNotify(11, 64, 5, yy.aQ.bM);
        GameFixture.tick(2);
        r = draw(10, 64, 5);
        assertTrue(drew(r, red, north) && !drew(r, red, east));
    }

    @Test
    public void eachItemRendererDrawsItsItem() {
        for (EnumUtility u : EnumUtility.values()) {
            // Utilities whose item is null are skipped; every other one must draw a full unit cube
            // face with its side-2 texture.
            if (u.getItem() != null) {
                acr r = new acr();
                MinecraftForgeClient.customItemRenderers.get(u.getItem().bM).renderInventory(r, u.getItem().bM, 0);
                assertTrue(u.toString(), drew(r, u.getTexture(2), 0, 0, 0, 1, 1, 1));
            }
        }
        for (EnumStructure s : EnumStructure.values()) {
            ICustomItemRenderer renderer = MinecraftForgeClient.customItemRenderers.get(s.getItem().bM);
            acr r = new acr();
            renderer.renderInventory(r, s.getItem().bM, 3);
            assertTrue(s.toString(), hasTexture(r, s.getPrimaryTexture()));
            if (s == EnumStructure.IRON_POST)
                assertEquals(0x3B511A, r.faces.get(0).color);
        }
        assertTrue(ModLoader.entityRenderers.get(vm.class) instanceof RenderCart);
        assertTrue(ModLoader.entityRenderers.get(EntityTunnelBore.class) instanceof RenderTunnelBore);
    }
}
