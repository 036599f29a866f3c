/*
 * Drives the tunnel bore through its item, its screen's slots and world ticks. The bore must dig
 * 3x3 faces into a hill, lay rails from its slots, collect what it mines, and stay put without a
 * head, fuel or rails. It must also wear out its head, keep its state in NBT, and on a server
 * leave placing and the screen to the server. place sets the player's yaw, puts the bore on the
 * rail and returns the container of the screen a right-click opens. put goes through each slot's
 * own acceptance check, as a player's click would. The iron head item is found once by scanning
 * every item.
 */
package railcraft.common.carts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import forge.MinecraftForge;

import railcraft.GameFixture;
import railcraft.common.rails.EnumRail;
import railcraft.common.rails.TileRail;
import railcraft.gui.ContainerTunnelBore;
import railcraft.gui.GuiTunnelBore;

import unnamed.acy;
import unnamed.c;
import unnamed.dk;
import unnamed.ia;
import unnamed.ih;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vv;
import unnamed.yy;

public class TunnelBoreTest {

    static acy ironHead;

    @BeforeClass
    public static void start() throws Exception {
        GameFixture.load(null);
        // Scans the whole item table; if several items were ItemBoreHeadIron, the last one would
        // be kept.
        for (acy item : acy.d) {
            if (item instanceof ItemBoreHeadIron) {
                ironHead = item;
            }
        }
    }

    /** A new world: a rail at 0, 64, 0 on a stone floor, a stone hill of 3x3 faces from z = 1 to 5. */
    static ry hill() {
        ry w = GameFixture.newWorld();
        for (int z = 0; z <= 5; z++) {
            for (int x = -1; x <= 1; x++) {
                w.d(x, 63, z, yy.t.bM, 0);
                // The z > 0 condition leaves the column above the rail open, so the hill starts at
                // z 1.
                for (int y = 64; y <= 66 && z > 0; y++) {
                    w.d(x, y, z, yy.t.bM, 0);
                }
            }
        }
        GameFixture.use(new dk(yy.aG), 0, 63, 0, 1);
        return w;
    }

    /** Places a bore on the rail with its item, facing the player's yaw, and opens its screen by a right-click. */
    static ContainerTunnelBore place(float yaw) {
        GameFixture.player().y = yaw;
        dk item = new dk(mod_Railcraft.itemCartBore);
        // The bore item must refuse the floor block and be placed only on the rail. One placement
        // empties the single-item stack.
        assertFalse(GameFixture.use(item, 0, 63, 0, 1));
        assertTrue(GameFixture.use(item, 0, 64, 0, 1));
        assertEquals(0, item.a);
        EntityTunnelBore bore = (EntityTunnelBore) GameFixture.world().a(EntityTunnelBore.class, c.b(0, 64, 0, 1, 65, 1)).get(0);
        assertTrue(bore.interact(GameFixture.player()));
        return (ContainerTunnelBore) ((GuiTunnelBore) GameFixture.mc.currentScreen).inventorySlots;
    }

    /** Puts the stack into the container's slot if the slot takes it; false if refused. */
    static boolean put(ContainerTunnelBore container, int slot, dk stack) {
        vv s = (vv) container.e.get(slot);
        if (!s.a(stack)) {
            return false;
        }
        s.c(stack);
        return true;
    }

    /**
     * Adds up the stack sizes of item entities whose c equals id, so stacks of 10 and 17 would
     * give 27.
     */
    static int drops(ry w, int id) {
        int n = 0;
        for (ia e : w.entities) {
            if (e instanceof ih && ((ih) e).item.c == id) {
                n += ((ih) e).item.a;
            }
        }
        return n;
    }

