package railcraft.render;

/**
 * The stone post, drawn as the other posts with its own textures.
 */
public class RenderStonePost extends RenderStructurePost {
}
