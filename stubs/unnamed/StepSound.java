// Stand-in for the game's block step sound: a name, a volume and a pitch.
package unnamed;

public class StepSound {

    private final String name;
    private final float volume;
    private final float pitch;

    public StepSound(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** The place sound's name. */
    public String a() {
        return "step." + name;
    }

    /** Volume */
    public float b() {
        return volume;
    }

    /** Pitch */
    public float c() {
        return pitch;
    }
}
