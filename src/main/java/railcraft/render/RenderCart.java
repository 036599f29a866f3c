/*
 * Draws minecarts and their cargo. renderCart interpolates the cart's pose between ticks, moves
 * and turns it from the points returned by entityminecart.i and a, applies a small roll about x,
 * draws a cargo block for chest, steam, TNT and tank carts at 0.75 scale, and finishes with the
 * cart model. The tank branch draws liquid from display lists that getDisplayLists builds through
 * reflection on buildcraft.core.RenderEntityBlock and caches per liquid id. GL pushes and pops are
 * paired inside each branch, and cargo transforms are undone before the cart model is drawn.
 */
package railcraft.render;

import forge.ITextureProvider;
import forge.MinecraftForgeClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

import railcraft.common.RailcraftUtils;
import railcraft.common.carts.EntityCartChest;
import railcraft.common.carts.EntityCartSteam;
import railcraft.common.carts.EntityCartTNT;
import railcraft.common.carts.EntityCartTank;

import unnamed.acr;
import unnamed.acy;
import unnamed.al;
import unnamed.bt;
import unnamed.fb;
import unnamed.ia;
import unnamed.iv;
import unnamed.kq;
import unnamed.me;
import unnamed.mod_Railcraft;
import unnamed.rg;
import unnamed.ry;
import unnamed.vm;
import unnamed.yy;

public class RenderCart extends rg {

    /**
     * Reflection handles for RenderEntityBlock and its nested block type, filled on the first
     * getDisplayLists call and reused for every later liquid.
     */
    private Class renderEntityBlock = null;
    private Class blockInterface = null;
    private Field texture = null;
    private Field minX = null;
    private Field minY = null;
    private Field minZ = null;
    private Field maxX = null;
    private Field maxY = null;
    private Field maxZ = null;
    private Method renderBlock = null;
    /**
     * Set when only the seven-argument renderBlock, taking kq and a second boolean, exists; picks
     * the argument array at invoke time.
     */
    private boolean newMethod;
    /**
     * One list per fill level: stage s draws liquid s/100 high, so stages 0..99 cover heights 0 to
     * 0.99.
     */
    private static final int displayStages = 100;
    /**
     * Liquid id to its int[] of list ids, or to null once building failed; entries are never
     * removed here.
     */
    private Map displayListsByLiquid = new HashMap();
    protected al modelMinecart;

    public RenderCart() {
        
        e = 0.5F;
        modelMinecart = new iv();
    }

