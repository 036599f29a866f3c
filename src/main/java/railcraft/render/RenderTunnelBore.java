/*
 * Draws the bore entity inside one pushed matrix: move to the entity, turn about y by its facing,
 * flip x and y, then draw the body with the bore texture. When the bore reports a head texture,
 * the head is moved one unit along the model's z and spun about that axis by clock time. The final
 * pop keeps these transforms from reaching anything drawn later.
 */
package railcraft.render;

import org.lwjgl.opengl.GL11;

import railcraft.common.carts.EntityTunnelBore;

import unnamed.al;
import unnamed.ia;
import unnamed.iv;
import unnamed.rg;

/**
 * Draws the bore: its body turned to its facing, and in front the head from the head slot, with
 * that head's texture, turning about the way ahead.
 */
public class RenderTunnelBore extends rg {

    protected al modelBody = new iv();
    protected al modelHead = new ModelTunnelBoreHead();

    public RenderTunnelBore() {
        e = 0.5F;
    }

    @Override
    public void a(ia entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityTunnelBore bore = (EntityTunnelBore) entity;
        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y, (float) z);
        // Facing 0 gives 180 degrees, 1 gives 90, 2 gives 0 and 3 gives -90.
        GL11.glRotatef(180.0F - bore.getFacing() * 90F, 0.0F, 1.0F, 0.0F);
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        a("/textures/tunnel_bore.png");
        modelBody.a(bore, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);

        String head = bore.getHeadTexture();
        if (head != null) {
            // One turn every 3.6 seconds.
            float turn = (System.currentTimeMillis() / 10L) % 360L;
            GL11.glTranslatef(0.0F, 0.0F, -1.0F);
            GL11.glRotatef(turn, 0.0F, 0.0F, 1.0F);
            a(head);
            modelHead.a(bore, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
        }
        GL11.glPopMatrix();
    }
}
