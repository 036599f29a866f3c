/*
 * Base for the mod's plain items, pointing the game's texture lookup at the mod's own sheet.
 */
package railcraft.common;

import forge.ITextureProvider;

import unnamed.acy;

/**
 * A plain item of the mod, with its icon in the mod's texture sheet.
 */
public class ItemRC extends acy implements ITextureProvider {

    public ItemRC(int id) {
        super(id);
    }

    public String getTextureFile() {
        return "/textures/railcraft.png";
    }
}
