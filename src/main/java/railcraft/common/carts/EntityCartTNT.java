/*
 * Holds a primed flag and a fuse that counts down after the usual update; once a primed fuse
 * reaches zero, the host calls v() and makes a strength 4 explosion at the cart. Each setter
 * changes the state and then broadcasts it, and both values are saved.
 */
package railcraft.common.carts;

import java.util.Arrays;
import java.util.List;

import railcraft.common.RailcraftUtils;

import unnamed.Packet230ModLoader;
import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vi;
import unnamed.vm;
import unnamed.yy;

/**
 * A cart of TNT. Once primed its fuse counts down a tick at a time and it explodes at 0. The host
 * tells clients its primed state and fuse in a type 2 packet.
 */
public class EntityCartTNT extends vm {

    private static final float EXPLOSION_STRENGTH = 4.0F;
    public boolean primed;
    /**
     * Starts at 80 ticks unless a setter or saved data changes it.
     */
    public short fuse = 80;

    public EntityCartTNT(ry world) {
        super(world);
        putCustomBooleanVariable("Explosive", true);
    }

    @Override
    public dk getCartItem() {
        return new dk(mod_Railcraft.itemCartTNT);
    }

    @Override
    public List<dk> getItemsDropped() {
        return Arrays.asList(new dk(mod_Railcraft.itemCartBasic), new dk(yy.am));
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    /**
     * A player's right-click opens the fuse screen.
     */
    @Override
    public boolean interact(vi player) {
        // Unlike the other carts, this opens the screen with no host check.
        RailcraftUtils.openTNTCartGUI(player, this);
        return true;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (primed && fuse > 0)
            fuse--;
        // Clients count the fuse down too, but only the host explodes; a fuse set to 0 while
        // primed goes off on the next tick.
        if (primed && fuse <= 0 && RailcraftUtils.gameIsHost()) {
            v();
            o.createExplosion(this, s, t, u, EXPLOSION_STRENGTH);
        }
    }

    public void setPrimed(boolean primed) {
        this.primed = primed;
        sendState();
    }

    public short getFuse() {
        return fuse;
    }

    public void setFuse(short fuse) {
        this.fuse = fuse;
        sendState();
    }

    private void sendState() {
        // Clients change state only locally; on the host dataInt holds j, 1 or 0 for primed, then
        // the fuse.
        if (RailcraftUtils.gameIsNotHost())
            return;
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = mod_Railcraft.instance.getId();
        packet.packetType = RailcraftUtils.PACKET_CART_TNT_PRIMED;
        packet.dataInt = new int[]{j, primed ? 1 : 0, fuse};
        RailcraftUtils.sendPacketToAll(packet);
    }

    @Override
    public void writeEntityToNBT(ik tag) {
        super.writeEntityToNBT(tag);
        tag.a("Primed", primed);
        // The fuse is saved as well, so a reloaded primed cart resumes its countdown.
        tag.setShort("Fuse", fuse);
    }

    @Override
    public void readEntityFromNBT(ik tag) {
        super.readEntityFromNBT(tag);
        primed = tag.m("Primed");
        fuse = tag.getShort("Fuse");
    }
}
