/*
 * Hooks AzureLib morph animation into Walkers entirely through reflection, advanced one step per
 * client tick. A small state machine moves from UNCHECKED through resolve, which caches the
 * register, optional getUpdater and update methods in static fields, to PENDING, where tryHook
 * polls the renderer map until it has entries. tryHook then registers one proxy per qualifying
 * type, and each proxy's handler chains any earlier updater before calling AzMorphCompat.drive.
 * Any reflective failure sets DISABLED, after which every tick returns at once.
 */
package mod.azure.azurelib.common.compat.morph;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import mod.azure.azurelib.AzureLib;
import mod.azure.azurelib.common.internal.mixins.EntityRenderDispatcherAccessor;
import mod.azure.azurelib.common.platform.Services;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_897;

import org.jetbrains.annotations.Nullable;

/**
 * Drives morphed-player animation for Walkers.
 *
 * <p>A proxy {@code EntityUpdater} is registered with Walkers for every AzureLib entity type (and every type with an
 * explicit handler). Each update first runs any updater Walkers already had for that type, then passes the player and
 * the shape entity to {@link AzMorphCompat#drive}.
 *
 * <p>Everything is resolved reflectively against the Walkers API, so Walkers is not needed at compile time or at
 * runtime.
 */
public final class WalkersMorphBridge {

    private static final String MOD_ID = "walkers";
    /**
     * A rename of either class on the Walkers side surfaces as ClassNotFoundException in resolve
     * and disables the bridge.
     */
    private static final String UPDATERS_CLASS = "tocraft.walkers.api.model.EntityUpdaters";
    private static final String UPDATER_INTERFACE = "tocraft.walkers.api.model.EntityUpdater";

    /** Lifecycle of the one-time Walkers resolution and the deferred hook registration. */
    private enum State {
        /** Walkers' presence and API have not been checked yet. */
        UNCHECKED,
        /** Walkers is present; waiting for the entity renderer map to populate. */
        PENDING,
        /** Hooks registered; never touched again. */
        DONE,
        /** Walkers is absent or its API could not be resolved or hooked; never touched again. */
        DISABLED
    }

    /**
     * Written only by resolve and tryHook; DONE and DISABLED are terminal because clientTick
     * returns early on both and nothing resets the field.
     */
    private static State state = State.UNCHECKED;

    /**
     * Set in resolve before state becomes PENDING, so tryHook and the proxies can rely on this,
     * updateMethod and updaterInterface being non-null.
     */
    private static Method registerMethod;
    @Nullable
    private static Method getUpdaterMethod;
    private static Method updateMethod;
    private static Class<?> updaterInterface;

    private WalkersMorphBridge() {}

    /**
     * Called every client tick. First resolves the API if Walkers is loaded, then keeps retrying until the
     * entity-renderer map has populated, and finally stops.
     */
    public static void clientTick() {
        switch (state) {
            // If resolve leaves the state at PENDING, the check below runs tryHook on this same
            // tick rather than waiting for the next one.
            case UNCHECKED -> resolve();
            case DONE, DISABLED -> { return; }
            default -> { }
        }
        if (state == State.PENDING) tryHook();
    }

    /** Resolves the Walkers API reflectively. Never touches renderer state. */
    private static void resolve() {
        if (!Services.PLATFORM.isModLoaded(MOD_ID)) {
            state = State.DISABLED;
            return;
        }
        try {
            Class<?> updaters = Class.forName(UPDATERS_CLASS);
            updaterInterface = Class.forName(UPDATER_INTERFACE);
            // getMethod needs exact parameter types, so a register signature that differs throws
            // NoSuchMethodException and disables the bridge.
            registerMethod = updaters.getMethod("register", class_1299.class, updaterInterface);
            // Optional: only used to chain onto an updater Walkers already has for a type.
            getUpdaterMethod = findMethod(updaters, "getUpdater", 1);
            // update is matched by name and arity only, so its parameter types are not pinned; the
            // proxy handler checks argument types itself.
            updateMethod = findMethod(updaterInterface, "update", 2);
            if (updateMethod == null) throw new NoSuchMethodException(UPDATER_INTERFACE + ".update(Player, LivingEntity)");
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            state = State.DISABLED;
            AzureLib.LOGGER.warn("Walkers detected but its shape hook could not be found; morphs will not animate", e);
            return;
        }
        state = State.PENDING;
    }

