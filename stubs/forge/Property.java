// Stand-in for Forge's configuration property: one named value with its comment.
package forge;

public class Property {

    public String name;
    public String value;
    public String comment;
}