    @Test
    public void boreDigsTunnelLaysRailAndMovesOn() {
        ry w = hill();
        ContainerTunnelBore container = place(0);
        EntityTunnelBore bore = container.bore;
        assertTrue(put(container, 0, new dk(ironHead)));
        assertTrue(put(container, 1, new dk(acy.l, 1)));
        assertTrue(put(container, 2, new dk(yy.aG, 5)));
        // After 30 ticks, faces z 1 to 3 are cleared at y 64 to 66 and a rail is laid in the
        // centre at y 64. The floor at 63 stays, and so does the hill at z 4.
        GameFixture.tick(30);
        for (int z = 1; z <= 3; z++) {
            for (int x = -1; x <= 1; x++) {
                for (int y = 65; y <= 66; y++) {
                    assertEquals(0, w.a(x, y, z));
                }
                assertEquals(x == 0 ? yy.aG.bM : 0, w.a(x, 64, z));
                assertEquals(yy.t.bM, w.a(x, 63, z));
            }
        }
        assertEquals(yy.t.bM, w.a(0, 64, 4));
        // The bore stops centred in the third dug face, at z 3.5, with x still at 0.5.
        assertEquals(3.5D, bore.u, 1e-9);
        assertEquals(0.5D, bore.s, 1e-9);
        // Three faces of 3x3 give 27 blocks and 27 drops, and the head's i() reading 27 matches
        // one step per block mined.
        assertEquals(27, drops(w, yy.w.bM));
        assertEquals(27, bore.d(0).i());
        // Three rails laid from five leave 2, and the single fuel item is used up.
        assertEquals(2, bore.d(2).a);
        assertNull(bore.d(1));
    }

    @Test
    public void boreLaysAdvancedRailsFromItsRailSlotsAfterTheGameRails() {
        ry w = hill();
        ContainerTunnelBore container = place(0);
        put(container, 0, new dk(ironHead));
        put(container, 1, new dk(acy.l, 1));
        put(container, 2, new dk(yy.aG, 1));
        // Slot 3 takes the speed rails. The one plain rail in slot 2 is laid first, at z 1, and
        // then speed rails go at z 2 and 3.
        assertTrue(put(container, 3, new dk(EnumRail.SPEED.getItem(), 5)));
        GameFixture.tick(30);
        assertEquals(yy.aG.bM, w.a(0, 64, 1));
        for (int z = 2; z <= 3; z++) {
            assertEquals(mod_Railcraft.blockRailAdvanced.bM, w.a(0, 64, z));
            assertEquals(0, w.d(0, 64, z));
            assertEquals(EnumRail.SPEED, ((TileRail) w.b(0, 64, z)).getRailType());
        }
        assertEquals(3.5D, container.bore.u, 1e-9);
        // Two of the five speed rails are laid, leaving 3.
        assertEquals(3, container.bore.d(3).a);
    }

    @Test
    public void boreStopsAtBlockOffItsListUntilRegisteredAsOre() {
        ry w = hill();
        // The top corner of the first face is replaced by the yy.au block, which is not on the
        // mineable list.
        w.d(1, 66, 1, yy.au.bM, 0);
        ContainerTunnelBore container = place(0);
        put(container, 0, new dk(ironHead));
        put(container, 1, new dk(acy.l, 1));
        put(container, 2, new dk(yy.aG, 5));
        GameFixture.tick(20);
        // The bore digs none of that face, not even the stone, and stays at z 0.5 with no wear. A
        // single unminable block therefore halts the whole face.
        assertEquals(yy.t.bM, w.a(-1, 64, 1));
        assertEquals(0.5D, container.bore.u, 1e-9);
        assertEquals(0, container.bore.d(0).i());
        // Registering the block under an ore name adds it to the mineable list at once, so the
        // same bore carries on. Ten ticks later the face is gone, the block has dropped, and the
        // bore is at 1.5.
        MinecraftForge.registerOre("chestWood", new dk(yy.au));
        GameFixture.tick(10);
        assertEquals(0, w.a(1, 66, 1));
        assertEquals(1, drops(w, yy.au.bM));
        assertEquals(1.5D, container.bore.u, 1e-9);
    }

