// Stand-in for the game's entity: position, motion, rotation, a box and an id.
package unnamed;

public abstract class ia {

    private static int nextId;

    /** entityId */
    public int j = nextId++;
    /** worldObj */
    public ry o;
    /** posX, posY, posZ */
    public double s, t, u;
    /** motionX, motionY, motionZ */
    public double v, w, x;
    /** rotationYaw, rotationPitch */
    public float y, z;
    /** prevRotationPitch */
    public float B;
    /** lastTickPosX, lastTickPosY, lastTickPosZ */
    public double R, S, T;
    /** yOffset */
    public float L;
    /** fallDistance */
    public float Q;
    public ia riddenByEntity;
    public boolean isDead;
    public float width = 0.6F;
    public float height = 1.8F;
    public c boundingBox = c.b(0, 0, 0, 0, 0, 0);

    public ia(ry world) {
        o = world;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        setPosition(s, t, u);
    }

    /** Moves the entity, its box centred on x and z and standing yOffset below y. */
    public void setPosition(double x, double y, double z) {
        s = x;
        t = y;
        u = z;
        double half = width / 2.0F;
        double bottom = y - L;
        boundingBox = c.b(x - half, bottom, z - half, x + half, bottom + height, z + half);
    }

    /** setEntityDead: the world drops it at the end of the tick. */
    public void v() {
        isDead = true;
    }

    /** getEntityBrightness */
    public float b(float partialTicks) {
        // This is always full brightness; the game reads the light at the entity's position.
        return 1.0F;
    }

    /** Called once each world tick while the entity lives. */
    public void onUpdate() {
    }
}
