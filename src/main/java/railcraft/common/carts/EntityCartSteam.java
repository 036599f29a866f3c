/*
 * Keeps a count of fuel ticks and a push direction. A player's click adds fuel from coal or coke
 * and aims the push away from the player; each drag tick then spends one tick of fuel and, while
 * fuel lasts, steers the motion along the push. Fuel and push are saved, so a reloaded cart
 * carries on.
 */
package railcraft.common.carts;

import java.util.Arrays;
import java.util.List;

import unnamed.acy;
import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

/**
 * The powered cart: burns coal or coke a player gives it and pushes itself, away from where the
 * player stood and then along the way it goes.
 */
public class EntityCartSteam extends vm {

    /**
     * One coal adds 3600 ticks, and one coke adds 7200.
     */
    private static final int COAL_FUEL = 3600;
    private int fuel;
    private double pushX;
    private double pushZ;

    public EntityCartSteam(ry world) {
        super(world);
    }

    @Override
    public dk getCartItem() {
        return new dk(mod_Railcraft.itemCartSteam);
    }

    @Override
    public List<dk> getItemsDropped() {
        return Arrays.asList(new dk(mod_Railcraft.itemCartBasic), new dk(yy.aB));
    }

    @Override
    public boolean isPoweredCart() {
        return true;
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    /**
     * Coal burns as in the game's furnace cart; coke, which burns twice as long in a furnace, gives
     * twice the fuel. The cart is pushed away from the player either way.
     */
    @Override
    public boolean interact(vi player) {
        dk stack = player.aH();
        int burn = 0;
        if (stack != null && stack.c == acy.l.bM)
            burn = COAL_FUEL;
        else if (stack != null && mod_Railcraft.itemCoalCoke != null && stack.c == mod_Railcraft.itemCoalCoke.bM)
            burn = COAL_FUEL * 2;
        if (burn > 0) {
            fuel += burn;
            if (--stack.a <= 0)
                player.by.a(player.by.c, null);
        }
        // The push is aimed on every click, fuel or not; e.g. a player at x 10 and the cart at x
        // 12 gives pushX 2.
        pushX = s - player.s;
        pushZ = u - player.u;
        return true;
    }

    @Override
    protected void applyDrag() {
        if (fuel > 0)
            fuel--;
        // Once v and x have a squared length over 1.0E-4 they become the push, so the push follows
        // the cart's own way.
        if (v * v + x * x > 1.0E-4D) {
            pushX = v;
            pushZ = x;
        }
        double push = Math.sqrt(pushX * pushX + pushZ * pushZ);
        if (fuel > 0 && push > 0.01D) {
            // Keeps 80% of v and x and adds 0.04 along the unit push; e.g. from rest with push (3,
            // 4), v becomes 0.024 and x 0.032.
            v = v * 0.8D + pushX / push * 0.04D;
            x = x * 0.8D + pushZ / push * 0.04D;
        } else {
            super.applyDrag();
        }
    }

    @Override
    public void writeEntityToNBT(ik tag) {
        super.writeEntityToNBT(tag);
        tag.a("Fuel", fuel);
        tag.setDouble("PushX", pushX);
        tag.setDouble("PushZ", pushZ);
    }

    @Override
    public void readEntityFromNBT(ik tag) {
        super.readEntityFromNBT(tag);
        fuel = tag.e("Fuel");
        pushX = tag.getDouble("PushX");
        pushZ = tag.getDouble("PushZ");
    }
}
