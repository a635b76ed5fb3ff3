/*
 * Hooks the mirror window into the client lifecycle: it opens once the client has started, is
 * redrawn at the end of each world render, and is closed when the client is stopping.
 */
package com.example.dualwindow;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DualWindowMod implements ClientModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("dualwindow");

	@Override
	public void onInitializeClient() {
		ClientLifecycleEvents.CLIENT_STARTED.register(client -> {
			// A failure to open is only logged, so client startup continues without the mirror.
			try {
				SecondWindow.open(client);
			} catch (Exception e) {
				LOGGER.error("Failed to open second window", e);
			}
		});

		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
			SecondWindow.close();
		});

		// blitAndPresent returns at once while no second window handle exists, so this hook costs
		// little if opening failed.
		WorldRenderEvents.END.register(context -> SecondWindow.blitAndPresent());
	}
}
