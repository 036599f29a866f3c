// Stand-in for the wrench mod's interface of blocks a wrench can turn and remove.
package ic2.api;

import unnamed.vi;

public interface IWrenchable {

    boolean wrenchSetFacing(vi entityPlayer, int side);

    void setFacing(short facing);

    boolean wrenchRemove(vi entityPlayer);

    float getWrenchDropRate();
}
