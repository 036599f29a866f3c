// Stand-in for Forge's handler told of each ore dictionary entry.
package forge;

import unnamed.dk;

public interface IOreHandler {

    void registerOre(String oreClass, dk ore);
}
