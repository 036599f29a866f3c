/*
 * Covers every EnumStructure member: placement from its item, tile type, saving, drops, support
 * rules, dyed iron posts, and how posts and concrete connect. floor rebuilds the shared world w.
 * reload passes a tile through a tag into a new tile. drops gathers the items of all item entities
 * so tests can check what breaking left behind.
 */
package railcraft.common.structures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import railcraft.GameFixture;

import unnamed.ModLoader;
import unnamed.ModLoaderMp;
import unnamed.Packet230ModLoader;
import unnamed.acy;
import unnamed.adv;
import unnamed.bq;
import unnamed.dk;
import unnamed.ia;
import unnamed.ih;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.sl;
import unnamed.tu;
import unnamed.yy;

public class StructureTest {

    private static ry w;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
    }

    /** A new world with a stone floor at y 63 from -2 to 12 on x and z. */
    private static void floor() {
        w = GameFixture.newWorld();
        for (int x = -2; x <= 12; x++) {
            for (int z = -2; z <= 12; z++) {
                w.d(x, 63, z, yy.t.bM, 0);
            }
        }
    }

    private static bq reload(bq tile) {
        ik tag = new ik();
        tile.a(tag);
        // Returns a new tile built from the tag rather than the one in the world, so checks on it
        // test saving alone.
        return bq.createAndLoadEntity(tag);
    }

    private static List<dk> drops() {
        List<dk> drops = new ArrayList<dk>();
        // Scans every entity, so drops from earlier breaks in the same world stay in the list.
        for (ia e : w.entities) {
            if (e instanceof ih) {
                drops.add(((ih) e).item);
            }
        }
        return drops;
    }

    @Test
    public void eachItemPlacesItsStructureWhichSurvivesSavingAndDropsItsItem() {
        floor();
        for (EnumStructure s : EnumStructure.values()) {
            dk stack = new dk(s.getItem(), 2);
            // Each structure is placed at x equal to its id, so no two overlap; the stack of two
            // must be left with one.
            assertTrue(s.name(), GameFixture.use(stack, s.getId(), 63, 0, 1));
            assertEquals(1, stack.a);
            assertEquals(mod_Railcraft.blockStructure.bM, w.a(s.getId(), 64, 0));
            // The value expected at that spot is the id as well.
            assertEquals(s.getId(), w.d(s.getId(), 64, 0));
            bq tile = w.b(s.getId(), 64, 0);
            assertSame(s.getTileClass(), tile.getClass());
            assertSame(s, ((TileStructure) reload(tile)).getStructureType());
            GameFixture.breakBlock(s.getId(), 64, 0);
            List<dk> drops = drops();
            // The newest drop must be this structure's item; after the loop there is exactly one
            // drop per structure.
            assertEquals(s.getItem(), drops.get(drops.size() - 1).a());
        }
        assertEquals(EnumStructure.values().length, drops().size());
    }

    @Test
    public void onlyStructuresNeedingSupportNeedASolidBlockBelow() {
        floor();
        // A wood post at 0,64,0 is the base. Each structure is used on top of it, and placing must
        // succeed only when it doesn't need support; 0,65,0 is cleared after every try.
        GameFixture.use(new dk(EnumStructure.WOOD_POST.getItem()), 0, 63, 0, 1);
        for (EnumStructure s : EnumStructure.values()) {
            assertEquals(s.name(), !s.needsSupport(), GameFixture.use(new dk(s.getItem()), 0, 64, 0, 1));
            assertEquals(s.name(), !s.needsSupport(), w.a(0, 65, 0) != 0);
            w.setBlockWithNotify(0, 65, 0, 0);
        }
    }

    @Test
    public void dyedIronPostsKeepTheirColourAndNames() {
        floor();
        acy post = EnumStructure.IRON_POST.getItem();
        adv grid = new adv("grid", new tu(), new tu());
        for (int slot : new int[]{0, 1, 2, 7, 9, 14, 15, 16}) {
            // Fills eight grid slots with undamaged posts and puts acy.aV with damage 2 in slot 8;
            // the recipe must yield eight posts with damage 3.
            grid.a(slot, new dk(post, 1, 0));
        }
        grid.a(8, new dk(acy.aV, 1, 2));
        dk green = sl.a().findMatchingRecipe(grid);
        assertEquals(8, green.a);
        assertEquals(3, green.i());
        // Damage 3 is named Green Iron Post and 0 plain Iron Post, and post.a must give a
        // different result for damage 3 than for damages 0 and 11.
        assertEquals("Green Iron Post", ModLoader.names.get(green.c + ":3"));
        assertEquals("Iron Post", ModLoader.names.get(green.c + ":0"));
        assertNotEquals(post.a(new dk(post, 1, 0)), post.a(green));
        assertNotEquals(post.a(new dk(post, 1, 11)), post.a(green));

        GameFixture.use(green, 0, 63, 0, 1);
        TileStructureIronPost tile = (TileStructureIronPost) w.b(0, 64, 0);
        // Colour 3 must survive a reload, a description packet to the world's tile, and breaking,
        // which leaves a single drop.
        assertEquals(3, tile.color);
        assertEquals(3, ((TileStructureIronPost) reload(tile)).color);
        ModLoaderMp.HandleAllPackets((Packet230ModLoader) tile.getDescriptionPacket());
        assertEquals(3, ((TileStructureIronPost) w.b(0, 64, 0)).color);
        GameFixture.breakBlock(0, 64, 0);
        assertEquals(1, drops().size());
        assertEquals(3, drops().get(0).i());
    }

    @Test
    public void concreteIsSolidOnEverySideAndPostsConnectToWhatIsBesideThem() {
        floor();
        GameFixture.use(new dk(EnumStructure.STONE_POST.getItem()), 0, 63, 0, 1);
        GameFixture.use(new dk(EnumStructure.CONCRETE_BLOCK.getItem()), 1, 63, 0, 1);
        GameFixture.use(new dk(EnumStructure.IRON_POST.getItem()), 0, 63, 1, 1);
        GameFixture.use(new dk(EnumStructure.BOX_RECEIVER.getItem()), -1, 63, 0, 1);
        // Only the concrete at 1,64,0 is solid on all six sides; the stone post is solid on none.
        for (int side = 0; side < 6; side++) {
            assertTrue(w.isBlockSolidOnSide(1, 64, 0, side));
            assertFalse(w.isBlockSolidOnSide(0, 64, 0, side));
        }
        IStructurePost p = (IStructurePost) w.b(0, 64, 0);
        // The post connects to the concrete, the iron post, the receiver box and the floor below,
        // but not to the empty spots at 0,64,-1 and 0,65,0.
        assertTrue(p.connectToBlockAt(1, 64, 0, 4));
        assertTrue(p.connectToBlockAt(0, 64, 1, 2));
        assertTrue(p.connectToBlockAt(-1, 64, 0, 5));
        assertTrue(p.connectToBlockAt(0, 63, 0, 1));
        assertFalse(p.connectToBlockAt(0, 64, -1, 3));
        assertFalse(p.connectToBlockAt(0, 65, 0, 0));
    }
}
