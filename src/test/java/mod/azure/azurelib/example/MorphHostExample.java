/*
 * Runs the morph path once outside the game. Four named types are listed, the client entrypoint
 * starts, the golem gets a handler and the dragon a shape-mod updater, and a tick runs before and
 * after renderers load. Each type's result on a fresh shape is then printed.
 */
package mod.azure.azurelib.example;

import java.util.LinkedHashMap;
import java.util.Map;

import mod.azure.azurelib.common.compat.morph.AzMorphCompat;
import mod.azure.azurelib.common.internal.mixins.EntityRenderDispatcherAccessor;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.fabric.FabricAzureLibClient;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_898;

import tocraft.walkers.api.model.EntityUpdater;
import tocraft.walkers.api.model.EntityUpdaters;

/**
 * Plays the hosts' part, the game, its loader and the shape mod, around the library's client start.
 */
public final class MorphHostExample {

    /** The render dispatcher as the accessor mixin leaves it. */
    public static class MixedDispatcher extends class_898 implements EntityRenderDispatcherAccessor {
        @Override
        public Map<class_1299<?>, class_897<?>> azurelib$getRenderers() {
            // Returns the live map, so renderers loaded later show through it.
            return field_4696;
        }
    }

    public static void main(String[] args) {
        Map<class_1299<?>, String> names = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order, so types[0..3] are dragon, wyvern, golem, pig
        // and output follows that order.
        for (String name : new String[] { "dragon", "wyvern", "golem", "pig" }) names.put(new class_1299<>(), name);
        class_1299<?>[] types = names.keySet().toArray(new class_1299<?>[0]);
        class_7923.field_41177.addAll(names.keySet());
        MixedDispatcher dispatcher = new MixedDispatcher();
        class_310 client = new class_310(dispatcher);
        new FabricAzureLibClient().onInitializeClient();

        // The golem has its own handler: it ages with the player but never swings.
        AzMorphCompat.registerHandler(types[2], (player, shape) -> shape.field_6012 = player.field_6012);
        EntityUpdaters.register(types[0], (player, shape) -> System.out.println("shape mod's own dragon updater, shape age " + shape.field_6012));

        // This first tick runs while the renderer map is still empty.
        client.method_1574();
        class_5617.class_5618 context = new class_5617.class_5618();
        // Dragon and wyvern get library renderers, the golem only a game renderer despite its
        // handler, the pig neither a library renderer nor a handler.
        dispatcher.load(Map.of(types[0], new AzEntityRenderer<>(context) {}, types[1], new AzEntityRenderer<>(context) {},
                types[2], new class_897<>(context) {}, types[3], new class_897<>(context) {}));
        client.method_1574();

        class_1657 player = new class_1657(new class_1299<>());
        player.field_6012 = 120;
        player.field_6252 = true;
        player.field_6279 = 3;
        names.forEach((type, name) -> {
            EntityUpdater updater = EntityUpdaters.getUpdater(type);
            // A type without any registered updater is reported and skipped, since calling null
            // would throw.
            if (updater == null) {
                System.out.println(name + ": no updater hooked");
                return;
            }
            // A fresh shape starts at age 0, not swinging, 0 swing ticks, so printed values show
            // only the updater's work.
            class_1309 shape = new class_1309(type);
            updater.update(player, shape);
            System.out.println(name + ": age " + shape.field_6012 + ", swinging " + shape.field_6252 + ", swing ticks " + shape.field_6279);
        });
    }
}
