package mod.azure.azurelib.common.compat.morph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Animates a morphed player's shape from the player, for the morph-mod bridges.
 *
 * <p>A type with an explicit handler is driven by it; any other shape takes the player's age and arm swing. Excluded
 * types are never hooked.
 */
public final class AzMorphCompat {

    private static final Map<class_1299<?>, BiConsumer<class_1657, class_1309>> HANDLERS = new HashMap<>();
    private static final Set<class_1299<?>> EXCLUDED = new HashSet<>();

    private AzMorphCompat() {}

    /** Drives shapes of {@code type} with {@code handler}, whoever renders them. */
    public static void registerHandler(class_1299<?> type, BiConsumer<class_1657, class_1309> handler) {
        HANDLERS.put(type, handler);
    }

    /** Keeps shapes of {@code type} from being hooked. */
    public static void exclude(class_1299<?> type) {
        EXCLUDED.add(type);
    }

    public static boolean isExcluded(class_1299<?> type) {
        return EXCLUDED.contains(type);
    }

    public static boolean hasExplicitHandler(class_1299<?> type) {
        return HANDLERS.containsKey(type);
    }

    /** Animates {@code shape} from {@code player}. */
    public static void drive(class_1657 player, class_1309 shape) {
        BiConsumer<class_1657, class_1309> handler = HANDLERS.get(shape.method_5864());
        if (handler != null) {
            handler.accept(player, shape);
            return;
        }
        shape.field_6012 = player.field_6012;
        shape.field_6252 = player.field_6252;
        shape.field_6279 = player.field_6279;
    }
}