    public void renderCart(vm entityminecart, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        // Each axis is interpolated from R, S, T toward s, t, u; e.g. R = 10, s = 11, partialTicks
        // 0.25 gives 10.25.
        double interpX = entityminecart.R + (entityminecart.s - entityminecart.R) * partialTicks;
        double interpY = entityminecart.S + (entityminecart.t - entityminecart.S) * partialTicks;
        double interpZ = entityminecart.T + (entityminecart.u - entityminecart.T) * partialTicks;
        double offset = 0.30000001192092896D;
        fb pos = entityminecart.i(interpX, interpY, interpZ);
        float pitch = entityminecart.B + (entityminecart.z - entityminecart.B) * partialTicks;
        // When pos is null the interpolated position, the passed yaw and the interpolated pitch
        // are used unchanged.
        if (pos != null) {
            fb front = entityminecart.a(interpX, interpY, interpZ, offset);
            fb back = entityminecart.a(interpX, interpY, interpZ, -offset);
            // A missing end point falls back to pos; if both do, diff is zero and yaw and pitch
            // are not replaced.
            if (front == null) {
                front = pos;
            }
            if (back == null) {
                back = pos;
            }
            x += pos.a - interpX;
            // y takes the mean height of the two end points, so a cart between two heights is
            // placed halfway.
            y += (front.b + back.b) / 2.0D - interpY;
            z += pos.c - interpZ;
            fb diff = back.c(-front.a, -front.b, -front.c);
            if (diff.d() != 0.0D) {
                diff = diff.c();
                // Yaw in degrees from the c and a parts of diff: c = 1, a = 0 gives 90; c = 0, a =
                // -1 gives 180.
                yaw = (float) (Math.atan2(diff.c, diff.a) * 180.0D / 3.141592653589793D);
                pitch = (float) (Math.atan(diff.b) * 73.0D);
            }
        }
        GL11.glTranslatef((float) x, (float) y, (float) z);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-pitch, 0.0F, 0.0F, 1.0F);
        float rollTime = entityminecart.l() - partialTicks;
        float damageLeft = entityminecart.i() - partialTicks;
        // damageLeft is floored at 0, so a late partialTicks cannot flip the roll's sign through
        // it.
        if (damageLeft < 0.0F) {
            damageLeft = 0.0F;
        }
        if (rollTime > 0.0F) {
            float angle = me.a(rollTime) * rollTime * damageLeft / 10.0F;
            // The wobble is capped at 0.8 degrees, then turned by the sign of m().
            angle = Math.min(angle, 0.8F);
            angle = angle * entityminecart.m();
            GL11.glRotatef(angle, 1.0F, 0.0F, 0.0F);
        }
        // light is moved 40% of the way to 1: 0.5 becomes 0.5 + 0.5 * 0.4 = 0.7.
        float light = entityminecart.b(partialTicks);
        light += (1.0F - light) * 0.4F;
        // A plain vm draws only the cart model; a subclass outside the four branches still gets
        // the scale and attribute push but no cargo.
        if (entityminecart.getClass() != vm.class) {
            a("/terrain.png");
            // The inner block is drawn at 0.75 scale. After the block, 1/0.75 undoes this and the
            // attribute push is popped.
            float cartScale = 0.75F;
            GL11.glScalef(cartScale, cartScale, cartScale);
            GL11.glPushAttrib(GL11.GL_LIGHTING_BIT);
            if ((entityminecart instanceof EntityCartChest)) {
                GL11.glTranslatef(-0.5F, 0.0F, 0.5F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                new acr().a(yy.au, 0, light);
                GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(0.5F, 0.0F, -0.5F);
            } else if (((entityminecart instanceof EntityCartSteam))) {
                GL11.glTranslatef(0.0F, 0.3125F, 0.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                
                new acr().a(yy.aB, 0, light);
                GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(0.0F, -0.3125F, 0.0F);
            } else if ((entityminecart instanceof EntityCartTNT)) {
                GL11.glPushMatrix();
                GL11.glTranslatef(0.0F, 0.3125F, 0.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                EntityCartTNT tnt = (EntityCartTNT) entityminecart;
                // The block swells over the last 10 fuse ticks: with fuse - partialTicks + 1 = 5,
                // scale is 0.5, to the fourth power 0.0625, giving 1.01875; at 0 it reaches 1.3.
                // The clamp keeps scale within 0..1 before the powers.
                if ((tnt.primed) && tnt.fuse - partialTicks + 1.0F < 10.0F) {
                    float scale = 1.0F - (tnt.fuse - partialTicks + 1.0F) / 10.0F;
                    if (scale < 0.0F) {
                        scale = 0.0F;
                    }
                    if (scale > 1.0F) {
                        scale = 1.0F;
                    }
                    scale *= scale;
                    scale *= scale;
                    scale = 1.0F + scale * 0.3F;
                    GL11.glScalef(scale, scale, scale);
                }
                new acr().a(yy.am, 0, light);
                // While fuse / 5 is even (fuse 0-4, 10-14, ...) the block is drawn again
                // untextured and unlit as an overlay; fuse 20 at partialTicks 0 gives alpha (1 -
                // 21/100) * 0.8 = 0.632. The colour and GL switches are reversed afterwards.
                if ((tnt.primed) && (tnt.fuse / 5) % 2 == 0) {
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    GL11.glDisable(GL11.GL_LIGHTING);
                    GL11.glEnable(GL11.GL_BLEND);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
                    float alpha = (1.0F - (tnt.fuse - partialTicks + 1.0F) / 100.0F) * 0.8F;
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
                    new acr().a(yy.am, 0, 1.0F);
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }
                GL11.glPopMatrix();
            } else if ((entityminecart instanceof EntityCartTank)) {
                GL11.glTranslatef(0.0F, 0.3125F, 0.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                // Without a tank block in mod_Railcraft, yy.M is drawn and no liquid is shown.
                if (mod_Railcraft.blockBuildcraftTank == null) {
                    new acr().a(yy.M, 0, light);
                } else {
                    GL11.glPushMatrix();
                    // 4/3 in x and z cancels the 0.75 cart scale there, so tank and liquid are
                    // drawn at full width while height stays at 0.75.
                    GL11.glScalef(1.3333334F, 1.0F, 1.3333334F);
                    EntityCartTank tank = (EntityCartTank) entityminecart;
                    int liquid = tank.getLiquidId();
                    if (tank.getLiquidQuantity() != 0) {
                        if (liquid != 0) {
                            int[] displayLists = getDisplayLists(tank.getLiquidId());
                            if (displayLists != null) {
                                GL11.glPushMatrix();
                                GL11.glDisable(GL11.GL_LIGHTING);
                                Object liquidBlock = null;
                                // Ids below yy.k.length come from yy.k, others from acy.d;
                                // getDisplayLists splits the same way for the texture index.
                                if (liquid < yy.k.length) {
                                    liquidBlock = yy.k[liquid];
                                } else {
                                    liquidBlock = acy.d[liquid];
                                }
                                if ((liquidBlock != null) && (((liquidBlock instanceof ITextureProvider)))) {
                                    MinecraftForgeClient.bindTexture(((ITextureProvider) liquidBlock).getTextureFile());
                                } else {
                                    MinecraftForgeClient.bindTexture("/terrain.png");
                                }
                                // level is the fill fraction capped at 1 and level * 99 picks the
                                // list: 3000 of 4000 gives 0.75, then 74.25, truncated to list 74,
                                // and a full tank gives list 99.
                                float cap = tank.getCartTankCapacity();
                                float level = Math.min(tank.getLiquidQuantity(), cap) / cap;
                                GL11.glCallList(displayLists[((int) (level * 99.0F))]);
                                GL11.glEnable(GL11.GL_LIGHTING);
                                GL11.glPopMatrix();
                            }
                        }
                    }
                    // The tank block is drawn after the liquid with its own texture file, then
                    // terrain.png is bound again.
                    MinecraftForgeClient.bindTexture(((ITextureProvider) mod_Railcraft.blockBuildcraftTank).getTextureFile());
                    new acr().a(mod_Railcraft.blockBuildcraftTank, 0, light);
                    MinecraftForgeClient.bindTexture("/terrain.png");
                    GL11.glScalef(0.75F, 1.0F, 0.75F);
                    GL11.glPopMatrix();
                }
                GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(0.0F, -0.3125F, 0.0F);
            }
            GL11.glScalef(1.0F / cartScale, 1.0F / cartScale, 1.0F / cartScale);
            GL11.glPopAttrib();
        }
        // 16777215 splits into 255 for red, green and blue, so each factor is 1.0 and the model
        // colour comes from light alone.
        int color = 16777215;
        float red = (color >> 16 & 0xFF) / 255.0F;
        float green = (color >> 8 & 0xFF) / 255.0F;
        float blue = (color & 0xFF) / 255.0F;
        GL11.glColor4f(red * light, green * light, blue * light, 1.0F);
        a("/item/cart.png");
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        modelMinecart.a(entityminecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    /**
     * The cast is unchecked, so only vm entities may be handed to this renderer.
     */
    public void a(ia entity, double x, double y, double z, float yaw, float partialTicks) {
        renderCart((vm) entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Stores the array in displayListsByLiquid before building it. If any step throws, an open
     * list is ended and null is stored instead, so this and later calls return null and the caller
     * draws no liquid.
     */
    private int[] getDisplayLists(int liquid) {
        // containsKey, not a null check on get, is what makes a stored null stop later rebuilds.
        if (displayListsByLiquid.containsKey(Integer.valueOf(liquid))) {
            return (int[]) displayListsByLiquid.get(Integer.valueOf(liquid));
        }
        int[] displayLists = new int[displayStages];
        displayListsByLiquid.put(Integer.valueOf(liquid), displayLists);
        try {
            // Lookup runs once: element 0 of getClasses() is taken as the block type, and its
            // texture and bound fields are read by name.
            if (renderEntityBlock == null) {
                renderEntityBlock = Class.forName("buildcraft.core.RenderEntityBlock");
                Class[] subclasses = renderEntityBlock.getClasses();
                blockInterface = subclasses[0];
                texture = blockInterface.getField("texture");
                minX = blockInterface.getField("minX");
                minY = blockInterface.getField("minY");
                minZ = blockInterface.getField("minZ");
                maxX = blockInterface.getField("maxX");
                maxY = blockInterface.getField("maxY");
                maxZ = blockInterface.getField("maxZ");
                // The six-argument renderBlock taking ry is tried first, then the seven-argument
                // one taking kq; if neither exists the exception reaches the outer catch.
                try {
                    renderBlock = renderEntityBlock.getMethod("renderBlock", new Class[]{blockInterface, ry.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE});
                } catch (NoSuchMethodException ex) {
                    renderBlock = renderEntityBlock.getMethod("renderBlock", new Class[]{blockInterface, kq.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE});
                    newMethod = true;
                }
            }
            Object block = blockInterface.newInstance();
            if (liquid < yy.k.length) {
                texture.set(block, Integer.valueOf(yy.k[liquid].bL));
            } else {
                texture.set(block, Integer.valueOf(acy.d[liquid].a(0)));
            }
            // Stage s compiles a box 0.135..0.865 in x and z from 0 up to s/100; s = 50 gives
            // height 0.5. Only maxY differs between stages.
            for (int s = 0; s < displayStages; s++) {
                displayLists[s] = bt.a(1);
                GL11.glNewList(displayLists[s], GL11.GL_COMPILE);
                minX.set(block, Double.valueOf(0.135D));
                minY.set(block, Integer.valueOf(0));
                minZ.set(block, Double.valueOf(0.135D));
                maxX.set(block, Double.valueOf(0.865D));
                maxY.set(block, Float.valueOf(s / 100.0F));
                maxZ.set(block, Double.valueOf(0.865D));
                // renderBlock is invoked as static with null as receiver, at position 0, 0, 0 in
                // the world from RailcraftUtils.getWorld().
                if (newMethod) {
                    renderBlock.invoke(null, new Object[]{
                                        blockInterface.cast(block), RailcraftUtils.getWorld(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Boolean.valueOf(false), Boolean.valueOf(true)});
                } else {
                    renderBlock.invoke(null, new Object[]{
                                        blockInterface.cast(block), RailcraftUtils.getWorld(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Boolean.valueOf(false)});
                }
                GL11.glEndList();
            }
        } catch (Exception ex) {
            // GL_LIST_INDEX is non-zero only while a list is being compiled, so an open list from
            // the failed stage is closed first.
            if (GL11.glGetInteger(GL11.GL_LIST_INDEX) != 0) {
                GL11.glEndList();
            }
            displayLists = null;
            displayListsByLiquid.put(Integer.valueOf(liquid), displayLists);
        }

        return displayLists;
    }
}
