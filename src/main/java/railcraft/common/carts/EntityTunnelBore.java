/*
 * Each host update with a bore head scans the face ahead, mines the first mineable block it finds
 * and spends one tick of fuel; once the face holds only air and the block at rail level that afr.e
 * accepts, it lays a rail if needed and steps one block ahead. burnFuel takes items from the fuel
 * slot as burnTime runs out, and every mined block wears the head until the head is gone. facing
 * and burnTime are saved, and y is rebuilt from facing on load.
 */
package railcraft.common.carts;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import railcraft.common.RailcraftUtils;
import railcraft.common.SlotRail;
import railcraft.common.rails.ItemRail;

import unnamed.ModLoader;
import unnamed.acy;
import unnamed.afr;
import unnamed.dk;
import unnamed.ik;
import unnamed.me;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

/**
 * A cart that digs a 3 wide, 3 high tunnel in the way it faces and lays rail behind its face.
 * Each tick with a head and burning fuel it mines one block of the face, or, once the face is
 * clear, lays a rail in the block ahead and moves onto it. It stops at a block it may not mine,
 * and without a head, fuel or rails.
 */
public class EntityTunnelBore extends vm {

    /**
     * The block ids the bore may mine: the game's stone, grass, dirt, cobblestone, sand, gravel,
     * ores, sandstone, mossy cobblestone, clay, netherrack and soul sand, and those the config
     * and the ore dictionary add.
     */
    public static Set<Integer> mineableBlocks = new HashSet<Integer>(Arrays.asList(
            1, 2, 3, 4, 12, 13, 14, 15, 16, 21, 24, 48, 56, 73, 74, 82, 87, 88));
    /** Slots: the bore head, the fuel, then nine of rails. */
    public static final int SLOT_HEAD = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RAILS = 2;
    /** Facing 0 to 3 is +z, -x, -z, +x, as the game turns a yaw into a direction. */
    private static final int[] DX = {0, -1, 0, 1};
    /**
     * Example: facing 1 steps to x - 1, and the face's sideways offset l * DZ, l * DX then runs
     * along z.
     */
    private static final int[] DZ = {1, 0, -1, 0};
    /**
     * Must stay 0 to 3, since it indexes DX and DZ.
     */
    private int facing;
    private int burnTime;

    public EntityTunnelBore(ry world) {
        super(world);
        cargo = new dk[11];
    }

    /**
     * A bore standing on the rail at x, y, z.
     */
    public EntityTunnelBore(ry world, int x, int y, int z, int facing) {
        this(world);
        this.facing = facing;
        // y gets facing times 90; e.g. 180 for facing 2.
        this.y = facing * 90F;
        setPosition(x + 0.5D, y + 0.5D, z + 0.5D);
    }

    public int getFacing() {
        return facing;
    }

    /**
     * The texture of the head in the head slot, or null without one.
     */
    public String getHeadTexture() {
        dk head = cargo[SLOT_HEAD];
        if (head != null && head.a() instanceof ItemBoreHeadDiamond) {
            return "/textures/tunnel_bore_diamond.png";
        }
        if (head != null && head.a() instanceof ItemBoreHeadIron) {
            return "/textures/tunnel_bore_iron.png";
        }
        return null;
    }

    public static boolean isBoreHead(dk stack) {
        return stack != null && (stack.a() instanceof ItemBoreHeadIron || stack.a() instanceof ItemBoreHeadDiamond);
    }

    /**
     * Ticks of digging an item gives as fuel, as in the game's furnace, plus what the mods give.
     */
    public static int getFuelValue(dk stack) {
        if (stack == null) {
            return 0;
        }
        int id = stack.c;
        if (id == acy.l.bM) {
            return 1600;
        }
        if (id == yy.x.bM || id == yy.J.bM) {
            return 300;
        }
        if (id == acy.C.bM) {
            return 100;
        }
        // Any other item is asked of ModLoader by id and damage; burnFuel treats 0 or less as no
        // fuel.
        return ModLoader.AddAllFuel(id, stack.i());
    }

