// Stand-in for the game's entity model: records each entity it is asked to draw.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class al {

    public final List<ia> drawn = new ArrayList<ia>();

    public void a(ia entity, float f, float f1, float f2, float f3, float f4, float scale) {
        drawn.add(entity);
    }
}
