// Stand-in for the tank mod's liquid container interface, which its pipes call.
package buildcraft.api;

public interface ILiquidContainer {

    int fill(Orientations from, int quantity, int liquidId, boolean doFill);

    int empty(int quantity, boolean doEmpty);

    int getLiquidId();

    int getLiquidQuantity();
}