    @Override
    public void onUpdate() {
        // R, S and T take s, t and u before the early return, so they are set on every update,
        // even when the bore does nothing.
        R = s;
        S = t;
        T = u;
        // Only the host digs, and without a head nothing happens, not even fuel burn.
        if (RailcraftUtils.gameIsNotHost() || !isBoreHead(cargo[SLOT_HEAD])) {
            return;
        }
        int bx = me.c(s);
        int by = me.c(t);
        int bz = me.c(u);
        // fx, fz is the block one step ahead along facing.
        int fx = bx + DX[facing];
        int fz = bz + DZ[facing];
        // The face is the three blocks across the way ahead, on the rail's level and the two above.
        int[] target = null;
        for (int h = 0; h < 3; h++) {
            for (int l = -1; l <= 1; l++) {
                int x = fx + l * DZ[facing];
                int z = fz + l * DX[facing];
                int id = o.a(x, by + h, z);
                // Air is skipped, as is the middle block at rail level when afr.e accepts its id,
                // so that block is never mined.
                if (id == 0 || (h == 0 && l == 0 && afr.e(id))) {
                    continue;
                }
                if (!mineableBlocks.contains(id)) {
                    // A block outside mineableBlocks halts the bore for this tick, even when
                    // mineable blocks lie beside it.
                    return;
                }
                // The first mineable block in scan order is the one mined: bottom row first, l
                // from -1 to 1.
                if (target == null) {
                    target = new int[]{x, by + h, z, id};
                }
            }
        }
        if (target != null) {
            // Mining happens only when fuel burns; either way the bore stays put this tick, so
            // each block costs a tick.
            if (burnFuel()) {
                mine(target[0], target[1], target[2], target[3]);
            }
            return;
        }
        if (!afr.e(o.a(fx, by, fz))) {
            int slot = findRails();
            // Rails are found before fuel burns, so no fuel is spent without rails, and a failed
            // burn leaves the rail slot untouched.
            if (slot < 0 || !burnFuel()) {
                return;
            }
            dk rail = a(slot, 1);
            // ItemRail places itself; other rails are set directly with metadata 1 when moving
            // along x and 0 along z.
            if (rail.a() instanceof ItemRail)
                ((ItemRail) rail.a()).place(rail, o, fx, by, fz, 1, DX[facing] != 0);
            else
                o.d(fx, by, fz, rail.c, DX[facing] != 0 ? 1 : 0);
        } else if (!burnFuel()) {
            return;
        }
        setPosition(fx + 0.5D, t, fz + 0.5D);
    }

    /**
     * Spends one tick of fuel, first burning an item from the fuel slot when none is left.
     */
    private boolean burnFuel() {
        // Example: at burnTime 0 with coal in the slot, burnTime becomes 1600, one coal leaves the
        // slot, and 1599 remain after this tick.
        if (burnTime <= 0) {
            int fuel = getFuelValue(cargo[SLOT_FUEL]);
            if (fuel <= 0) {
                return false;
            }
            burnTime += fuel;
            a(SLOT_FUEL, 1);
        }
        burnTime--;
        return true;
    }

    /**
     * Breaks the block, dropping what it drops in the game, and wears the head by one.
     */
    private void mine(int x, int y, int z, int id) {
        if (yy.k[id] != null) {
            yy.k[id].dropBlockAsItem(o, x, y, z, o.d(x, y, z));
        }
        o.setBlockWithNotify(x, y, z, 0);
        dk head = cargo[SLOT_HEAD];
        // Damage rises by one per block; once it passes maxDamage the head slot is emptied and
        // digging stops.
        head.b(head.i() + 1);
        if (head.i() > head.a().maxDamage) {
            cargo[SLOT_HEAD] = null;
        }
    }

    /**
     * The first rail slot holding rails its slot accepts (the game's or the advanced ones), or -1.
     */
    private int findRails() {
        for (int slot = SLOT_RAILS; slot < cargo.length; slot++) {
            if (SlotRail.canPlaceItem(cargo[slot])) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public boolean interact(vi player) {
        if (RailcraftUtils.gameIsHost())
            RailcraftUtils.openTunnelBoreGUI(player, this);
        return true;
    }

    @Override
    public dk getCartItem() {
        return new dk(mod_Railcraft.itemCartBore);
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    @Override
    public String d() {
        return "Tunnel Bore";
    }

    @Override
    public void writeEntityToNBT(ik tag) {
        super.writeEntityToNBT(tag);
        tag.a("facing", facing);
        tag.a("burnTime", burnTime);
    }

    @Override
    public void readEntityFromNBT(ik tag) {
        super.readEntityFromNBT(tag);
        facing = tag.e("facing");
        burnTime = tag.e("burnTime");
        // y is rebuilt from facing, so the loaded yaw always matches the digging direction.
        y = facing * 90F;
    }
}
