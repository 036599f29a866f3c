// Stand-in for the tank mod's liquid lookups. A liquid's id is the id of its still block: water
// 9 and lava 11, from the water bucket (item 326) and the lava bucket (item 327).
package buildcraft.api;

import unnamed.dk;

public class API {

    public static int getLiquidForFilledItem(dk filledItem) {
        return getLiquidForBucket(filledItem.c);
    }

    public static int getLiquidForBucket(int itemId) {
        if (itemId == 326) {
            return 9;
        }
        if (itemId == 327) {
            return 11;
        }
        return 0;
    }
}
