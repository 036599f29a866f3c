package railcraft.common.carts;

import java.util.ArrayList;
import java.util.List;

import buildcraft.api.ILiquidContainer;
import buildcraft.api.Orientations;

import railcraft.common.RailcraftUtils;

import unnamed.Packet230ModLoader;
import unnamed.dk;
import unnamed.ik;
import unnamed.mod_Railcraft;
import unnamed.ry;
import unnamed.vm;

/**
 * A cart with one liquid tank of mod_Railcraft.minecartTankCapacity buckets. It holds one liquid at
 * a time and forgets its id when emptied. The host tells clients its liquid in a type 3 packet:
 * dataInt is the entity id, the liquid id and the quantity.
 */
public class EntityCartTank extends vm implements ILiquidContainer {

    private int liquidId;
    private int liquidQuantity;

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
        if (mod_Railcraft.blockBuildcraftTank != null)
            drops.add(new dk(mod_Railcraft.blockBuildcraftTank));
        return drops;
    }

    @Override
    public boolean canBeRidden() {
        return false;
    }

    public int getCartTankCapacity() {
        return mod_Railcraft.minecartTankCapacity * 1000;
    }

    /**
     * Returns the quantity taken, up to the free room; none of another liquid while one is held.
     */
    @Override
    public int fill(Orientations from, int quantity, int id, boolean doFill) {
        if (liquidQuantity > 0 && id != liquidId)
            return 0;
        int used = Math.min(quantity, getCartTankCapacity() - liquidQuantity);
        if (doFill && used > 0) {
            liquidId = id;
            liquidQuantity += used;
            sendLiquid();
        }
        return used;
    }

    /**
     * Returns the quantity given, up to what the tank holds.
     */
    @Override
    public int empty(int quantity, boolean doEmpty) {
        int used = Math.min(quantity, liquidQuantity);
        if (doEmpty && used > 0) {
            liquidQuantity -= used;
            if (liquidQuantity == 0)
                liquidId = 0;
            sendLiquid();
        }
        return used;
    }

    @Override
    public int getLiquidId() {
        return liquidId;
    }

    @Override
    public int getLiquidQuantity() {
        return liquidQuantity;
    }

    private void sendLiquid() {
        if (RailcraftUtils.gameIsNotHost())
            return;
        Packet230ModLoader packet = new Packet230ModLoader();
        packet.modId = mod_Railcraft.instance.getId();
        packet.packetType = RailcraftUtils.PACKET_CART_TANK_FILLED;
        packet.dataInt = new int[]{j, liquidId, liquidQuantity};
        RailcraftUtils.sendPacketToAll(packet);
    }

    public void handleFillPacket(Packet230ModLoader packet) {
        liquidId = packet.dataInt[1];
        liquidQuantity = packet.dataInt[2];
    }

    @Override
    public void writeEntityToNBT(ik tag) {
        super.writeEntityToNBT(tag);
        tag.a("LiquidId", liquidId);
        tag.a("LiquidQuantity", liquidQuantity);
    }

    @Override
    public void readEntityFromNBT(ik tag) {
        super.readEntityFromNBT(tag);
        liquidId = tag.e("LiquidId");
        liquidQuantity = tag.e("LiquidQuantity");
    }
}
