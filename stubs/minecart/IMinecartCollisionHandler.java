// Stand-in for the minecart layer's collision handler, registered through vm.registerCollisionHandler.
package minecart;

import unnamed.ia;
import unnamed.vm;

public interface IMinecartCollisionHandler {

    /** Called for each entity the cart touches, in place of the cart's own push. */
    void onEntityCollision(vm cart, ia other);
}
