/*
 * Holds one ModelRenderer, a 16 by 16 by 4 box centred on the model origin, and draws only it at
 * the scale passed in, whatever entity and angles it is given.
 */
package railcraft.render;

import unnamed.ModelRenderer;
import unnamed.al;
import unnamed.ia;

/**
 * The bore's head: one box across the way ahead, drawn in front of the body, where RenderTunnelBore
 * turns it with the head's rotation.
 */
public class ModelTunnelBoreHead extends al {

    public ModelRenderer head = new ModelRenderer(this, 0, 0);

    public ModelTunnelBoreHead() {
        head.addBox(-8F, -8F, -2F, 16, 16, 4);
    }

    @Override
    public void a(ia entity, float f, float f1, float f2, float f3, float f4, float scale) {
        head.render(scale);
    }
}
