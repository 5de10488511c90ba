/*
 * Registers five entity types, a player, a handler, an exclusion and two shape-mod updaters, then
 * starts the client entrypoint. The tests then check that hooking waits for renderers, that a
 * hooked updater runs the earlier one before driving the shape, and that a throwing updater or a
 * null shape is survived.
 */
package mod.azure.azurelib.common.compat.morph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.example.MorphHostExample.MixedDispatcher;
import mod.azure.azurelib.fabric.FabricAzureLibClient;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import tocraft.walkers.api.model.EntityUpdaters;

/**
 * The morph jobs, from the client entrypoint through the tick, the bridge and {@link AzMorphCompat}. The bridge's
 * state is static and moves one way, so the tests run in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WalkersMorphBridgeTest {

    static final class_1299<?> RENDERED = new class_1299<>(), HANDLED = new class_1299<>(),
            EXCLUDED = new class_1299<>(), PLAIN = new class_1299<>(), THROWING = new class_1299<>();
    static final MixedDispatcher DISPATCHER = new MixedDispatcher();
    static final class_310 CLIENT = new class_310(DISPATCHER);
    static final class_1657 PLAYER = new class_1657(new class_1299<>());
    /** Shape ages seen by the earlier updater of RENDERED. */
    static final List<Integer> earlierSaw = new ArrayList<>();
    static int throwingCalls;

    @BeforeAll
    static void start() {
        class_7923.field_41177.addAll(List.of(RENDERED, HANDLED, EXCLUDED, PLAIN, THROWING));
        // Values the default driver should copy onto a shape: age 120, swinging, 3 swing ticks.
        PLAYER.field_6012 = 120;
        PLAYER.field_6252 = true;
        PLAYER.field_6279 = 3;
        // This handler only sets swing ticks to 99, so test 2 expects age 0 and no swing.
        AzMorphCompat.registerHandler(HANDLED, (player, shape) -> shape.field_6279 = 99);
        AzMorphCompat.exclude(EXCLUDED);
        // Records the age the shape mod's own updater sees, showing when it runs.
        EntityUpdaters.register(RENDERED, (player, shape) -> earlierSaw.add(shape.field_6012));
        // Counts calls, then throws; test 3 expects one call across two updates.
        EntityUpdaters.register(THROWING, (player, shape) -> {
            throwingCalls++;
            throw new IllegalStateException("broken updater");
        });
        new FabricAzureLibClient().onInitializeClient();
    }

    /**
     * Applies the updater registered for type now to a fresh shape; throws NullPointerException if
     * none is registered.
     */
    static class_1309 update(class_1299<?> type) {
        class_1309 shape = new class_1309(type);
        EntityUpdaters.getUpdater(type).update(PLAYER, shape);
        return shape;
    }

    @Test
    @Order(1)
    void hooksRenderedAndHandledTypesOnceRenderersLoad() {
        // Before any renderer loads, a tick must leave RENDERED's own updater alone and hook
        // nothing for HANDLED.
        var earlier = EntityUpdaters.getUpdater(RENDERED);
        CLIENT.method_1574();
        assertSame(earlier, EntityUpdaters.getUpdater(RENDERED));
        assertNull(EntityUpdaters.getUpdater(HANDLED));

        class_5617.class_5618 context = new class_5617.class_5618();
        // HANDLED gets no renderer, yet is expected to be hooked through its handler; PLAIN gets a
        // game renderer, not a library one.
        DISPATCHER.load(Map.of(RENDERED, new AzEntityRenderer<>(context) {}, EXCLUDED, new AzEntityRenderer<>(context) {},
                THROWING, new AzEntityRenderer<>(context) {}, PLAIN, new class_897<>(context) {}));
        CLIENT.method_1574();
        assertNotSame(earlier, EntityUpdaters.getUpdater(RENDERED));
        assertNotNull(EntityUpdaters.getUpdater(HANDLED));
        assertNull(EntityUpdaters.getUpdater(EXCLUDED));
        assertNull(EntityUpdaters.getUpdater(PLAIN));
    }

    @Test
    @Order(2)
    void drivesShapeAfterEarlierUpdaterOrByItsHandler() {
        class_1309 shape = update(RENDERED);
        // The earlier updater saw age 0, so it ran on the fresh shape before the player's 120,
        // true, 3 were copied.
        assertEquals(List.of(0), earlierSaw);
        assertEquals(List.of(120, true, 3), List.of(shape.field_6012, shape.field_6252, shape.field_6279));

        class_1309 handled = update(HANDLED);
        assertEquals(List.of(0, false, 99), List.of(handled.field_6012, handled.field_6252, handled.field_6279));
    }

    @Test
    @Order(3)
    void survivesThrowingUpdaterAndMissingShape() {
        // The shape is still driven to age 120 after the earlier updater throws.
        assertEquals(120, update(THROWING).field_6012);
        update(THROWING);
        assertEquals(1, throwingCalls);

        // A null shape must not throw out of a hooked updater.
        assertDoesNotThrow(() -> EntityUpdaters.getUpdater(HANDLED).update(PLAYER, null));
    }
}
