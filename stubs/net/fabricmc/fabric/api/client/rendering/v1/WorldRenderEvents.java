// Stand-in for Fabric API's world render events.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    /**
     * Fabric passes END handlers a WorldRenderContext, not the client.
     */
    public static final Event END = new Event();
}
