// Stand-in for the shape mod's per-type shape updater.
package tocraft.walkers.api.model;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public interface EntityUpdater {
    void update(class_1657 player, class_1309 shape);
}
