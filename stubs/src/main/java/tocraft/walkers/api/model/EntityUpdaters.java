// Stand-in for the shape mod's updater registry: one updater per entity type.
package tocraft.walkers.api.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;

public final class EntityUpdaters {
    private static final Map<class_1299<?>, EntityUpdater> UPDATERS = new HashMap<>();

    public static void register(class_1299<?> type, EntityUpdater updater) {
        UPDATERS.put(type, updater);
    }

    public static EntityUpdater getUpdater(class_1299<?> type) {
        return UPDATERS.get(type);
    }
}
