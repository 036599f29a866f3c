// Stand-in for the game's model part: the boxes of one part of a model, drawn together. It records
// each box it is asked to draw instead of drawing it; nothing calls GL.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {

    /** The part's boxes, each {x, y, z, width, height, depth} in model units. */
    public final List<float[]> boxes = new ArrayList<float[]>();
    /** Each box drawn, with the scale it was drawn at: {x, y, z, width, height, depth, scale}. */
    public final List<float[]> drawn = new ArrayList<float[]>();

    /** A part of the model, its texture at u, v of the model's texture. */
    public ModelRenderer(al model, int u, int v) {
    }

    public void addBox(float x, float y, float z, int width, int height, int depth) {
        boxes.add(new float[]{x, y, z, width, height, depth});
    }

    /** Draws the boxes, a model unit being scale blocks. */
    public void render(float scale) {
        for (float[] box : boxes) {
            drawn.add(new float[]{box[0], box[1], box[2], box[3], box[4], box[5], scale});
        }
    }
}
