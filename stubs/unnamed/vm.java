// Stand-in for the game's minecart, with the members the minecart layer adds to it: it follows the
// rails (asking them through minecart.IRail), carries a rider, may hold items, and consults the
// registered hooks for its drops and collisions. Removing it (v, setEntityDead) spills what its
// slots hold at its place, once, whether it is broken or taken away.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import minecart.IMinecartCollisionHandler;
import minecart.IMinecartHooks;
import minecart.IRail;

public class vm extends ia implements de {

    public static double maxSpeedAirLateral = 0.4D;
    public static double maxSpeedAirVertical = 0.4D;
    public static double dragAir = 0.95D;
    private static IMinecartHooks hooks;
    private static IMinecartCollisionHandler collisionHandler;

    /** The ends of the rail of each metadata: {x, y, z} of one end, then of the other (x, z as -1..1 half blocks, y 0 or 1 up). */
    private static final int[][] RAIL_ENDS = {
        {0, 0, -1, 0, 0, 1}, {-1, 0, 0, 1, 0, 0},
        {-1, 0, 0, 1, 1, 0}, {-1, 1, 0, 1, 0, 0}, {0, 1, -1, 0, 0, 1}, {0, 0, -1, 0, 1, 1},
        {1, 0, 0, 0, 0, 1}, {-1, 0, 0, 0, 0, 1}, {-1, 0, 0, 0, 0, -1}, {1, 0, 0, 0, 0, -1}};
    private static final double SLOPE_ACCEL = 0.0078125D;
    private static final double GRAVITY = 0.04D;

    /** The cart's own slots; none for the plain cart. */
    protected dk[] cargo = new dk[0];
    private final Map<String, Boolean> customBooleans = new HashMap<String, Boolean>();
    private int damageTaken;
    private int rollingAmplitude;
    private int rollingDirection = 1;

    public vm(ry world) {
        super(world);
        L = 0.35F;
        setSize(0.98F, 0.7F);
    }

    public static void registerMinecartHooks(IMinecartHooks h) {
        hooks = h;
    }

    public static void registerCollisionHandler(IMinecartCollisionHandler h) {
        collisionHandler = h;
    }

    public boolean getCustomBooleanVariable(String name) {
        Boolean value = customBooleans.get(name);
        return value != null && value;
    }

    public void putCustomBooleanVariable(String name, boolean value) {
        customBooleans.put(name, value);
    }

    /** The item that places this cart. */
    public dk getCartItem() {
        return new dk(acy.ay);
    }

    /** What the cart breaks into, as the game drops it. */
    public List<dk> getItemsDropped() {
        List<dk> drops = new ArrayList<dk>();
        drops.add(getCartItem());
        return drops;
    }

    public boolean isStorageCart() {
        return false;
    }

    public boolean canBeRidden() {
        return true;
    }

    public boolean isPoweredCart() {
        return false;
    }

    /** A player's right-click: gets in or out. */
    public boolean interact(vi player) {
        if (!canBeRidden() || (riddenByEntity != null && riddenByEntity != player)) {
            return false;
        }
        riddenByEntity = riddenByEntity == null ? player : null;
        return true;
    }

    /** A hit: shakes the cart and breaks it once damaged enough. */
    public boolean attackEntityFrom(ia attacker, int amount) {
        rollingDirection = -rollingDirection;
        rollingAmplitude = 10;
        damageTaken += amount * 10;
        if (damageTaken > 40) {
            killMinecart();
        }
        return true;
    }

    /** Removes the cart, dropping what the hooks say (or its parts), then its contents (through v). */
    public void killMinecart() {
        riddenByEntity = null;
        List<dk> drops = hooks != null ? hooks.getMinecartDrops(this) : getItemsDropped();
        for (dk stack : drops) {
            o.a(new ih(o, s, t, u, stack));
        }
        v();
    }

    @Override
    public void v() {
        for (int slot = 0; slot < cargo.length; slot++) {
            if (cargo[slot] != null) {
                o.a(new ih(o, s, t, u, cargo[slot]));
                cargo[slot] = null;
            }
        }
        super.v();
    }

    public void onUpdate() {
        if (rollingAmplitude > 0) {
            rollingAmplitude--;
        }
        if (damageTaken > 0) {
            damageTaken--;
        }
        int[] rail = w > 0 ? null : findRail(s, t, u); // a rising cart is not caught by a rail under it
        if (rail != null) {
            moveOnRail(rail[0], rail[1], rail[2]);
        } else {
            moveOffRail();
        }
        if (v * v + x * x > 1.0E-6D) {
            y = (float) Math.toDegrees(Math.atan2(-x, v));
        }
        for (Object other : o.a(ia.class, c.b(boundingBox.a - 0.2D, boundingBox.b, boundingBox.c - 0.2D,
                boundingBox.d + 0.2D, boundingBox.e, boundingBox.f + 0.2D))) {
            if (other != this && other != riddenByEntity) {
                if (collisionHandler != null) {
                    collisionHandler.onEntityCollision(this, (ia) other);
                } else {
                    applyEntityCollision((ia) other);
                }
            }
        }
        if (riddenByEntity != null) {
            if (riddenByEntity.isDead) {
                riddenByEntity = null;
            } else {
                riddenByEntity.setPosition(s, t + riddenByEntity.L, u);
            }
        }
    }

