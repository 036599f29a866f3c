// Stand-in for ModLoader's base class of a mod: the hooks the loader and the game call.
package unnamed;

import java.util.Map;

import net.minecraft.client.Minecraft;

public abstract class BaseMod {

    public int AddFuel(int id, int meta) {
        return 0;
    }

    public void AddRenderer(Map renderers) {
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public abstract String getVersion();

    public abstract void load();

    public void ModsLoaded() {
    }

    public boolean OnTickInGame(float partialTicks, Minecraft minecraft) {
        return false;
    }

    public boolean RenderWorldBlock(acr renderblocks, kq world, int x, int y, int z, yy block, int modelId) {
        return false;
    }
}
