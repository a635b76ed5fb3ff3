// Stand-in for the game's launcher with Fabric Loader, which applies no mixins here.
package net.fabricmc.loader;

import static org.lwjgl.glfw.GLFW.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_310;

public final class Launcher {

    /** Runs the game until its window is closed, or for the number of frames given. */
    public static void main(String[] args) throws Exception {
        int frames = args.length > 0 ? Integer.parseInt(args[0]) : Integer.MAX_VALUE;
        loadMods();
        class_310 client = new class_310();
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        for (int i = 0; i < frames && !glfwWindowShouldClose(client.method_22683().method_4490()); i++) {
            frame(client);
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoke(client);
        glfwTerminate();
    }

    public static void loadMods() throws Exception {
        String json = new String(Launcher.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        // Only the first client entrypoint runs; Fabric Loader runs every listed one.
        entrypoint.find();
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    public static void frame(class_310 client) {
        client.render();
        glfwPollEvents();
    }
}
