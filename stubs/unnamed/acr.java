// Stand-in for the game's block renderer: records each face it is asked to draw (bounds, side,
// texture, colour) and each rail, instead of drawing them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class acr {

    public static class Face {
        public final double minX, minY, minZ, maxX, maxY, maxZ;
        public final int side, texture, color;

        Face(yy block, int side, int texture, int color) {
            minX = block.minX;
            minY = block.minY;
            minZ = block.minZ;
            maxX = block.maxX;
            maxY = block.maxY;
            maxZ = block.maxZ;
            this.side = side;
            this.texture = texture;
            this.color = color;
        }
    }

    public static class Track {
        public final int direction, texture;

        Track(int direction, int texture) {
            this.direction = direction;
            this.texture = texture;
        }
    }

    /** The world drawn from; null for a renderer that draws items. */
    public kq blockAccess;
    /** Fixed brightness for the faces drawn next; -1 uses the world's light (not recorded). */
    public int brightness = -1;
    /** Colour the faces drawn next are tinted with. */
    public int color = 0xFFFFFF;
    public final List<Face> faces = new ArrayList<Face>();
    public final List<Track> tracks = new ArrayList<Track>();

    public acr() {
    }

    public acr(kq world) {
        blockAccess = world;
    }

    /** Draws one face of the block's current bounds at x, y, z with the given texture. */
    public void renderFace(yy block, double x, double y, double z, int side, int texture) {
        faces.add(new Face(block, side, texture, color));
    }

    /** Draws the block's current bounds with the textures the world gives each side. */
    public boolean o(yy block, int x, int y, int z) {
        // All six sides are recorded; the game skips a side that a neighbouring block hides.
        for (int side = 0; side < 6; side++) {
            renderFace(block, x, y, z, side, block.a(blockAccess, x, y, z, side));
        }
        return true;
    }

    /** Draws a rail lying in its direction (the metadata, without a powered rail's flag). */
    public boolean renderBlockMinecartTrack(afr block, int x, int y, int z) {
        int meta = blockAccess.d(x, y, z);
        if (block.isPowered()) {
            meta &= 7;
        }
        tracks.add(new Track(meta, block.a(blockAccess, x, y, z, 0)));
        return true;
    }

    /** Draws the block as an item, with the textures of the given metadata. */
    public void a(yy block, int meta, float light) {
        // The light argument is ignored here, while the game shades the item with it.
        for (int side = 0; side < 6; side++) {
            renderFace(block, 0, 0, 0, side, block.a(side, meta));
        }
    }
}