    /**
     * Registers a proxy updater for every AzureLib entity type in the entity renderer map. Deferred until that map is
     * populated.
     */
    private static void tryHook() {
        Map<class_1299<?>, class_897<?>> renderers = ((EntityRenderDispatcherAccessor) class_310.method_1551().method_1561()).azurelib$getRenderers();
        // Renderers are not built yet; retry on a later tick.
        if (renderers.isEmpty()) return;

        int hooked = 0;
        try {
            // Walks every registered type, not just the renderer map's keys, so a type absent from
            // the map can still qualify through an explicit handler; renderers.get then returns
            // null and generic is false.
            for (class_1299<?> type : class_7923.field_41177) {
                if (AzMorphCompat.isExcluded(type)) continue;

                // Hook every type rendered by AzureLib, plus any type with an explicit handler.
                class_897<?> renderer = renderers.get(type);
                boolean generic = renderer instanceof AzEntityRenderer<?>;
                if (!generic && !AzMorphCompat.hasExplicitHandler(type)) continue;

                // Any updater Walkers already has is kept and runs first.
                Object previous = getUpdaterMethod == null ? null : getUpdaterMethod.invoke(null, type);
                // Each type gets its own proxy. Example: three AzureLib-rendered types plus one
                // other type with an explicit handler, none excluded, give four registrations and
                // hooked ends at 4.
                registerMethod.invoke(null, type, createUpdater(previous));
                hooked++;
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // Stay disabled for the session rather than retry on later ticks.
            state = State.DISABLED;
            AzureLib.LOGGER.warn("Walkers detected but its shape hook could not be registered; morphs will not animate", e);
            return;
        }
        // Reached only when every registration succeeded; after a failure midway, types registered
        // before it stay registered even though the state becomes DISABLED.
        state = State.DONE;
        AzureLib.LOGGER.info("Walkers detected: morph animations hooked for {} AzureLib entity types", hooked);
    }

    /**
     * A dynamic proxy implementing Walkers' {@code EntityUpdater}: it first lets any pre-existing updater run, then
     * drives the shape's animation state from the player.
     */
    private static Object createUpdater(@Nullable Object previous) {
        // A one-element array lets the lambda clear the captured updater; it belongs to this proxy
        // alone, so dropping it affects only this type.
        Object[] chained = { previous };
        return Proxy.newProxyInstance(
                updaterInterface.getClassLoader(),
                new Class<?>[] { updaterInterface },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "update" -> {
                            // Calls that do not carry exactly two arguments are ignored and return
                            // null without running either updater.
                            if (args == null || args.length != 2) return null;
                            // Chain any pre-existing updater first. One that throws is dropped once rather than
                            // logging its exception every frame.
                            if (chained[0] != null) {
                                try {
                                    updateMethod.invoke(chained[0], args);
                                } catch (InvocationTargetException | IllegalAccessException | RuntimeException e) {
                                    AzureLib.LOGGER.warn("Walkers' own updater threw; dropping it for this type", e);
                                    chained[0] = null;
                                }
                            }
                            // drive still runs after the chained updater threw or was dropped, but
                            // only when the arguments are a player and a living entity.
                            if (args[0] instanceof class_1657 player && args[1] instanceof class_1309 shape) {
                                AzMorphCompat.drive(player, shape);
                            }
                            return null;
                        }
                        case "hashCode" -> {
                            // Answering hashCode and equals by identity keeps the handler from
                            // calling back into the proxy.
                            return System.identityHashCode(proxy);
                        }
                        case "equals" -> {
                            return args != null && args.length == 1 && proxy == args[0];
                        }
                        case "toString" -> {
                            return "AzureLib morph updater";
                        }
                        // Any other interface method, including a default one, is answered with
                        // null instead of delegating.
                        default -> {
                            return null;
                        }
                    }
                });
    }

    /** Finds a public method on {@code owner} by name and arity, or {@code null}. */
    @Nullable
    private static Method findMethod(Class<?> owner, String name, int parameterCount) {
        // getMethods includes inherited public methods; the first name-and-arity match wins, so
        // among same-arity overloads the pick follows reflection's array order.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameterCount) return method;
        }
        return null;
    }

}
