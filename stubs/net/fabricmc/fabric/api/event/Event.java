// Stand-in for Fabric API's event: calls its handlers in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_310;

public class Event {
    private final List<Consumer<class_310>> handlers = new ArrayList<>();

    public void register(Consumer<class_310> handler) {
        handlers.add(handler);
    }

    public void invoke(class_310 client) {
        handlers.forEach(handler -> handler.accept(client));
    }
}
