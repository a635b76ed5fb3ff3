package com.example.dualwindow;

import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs under Xvfb: the mod as the stand-in launcher starts it, with a real game window. */
public class DualWindowModTest {

    private class_310 client;
    private long game;

    @BeforeClass
    public static void loadMods() throws Exception {
        Launcher.loadMods();
    }

    @Before
    public void startClient() {
        client = new class_310();
        game = client.method_22683().method_4490();
    }

    @After
    public void stopClient() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoke(client);
        glfwTerminate();
    }

    @Test
    public void opensMirrorWhenStartedAndClosesItWhenStopping() {
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        assertTrue(SecondWindow.isOpen());
        assertEquals(game, glfwGetCurrentContext());

        ClientLifecycleEvents.CLIENT_STOPPING.invoke(client);
        assertFalse(SecondWindow.isOpen());
        assertEquals(game, glfwGetCurrentContext());
    }
}
