// Stand-in for the game's client.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;
    private final class_898 dispatcher;

    public class_310(class_898 dispatcher) {
        this.dispatcher = dispatcher;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return dispatcher;
    }

    /** One client tick. */
    public void method_1574() {
        // Only fires end-tick listeners; the game's tick runs the whole client first.
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) listener.onEndTick(this);
    }
}
