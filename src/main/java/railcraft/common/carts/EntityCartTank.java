/*
 * Wraps a LiquidTank whose capacity is mod_Railcraft.minecartTankCapacity times 1000 and exposes
 * it through ILiquidContainer. Real fills and drains that move any liquid send the new state to
 * clients, where handleFillPacket overwrites the tank; the tank is also saved and loaded with the
 * entity.
 */
package railcraft.common.carts;

import java.util.ArrayList;
import java.util.List;

import buildcraft.api.ILiquidContainer;
import buildcraft.api.Orientations;

import railcraft.common.LiquidTank;
import railcraft.common.RailcraftUtils;

import unnamed.Packet230ModLoader;
import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;

/**
 * A cart with one liquid tank of mod_Railcraft.minecartTankCapacity buckets. The host tells clients
 * its liquid in a type 3 packet: dataInt is the entity id, the liquid id and the quantity.
 */
public class EntityCartTank extends vm implements ILiquidContainer {

    private final LiquidTank tank = new LiquidTank();

    public EntityCartTank(ry world) {
        super(world);
    }

    @Override
    public dk getCartItem() {
        return new dk(mod_Railcraft.itemCartTank);
    }

    @Override
    public List<dk> getItemsDropped() {
        List<dk> drops = new ArrayList<dk>();
        drops.add(new dk(mod_Railcraft.itemCartBasic));
        // The tank block drops only when that block is set; otherwise a broken cart yields just
        // the basic cart.
        if (mod_Railcraft.blockBuildcraftTank != null)
            drops.add(new dk(mod_Railcraft.blockBuildcraftTank));
        return drops;
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    public int getCartTankCapacity() {
        // Example: a setting of 8 gives 8000.
        return mod_Railcraft.minecartTankCapacity * 1000;
    }

    @Override
    public int fill(Orientations from, int quantity, int id, boolean doFill) {
        // The side the liquid comes from is not used.
        int used = tank.fill(quantity, id, getCartTankCapacity(), doFill);
        // Trial fills and fills that move nothing send no packet.
        if (doFill && used > 0)
            sendLiquid();
        return used;
    }

    @Override
    public int empty(int quantity, boolean doEmpty) {
        int used = tank.empty(quantity, doEmpty);
        if (doEmpty && used > 0)
            sendLiquid();
        return used;
    }

    @Override
    public int getLiquidId() {
        return tank.liquidId;
    }

    @Override
    public int getLiquidQuantity() {
        return tank.liquidQuantity;
    }

    private void sendLiquid() {
        // Only the host broadcasts; on a client the call returns before a packet is built.
        if (RailcraftUtils.gameIsNotHost())
            return;
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = mod_Railcraft.instance.getId();
        packet.packetType = RailcraftUtils.PACKET_CART_TANK_FILLED;
        packet.dataInt = new int[]{j, tank.liquidId, tank.liquidQuantity};
        RailcraftUtils.sendPacketToAll(packet);
    }

    public void handleFillPacket(Packet230ModLoader packet) {
        // Reads indexes 1 and 2 as sendLiquid wrote them; index 0 is not read, so the caller must
        // route the packet to this cart.
        tank.liquidId = packet.dataInt[1];
        tank.liquidQuantity = packet.dataInt[2];
    }

    @Override
    public void writeEntityToNBT(ik tag) {
        super.writeEntityToNBT(tag);
        tag.a("LiquidId", tank.liquidId);
        tag.a("LiquidQuantity", tank.liquidQuantity);
    }

    @Override
    public void readEntityFromNBT(ik tag) {
        super.readEntityFromNBT(tag);
        tank.liquidId = tag.e("LiquidId");
        // Loaded values go straight into the tank, and no packet is sent.
        tank.liquidQuantity = tag.e("LiquidQuantity");
    }
}
