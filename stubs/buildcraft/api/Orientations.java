// Stand-in for the tank mod's directions (only the one the mod names).
package buildcraft.api;

public enum Orientations {
    YPos
}
