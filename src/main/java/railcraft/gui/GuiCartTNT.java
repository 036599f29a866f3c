/*
 * Lets a player set a TNT cart's fuse between 0 and 500 ticks with four step buttons, shows the
 * value, and hands it back to the cart when d() runs. Without a cart the fuse stays at 80, and
 * nothing is drawn or sent.
 */
package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartTNT;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiCartTNT extends GuiRailcraft {
	
	private static final String LABEL = "TNT Cart";
	
	protected short fuse = 80;
	EntityCartTNT cart;

	public GuiCartTNT(EntityCartTNT cart) {
		super(LABEL);
		this.cart = cart;
		if(cart != null)
			fuse = cart.getFuse();
	}
	
	public void a() {
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;
		
		// Button ids 0 to 3 are the ones a(ct) matches to steps of -10, -1, +1 and +10.
		o.add(new ct(0, w + 13, h + 50, 30, 20, "-10"));
		o.add(new ct(1, w + 53, h + 50, 30, 20, "-1"));
		o.add(new ct(2, w + 93, h + 50, 30, 20, "+1"));
		o.add(new ct(3, w + 133, h + 50, 30, 20, "+10"));
		
	}

	protected void a(ct button) {
		short newFuse = fuse;
		
		if(button.f == 0)
			newFuse -= 10;
		if(button.f == 1)
			newFuse--;
		if(button.f == 2)
			newFuse++;
		if(button.f == 3)
			newFuse += 10;
		
		// The clamp applies to the stepped value: a fuse of 5 minus 10 gives -5 and is set to 0,
		// and 495 plus 10 is set to 500.
		if(newFuse < 0)
			newFuse = 0;
		if(newFuse > 500)
			newFuse = 500;
		
		fuse = newFuse;
	}
	
	@Override
	public void drawExtras(int x, int y, float partialTicks) {
		if(cart != null) {
			GuiTools.drawCenteredString(q, "Fuse = " + fuse + " ticks", 25);
		}
	}
	
	/**
	 * The host writes the fuse directly; a client sends the cart's j and the fuse in a packet
	 * instead. With no cart nothing is sent.
	 */
	public void d() {
		if(cart == null)
			return;
		
		if(RailcraftUtils.gameIsHost()) {
			cart.setFuse(fuse);
		} else {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = RailcraftUtils.PACKET_GUI_RETURN;
			packet.dataInt = new int[3];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_CART_TNT;
			packet.dataInt[1] = cart.j;
			packet.dataInt[2] = fuse;
			RailcraftUtilsHelper.sendPacket(packet);
		}
	}
}