    /** Pushes this cart and the other entity apart. */
    public void applyEntityCollision(ia other) {
        // For a moving empty cart, the game's version also seats a nearby non-player mob, and it
        // scales the push with how close the two are. Here any entity gets a fixed 0.1 push,
        // whatever the distance.
        double dx = other.s - s;
        double dz = other.u - u;
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-4D) {
            return;
        }
        dx = dx / dist * 0.1D;
        dz = dz / dist * 0.1D;
        other.v += dx;
        other.x += dz;
        v -= dx;
        x -= dz;
    }

    /** Slows the cart on a rail; a powered cart pushes itself here. */
    protected void applyDrag() {
        double drag = riddenByEntity != null ? 0.997D : 0.96D;
        v *= drag;
        x *= drag;
    }

    /** The rail block at the position or just below it, as {x, y, z}, or null. */
    private int[] findRail(double px, double py, double pz) {
        int bx = me.c(px);
        int by = me.c(py);
        int bz = me.c(pz);
        if (!afr.e(o.a(bx, by, bz)) && afr.e(o.a(bx, by - 1, bz))) {
            by--;
        }
        return afr.e(o.a(bx, by, bz)) ? new int[]{bx, by, bz} : null;
    }

    /** The line of the rail at the block, as {x, y, z} of its first end and the way to its second. */
    private double[] railLine(int bx, int by, int bz) {
        int[] e = RAIL_ENDS[((IRail) yy.k[o.a(bx, by, bz)]).getBasicRailMetadata(o, this, bx, by, bz)];
        return new double[]{bx + 0.5D + e[0] * 0.5D, by + 0.5D + e[1], bz + 0.5D + e[2] * 0.5D,
            (e[3] - e[0]) * 0.5D, e[4] - e[1], (e[5] - e[2]) * 0.5D};
    }

    /** Turns the motion along the line, keeping its speed plus the given gain toward the second end. */
    private void alongLine(double[] line, double gain) {
        double len = Math.sqrt(line[3] * line[3] + line[5] * line[5]);
        double dot = v * line[3] + x * line[5];
        double speed = (dot == 0 ? 0 : Math.copySign(Math.sqrt(v * v + x * x), dot)) + gain;
        v = speed * line[3] / len;
        x = speed * line[5] / len;
    }

    private void moveOnRail(int bx, int by, int bz) {
        IRail rail = (IRail) yy.k[o.a(bx, by, bz)];
        double[] line = railLine(bx, by, bz);
        alongLine(line, -line[4] * SLOPE_ACCEL);
        w = 0;
        rail.onMinecartPass(o, this, bx, by, bz);
        if (w > 0) {
            moveOffRail();
            return;
        }
        applyDrag();
        double max = rail.getRailMaxSpeed(o, this, bx, by, bz);
        v = Math.max(-max, Math.min(max, v));
        x = Math.max(-max, Math.min(max, x));
        // In steps of at most half a block, each kept on the line of the rail it is over.
        int steps = (int) Math.ceil(Math.max(Math.abs(v), Math.abs(x)) * 2);
        for (int n = 0; n < steps; n++) {
            int[] at = findRail(s, t, u);
            if (at == null) {
                setPosition(s + v / steps, t, u + x / steps);
                continue;
            }
            line = railLine(at[0], at[1], at[2]);
            alongLine(line, 0);
            double nx = s + v / steps - line[0];
            double nz = u + x / steps - line[2];
            double p = (nx * line[3] + nz * line[5]) / (line[3] * line[3] + line[5] * line[5]);
            setPosition(line[0] + p * line[3], line[1] + p * line[4], line[2] + p * line[5]);
        }
    }

    private void moveOffRail() {
        w -= GRAVITY;
        double dx = Math.max(-maxSpeedAirLateral, Math.min(maxSpeedAirLateral, v));
        double dz = Math.max(-maxSpeedAirLateral, Math.min(maxSpeedAirLateral, x));
        double dy = Math.max(-maxSpeedAirVertical, Math.min(maxSpeedAirVertical, w));
        double ny = t + dy;
        int below = me.c(ny - L);
        if (dy < 0 && o.isBlockSolidOnSide(me.c(s + dx), below, me.c(u + dz), 1)) {
            ny = below + 1 + L;
            w = 0;
            v *= 0.5D;
            x *= 0.5D;
        } else {
            v *= dragAir;
            w *= dragAir;
            x *= dragAir;
        }
        // The game moves an off-rail cart with full block collision. Here only the block below the
        // landing point is tested, so the cart passes through walls.
        setPosition(s + dx, ny, u + dz);
    }

    /** Rolling amplitude, shaken by hits. */
    public int l() {
        return rollingAmplitude;
    }

    /** Damage taken. */
    public int i() {
        return damageTaken;
    }

    /** Rolling direction. */
    public int m() {
        return rollingDirection;
    }

    /** The point on the rail nearest the given position, or null off rails. */
    public fb i(double px, double py, double pz) {
        return a(px, py, pz, 0);
    }

    /** The point on the rail the given distance along it from the given position, or null. */
    public fb a(double px, double py, double pz, double offset) {
        int[] at = findRail(px, py, pz);
        if (at == null) {
            return null;
        }
        double[] line = railLine(at[0], at[1], at[2]);
        double len2 = line[3] * line[3] + line[5] * line[5];
        double p = ((px - line[0]) * line[3] + (pz - line[2]) * line[5]) / len2 + offset / Math.sqrt(len2);
        return new fb(line[0] + p * line[3], line[1] + p * line[4], line[2] + p * line[5]);
    }

    public void writeEntityToNBT(ik tag) {
        de.writeSlots(tag, cargo);
    }

    public void readEntityFromNBT(ik tag) {
        de.readSlots(tag, cargo);
    }

    public String d() {
        return "Minecart";
    }

    public int c() {
        return cargo.length;
    }

    public dk d(int slot) {
        return cargo[slot];
    }

    public dk a(int slot, int count) {
        return de.take(cargo, slot, count);
    }

    public void a(int slot, dk stack) {
        cargo[slot] = stack;
    }

    public boolean b_(vi player) {
        return !isDead;
    }
}
