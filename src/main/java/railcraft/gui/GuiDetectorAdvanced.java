/*
 * Shows eight toggle buttons in two rows of four, each tied to one boolean filter on an advanced
 * detector tile. A click flips the tile's flag and mirrors it in the button's active state. d()
 * sends all eight flags with the tile's position in a twelve-int packet when running as a client,
 * then calls j on the tile's world at that position.
 */
package railcraft.gui;

import railcraft.RailcraftUtilsHelper;
import railcraft.common.RailcraftUtils;
import railcraft.common.TileDetectorAdvanced;

import unnamed.Packet230ModLoader;
import unnamed.ct;

public class GuiDetectorAdvanced extends GuiRailcraft {
	
	private static final String LABEL = "Advanced Detector";
	
	TileDetectorAdvanced tile;

	public GuiDetectorAdvanced(TileDetectorAdvanced tile) {
		this(LABEL, tile);
	}

	protected GuiDetectorAdvanced(String label, TileDetectorAdvanced tile) {
		super(label, "/textures/gui_long.png", 256, 88);
		this.tile = tile;
	}

	public void a() {
		if(tile == null)
			return;
		
		o.clear();
		int w = (m - xSize) / 2;
		int h = (n - ySize) / 2;
		
		// Columns sit 61 apart. Some labels differ from the fields they set: TNT is bound to
		// explosive and Powered to furnace.
		o.add(new GuiToggleButton(0, w + 11, h + 25, 50, 20, "Animal", tile.animal));
		o.add(new GuiToggleButton(1, w + 72, h + 25, 50, 20, "Empty", tile.empty));
		o.add(new GuiToggleButton(2, w + 133, h + 25, 50, 20, "TNT", tile.explosive));
		o.add(new GuiToggleButton(3, w + 194, h + 25, 50, 20, "Powered", tile.furnace));
		o.add(new GuiToggleButton(4, w + 11, h + 55, 50, 20, "Mob", tile.mob));
		o.add(new GuiToggleButton(5, w + 72, h + 55, 50, 20, "Player", tile.player));
		o.add(new GuiToggleButton(6, w + 133, h + 55, 50, 20, "Storage", tile.storage));
		o.add(new GuiToggleButton(7, w + 194, h + 55, 50, 20, "Tank", tile.tank));
	}
	
	protected void a(ct button) {
		if (tile == null)
			return;
		// Every button added in a() is a GuiToggleButton, which each cast relies on; ids outside 0
		// to 7 change nothing.
		switch(button.f) {
		case 0:
			tile.animal = !tile.animal;
			((GuiToggleButton)button).active = tile.animal;
			break;
		case 1:
			tile.empty = !tile.empty;
			((GuiToggleButton)button).active = tile.empty;
			break;
		case 2:
			tile.explosive = !tile.explosive;
			((GuiToggleButton)button).active = tile.explosive;
			break;
		case 3:
			tile.furnace = !tile.furnace;
			((GuiToggleButton)button).active = tile.furnace;
			break;
		case 4:
			tile.mob = !tile.mob;
			((GuiToggleButton)button).active = tile.mob;
			break;
		case 5:
			tile.player = !tile.player;
			((GuiToggleButton)button).active = tile.player;
			break;
		case 6:
			tile.storage = !tile.storage;
			((GuiToggleButton)button).active = tile.storage;
			break;
		case 7:
			tile.tank = !tile.tank;
			((GuiToggleButton)button).active = tile.tank;
			break;
		}
	}
	
	public void d() {
		if(RailcraftUtils.gameIsNotHost()) {
			Packet230ModLoader packet = new Packet230ModLoader();
			packet.packetType = RailcraftUtils.PACKET_GUI_RETURN;
			packet.dataInt = new int[12];
			packet.dataInt[0] = RailcraftUtils.GUI_ID_DETECTOR;
			packet.dataInt[1] = tile.d;
			packet.dataInt[2] = tile.e;
			packet.dataInt[3] = tile.f;
			// Flags go out in a different order from the buttons: storage, empty, mob, furnace,
			// player, explosive, animal, tank at indices 4 to 11. Whatever reads this packet has
			// to use the same order.
			packet.dataInt[4] = (tile.storage ? 1 : 0);
			packet.dataInt[5] = (tile.empty ? 1 : 0);
			packet.dataInt[6] = (tile.mob ? 1 : 0);
			packet.dataInt[7] = (tile.furnace ? 1 : 0);
			packet.dataInt[8] = (tile.player ? 1 : 0);
			packet.dataInt[9] = (tile.explosive ? 1 : 0);
			packet.dataInt[10] = (tile.animal ? 1 : 0);
			packet.dataInt[11] = (tile.tank ? 1 : 0);
			RailcraftUtilsHelper.sendPacket(packet);
		}
		
		tile.c_2.j(tile.d, tile.e, tile.f);
	}
}