    @Test
    public void boreStaysPutWithoutHeadFuelOrRailsAndScreenTakesOnlyItsItems() {
        ry w = hill();
        ContainerTunnelBore container = place(0);
        // Drawing records each text in the fixture's font renderer. Only the end of the joined
        // list is matched, so any text drawn earlier is allowed.
        GameFixture.mc.currentScreen.drawScreen(0, 0, 0);
        String drawn = "";
        for (unnamed.FontRenderer.Text text : GameFixture.mc.fontRenderer.drawn) {
            drawn += text.text + ";";
        }
        assertTrue(drawn.endsWith("Tunnel Bore;Head;Fuel;Inventory;"));
        // Each slot refuses the wrong kind of item: the fuel item in the head slot, and the floor
        // block in the fuel and rail slots.
        assertFalse(put(container, 0, new dk(acy.l)));
        assertFalse(put(container, 1, new dk(yy.t)));
        assertFalse(put(container, 2, new dk(yy.t)));
        assertTrue(put(container, 1, new dk(acy.l, 1)));
        GameFixture.tick(5);
        // Fuel alone, with no head, digs nothing.
        assertEquals(yy.t.bM, w.a(-1, 64, 1));
        assertTrue(put(container, 0, new dk(ironHead)));
        assertEquals(ironHead, ((vv) container.e.get(0)).b().a());
        ((vv) container.e.get(1)).a(1);
        GameFixture.tick(5);
        assertEquals(yy.t.bM, w.a(-1, 64, 1));
        put(container, 1, new dk(acy.l, 1));
        GameFixture.tick(9);
        // With head and fuel but no rails, the centre block of the first face is dug within 9
        // ticks, but the bore stays at z 0.5.
        assertEquals(0, w.a(0, 64, 1));
        GameFixture.tick(5);
        assertEquals(0.5D, container.bore.u, 1e-9);
        // A rail put in slot 10 is used as well: within one tick the bore advances to 1.5 and slot
        // 10 is empty.
        assertTrue(put(container, 10, new dk(yy.aG, 1)));
        GameFixture.tick(1);
        assertEquals(1.5D, container.bore.u, 1e-9);
        assertNull(container.bore.d(10));
    }

    @Test
    public void boreFacingWestLaysCrossRailWearsOutHeadAndKeepsStateInNbt() {
        ry w = GameFixture.newWorld();
        w.d(0, 63, 0, yy.t.bM, 0);
        GameFixture.use(new dk(yy.aG), 0, 63, 0, 1);
        // The block west of the rail is in the bore's path when it faces along -x at yaw 90.
        w.d(-1, 64, 0, yy.w.bM, 0);
        ContainerTunnelBore container = place(90);
        EntityTunnelBore bore = container.bore;
        dk head = new dk(ironHead);
        // The head starts at its maximum damage. After three ticks the head slot is empty and the
        // block in front still stands.
        head.b(ironHead.maxDamage);
        put(container, 0, head);
        put(container, 1, new dk(acy.l, 1));
        put(container, 2, new dk(yy.aG, 5));
        GameFixture.tick(3);
        assertNull(bore.d(0));
        assertEquals(0, w.a(-1, 64, 0));
        put(container, 0, new dk(ironHead));
        GameFixture.tick(1);
        assertEquals(yy.aG.bM, w.a(-1, 64, 0));
        // Facing west, the rail laid at (-1, 64, 0) has metadata 1, where the rails laid facing
        // along z had 0.
        assertEquals(1, w.d(-1, 64, 0));
        assertEquals(-0.5D, bore.s, 1e-9);
        ik tag = new ik();
        bore.writeEntityToNBT(tag);
        EntityTunnelBore loaded = new EntityTunnelBore(w);
        loaded.readEntityFromNBT(tag);
        // The copy is moved to the original's place and the original is removed with v(), so only
        // the copy can dig the block set next at (-2, 64, 0).
        loaded.setPosition(bore.s, bore.t, bore.u);
        loaded.o.a(loaded);
        bore.v();
        w.d(-2, 64, 0, yy.w.bM, 0);
        GameFixture.tick(1);
        assertEquals(0, w.a(-2, 64, 0));
        assertEquals(1, loaded.getFacing());
        // The copy kept facing 1 and 4 rails, one fewer than the five first put in, after the
        // single rail laid.
        assertEquals(4, loaded.d(2).a);
    }

    /** On a server, the server places the bore and opens its screen (HandleGUI), not the client. */
    @Test
    public void onAServerItemAndClickLeaveBoreAndScreenToTheServer() {
        ry w = hill();
        GameFixture.mc.currentScreen = null;
        GameFixture.mc.multiplayer = true;
        dk item = new dk(mod_Railcraft.itemCartBore);
        boolean used = GameFixture.use(item, 0, 64, 0, 1);
        // A bore never added to the world still reports the click as handled.
        boolean clicked = new EntityTunnelBore(w).interact(GameFixture.player());
        // Multiplayer is cleared before asserting, so a failed assertion cannot leave later tests
        // in multiplayer mode.
        GameFixture.mc.multiplayer = false;
        assertTrue(used && clicked);
        // The client still uses up the item even though no bore appears in its world.
        assertEquals(0, item.a);
        assertTrue(w.a(EntityTunnelBore.class, c.b(0, 64, 0, 1, 65, 1)).isEmpty());
        assertNull(GameFixture.mc.currentScreen);
    }
}
