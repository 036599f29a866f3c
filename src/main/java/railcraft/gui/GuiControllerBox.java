/*
 * Edits a signal controller box's powered aspect by stepping its id with two buttons, clamped
 * between 0 and the id of RED, and shows the current aspect. d() sends the chosen id with the
 * tile's position when running as a client, then calls j on the tile's world at that position in
 * every case.
 */
package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.structures.EnumSignalAspect;
import railcraft.common.structures.TileStructureControllerBox;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiControllerBox extends GuiRailcraft {
	
	private static final String LABEL = "Signal Controller Box";
	
	TileStructureControllerBox tile;

	public GuiControllerBox(TileStructureControllerBox tile) {
		this(LABEL, tile);
	}

	protected GuiControllerBox(String label, TileStructureControllerBox tile) {
		super(label);
		this.tile = tile;
	}

	public void a() {
		// A null tile leaves the screen without buttons; drawExtras, a(ct) and d() also return
		// early for it.
		if (tile == null)
			return;
		
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;
		
		o.add(new ct(0, w + 25, h + 60, 50, 20, "<"));
		o.add(new ct(1, w + 100, h + 60, 50, 20, ">"));
	}

	@Override
	protected void drawExtras(int x, int y, float partialTicks) {
		if (tile == null)
			return;
		
		GuiTools.drawCenteredString(q, "Redstone Aspect:", 25);
		GuiTools.drawCenteredString(q, tile.poweredAspect.toString(), 40);
	}
	
	protected void a(ct button) {
		if (tile == null)
			return;
		
		int id = tile.poweredAspect.getId();
		
		// Button 0 steps down and button 1 steps up; any other id leaves the value unchanged.
		switch (button.f) {
		case 0:
			id--;
			break;
		case 1:
			id++;

		}
		
		// Clamping keeps the id in range: at 0, "<" gives -1 and is raised back to 0; at RED's id,
		// ">" is lowered back to it.
		id = Math.min(id, EnumSignalAspect.RED.getId());
		id = Math.max(id, 0);
		
		tile.poweredAspect = EnumSignalAspect.fromId(id);
	}
	
	public void d() {
		if (tile == null)
			return;
		
		if(RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = RailcraftUtils.PACKET_GUI_RETURN;
			packet.dataInt = new int[5];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_CONTROLLER;
			packet.dataInt[1] = tile.d;
			packet.dataInt[2] = tile.e;
			packet.dataInt[3] = tile.f;
			packet.dataInt[4] = tile.poweredAspect.getId();
			RailcraftUtilsHelper.sendPacket(packet);
		}
		
		tile.c_2.j(tile.d, tile.e, tile.f);
	}
}
