// Stand-in for the minecart layer's cart hooks, registered through vm.registerMinecartHooks.
package minecart;

import java.util.List;

import unnamed.dk;
import unnamed.vm;

public interface IMinecartHooks {

    /** The stacks a cart broken by damage drops. */
    List<dk> getMinecartDrops(vm cart);
}
