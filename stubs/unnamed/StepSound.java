// Stand-in for the game's block step sound; every block sounds like stone (no sound is played).
package unnamed;

public class StepSound {

    /** The place sound's name. */
    public String a() {
        return "step.stone";
    }

    /** Volume */
    public float b() {
        return 1.0F;
    }

    /** Pitch */
    public float c() {
        return 1.0F;
    }
}
