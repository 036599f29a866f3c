/*
 * Shows two toggles for a minecart loader's wait settings and keeps the rule that waiting till
 * full implies waiting if empty. d() sends both settings with the loader's position when running
 * as a client, then calls j on the loader's world at that position.
 */
package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.utility.IMinecartLoader;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiLoader extends GuiRailcraft {
	
	private static final String WAIT_IF_EMPTY_LABEL = "Wait if Cart is Empty: ";
	private static final String WAIT_TILL_FULL_LABEL = "Wait till Cart is Full: ";
	
	private final IMinecartLoader loader;

	public GuiLoader(String label, IMinecartLoader loader) {
		super(label);
		this.loader = loader;
	}

	public void a() {
		if (loader == null)
			return;
		
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;
		
		String waitIfEmptyLabel = WAIT_IF_EMPTY_LABEL + loader.waitIfEmpty();
		String waitTillFullLabel = WAIT_TILL_FULL_LABEL + loader.waitTillFull();
		// Each label embeds the current true or false value. The order here fixes indices 0 and 1,
		// which a(ct) reads back from o.
		o.add(new GuiToggleButton(0, w + 13, h + 25, 150, 20, waitIfEmptyLabel, loader.waitIfEmpty()));
		o.add(new GuiToggleButton(1, w + 13, h + 55, 150, 20, waitTillFullLabel, loader.waitTillFull()));
	}
	
	protected void a(ct button) {
		if (loader == null)
			return;
		
		// Turning wait-if-empty off also clears wait-till-full, so both buttons are refreshed;
		// e.g. with both true, one click on button 0 leaves both false.
		if(button.f == 0) {
			loader.setWaitIfEmpty(!loader.waitIfEmpty());
			if(!loader.waitIfEmpty())
				loader.setWaitTillFull(false);
			button.e = WAIT_IF_EMPTY_LABEL + loader.waitIfEmpty();
			((GuiToggleButton)button).active = loader.waitIfEmpty();
			((ct)o.get(1)).e = WAIT_TILL_FULL_LABEL + loader.waitTillFull();
			((GuiToggleButton)o.get(1)).active = loader.waitTillFull();
		}
		// Turning wait-till-full on forces wait-if-empty on; turning it off leaves wait-if-empty
		// as it was.
		if(button.f == 1) {
			loader.setWaitTillFull(!loader.waitTillFull());
			if(loader.waitTillFull())
				loader.setWaitIfEmpty(true);
			((ct)o.get(0)).e = WAIT_IF_EMPTY_LABEL + loader.waitIfEmpty();
			((GuiToggleButton)o.get(0)).active = loader.waitIfEmpty();
			button.e = WAIT_TILL_FULL_LABEL + loader.waitTillFull();
			((GuiToggleButton)button).active = loader.waitTillFull();
		}
	}
	
	public void d() {
		if (loader == null)
			return;
		
		if(RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = RailcraftUtils.PACKET_GUI_RETURN;
			packet.dataInt = new int[6];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_LOADER;
			packet.dataInt[1] = loader.getX();
			packet.dataInt[2] = loader.getY();
			packet.dataInt[3] = loader.getZ();
			// The booleans go out as 1 or 0 at indices 4 and 5, after the GUI id and the
			// coordinates.
			packet.dataInt[4] = (loader.waitIfEmpty() ? 1 : 0);
			packet.dataInt[5] = (loader.waitTillFull() ? 1 : 0);
			RailcraftUtilsHelper.sendPacket(packet);
		}
		
		loader.getWorld().j(loader.getX(), loader.getY(), loader.getZ());
	}
}
