package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.utility.IMinecartLoader;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiLoader extends GuiRailcraft {
	
	private static final String BUTTON1 = "Wait if Cart is Empty: ";
	private static final String BUTTON2 = "Wait till Cart is Full: ";
	
	private final IMinecartLoader loader;

	public GuiLoader(String label, IMinecartLoader t) {
		super(label);
		loader = t;
	}

	public void a() {
		if (loader == null)
			return;
		
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;
		
		// Each label shows the current boolean after its prefix, such as "Wait if Cart is Empty:
		// true".
		String button0 = BUTTON1 + loader.waitIfEmpty();
		String button1 = BUTTON2 + loader.waitTillFull();
		o.add(new GuiToggleButton(0, w + 13, h + 25, 150, 20, button0, loader.waitIfEmpty()));
		o.add(new GuiToggleButton(1, w + 13, h + 55, 150, 20, button1, loader.waitTillFull()));
	}
	
	protected void a(ct guibutton) {
		if (loader == null)
			return;
		
		// Rule kept here: waitTillFull is only on while waitIfEmpty is on. Both buttons are
		// relabelled because either flag may change, and o.get(0) and o.get(1) rely on the order
		// buttons were added in a().
		if(guibutton.f == 0) {
			loader.setWaitIfEmpty(!loader.waitIfEmpty());
			if(!loader.waitIfEmpty())
				loader.setWaitTillFull(false);
			guibutton.e = BUTTON1 + loader.waitIfEmpty();
			((GuiToggleButton)guibutton).active = loader.waitIfEmpty();
			((ct)o.get(1)).e = BUTTON2 + loader.waitTillFull();
			((GuiToggleButton)o.get(1)).active = loader.waitTillFull();
		}
		if(guibutton.f == 1) {
			loader.setWaitTillFull(!loader.waitTillFull());
			// Turning waitTillFull on forces waitIfEmpty on as well.
			if(loader.waitTillFull())
				loader.setWaitIfEmpty(true);
			((ct)o.get(0)).e = BUTTON1 + loader.waitIfEmpty();
			((GuiToggleButton)o.get(0)).active = loader.waitIfEmpty();
			guibutton.e = BUTTON2 + loader.waitTillFull();
			((GuiToggleButton)guibutton).active = loader.waitTillFull();
		}
	}
	
	public void d() {
		if (loader == null)
			return;
		
		if(RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = 1;
			// Layout is marker, x, y, z, then waitIfEmpty and waitTillFull as 1 or 0.
			packet.dataInt = new int[6];
			packet.dataInt[0] = 6363;
			packet.dataInt[1] = loader.getX();
			packet.dataInt[2] = loader.getY();
			packet.dataInt[3] = loader.getZ();
			packet.dataInt[4] = (loader.waitIfEmpty() ? 1 : 0);
			packet.dataInt[5] = (loader.waitTillFull() ? 1 : 0);
			RailcraftUtilsHelper.sendPacket(packet);
		}
		
		loader.getWorld().j(loader.getX(), loader.getY(), loader.getZ());
	}
}
