// Stand-in for the tank mod's six directions.
package buildcraft.api;

public enum Orientations {
    YNeg, YPos, ZNeg, ZPos, XNeg, XPos, Unknown
}
