// Stand-in for the network loader's packet: a mod id, a type and an array of ints (the mod sends
// no floats or strings).
package unnamed;

public class Packet230ModLoader extends gt {

    public int modId;
    public int packetType;
    public int[] dataInt = new int[0];
}
