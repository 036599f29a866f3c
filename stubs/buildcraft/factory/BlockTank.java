// Stand-in for the tank mod's tank block. Not registered by default: creating one puts it in
// yy.k, which is how the mod finds the tank mod present.
package buildcraft.factory;

import forge.ITextureProvider;

import unnamed.p;
import unnamed.yy;

public class BlockTank extends yy implements ITextureProvider {

    public BlockTank(int id) {
        super(id, 0, p.e);
    }

    public String getTextureFile() {
        return "/terrain.png";
    }
}
