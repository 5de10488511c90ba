// Stand-in for the game's EntityRenderDispatcher.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    protected final Map<class_1299<?>, class_897<?>> field_4696 = new HashMap<>();

    /** What a resource reload does here: builds the renderers. */
    public void load(Map<class_1299<?>, class_897<?>> renderers) {
        field_4696.putAll(renderers);
    }
}
