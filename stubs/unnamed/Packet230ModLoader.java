// Stand-in for the network loader's packet: a mod id, a type and arrays of ints, floats and strings.
package unnamed;

public class Packet230ModLoader extends gt {

    public int modId;
    public int packetType;
    public int[] dataInt = new int[0];
    public float[] dataFloat = new float[0];
    public String[] dataString = new String[0];
}
