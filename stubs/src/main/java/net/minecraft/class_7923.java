// Stand-in for the game's built-in registries; the host fills the entity types.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_7923 {
    public static final List<class_1299<?>> field_41177 = new ArrayList<>();
}
