/*
 * Tests a mod that opens a second window copying the game's render target, by firing the stub
 * lifecycle events and frames directly. Each test builds a new client, which creates the game
 * window and makes its GL context current. CLIENT_STARTED then opens the second window, and
 * Launcher.frame renders and polls events. Teardown fires CLIENT_STOPPING and terminates GLFW.
 * Private SecondWindow state is read by reflection, and pixels are read by briefly switching to
 * the other window's context and back.
 */
package com.example.dualwindow;

import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import com.example.dualwindow.mixin.DebugHudMixin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class DualWindowModTest {

    private class_310 client;
    private long game;

    @BeforeClass
    public static void loadMods() throws Exception {
        // The events are static and keep every handler added, so the entrypoint runs once per
        // class rather than once per test.
        Launcher.loadMods();
    }

    @Before
    public void startClient() {
        client = new class_310();
        game = client.method_22683().method_4490();
    }

    @After
    public void stopClient() {
        // This also runs after tests that already fired CLIENT_STOPPING, so a second stop must be
        // harmless; glfwTerminate then destroys every window left open.
        ClientLifecycleEvents.CLIENT_STOPPING.invoke(client);
        glfwTerminate();
    }

    @Test
    public void opensMirrorWhenStartedAndClosesItWhenStopping() {
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        assertTrue(SecondWindow.isOpen());
        // Opening the second window must hand the current context back to the game window.
        assertEquals(game, glfwGetCurrentContext());

        ClientLifecycleEvents.CLIENT_STOPPING.invoke(client);
        assertFalse(SecondWindow.isOpen());
        assertEquals(game, glfwGetCurrentContext());
    }

    @Test
    public void mirrorShowsEachFrameTheRightWayUp() throws Exception {
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        long mirror = mirror("secondWindowHandle");
        // GL rows count from the bottom, so with a height of 480 this reads row 475 in the top
        // half and row 5 in the bottom half; a flipped copy would swap them.
        int top = client.method_22683().method_4506() - 5, lastTop = 0;
        for (int i = 0; i < 2; i++) {
            Launcher.frame(client);
            int gameTop = pixel(game, top), gameBottom = pixel(game, 5);
            assertNotEquals(gameTop, gameBottom);
            // The shade changes on every frame, and lastTop starts at 0, which no cleared pixel
            // can equal because its alpha is 1.
            assertNotEquals(lastTop, gameTop);
            // Matching the current frame's colours shows the copy is neither flipped nor a frame
            // behind.
            assertEquals(gameTop, pixel(mirror, top));
            assertEquals(gameBottom, pixel(mirror, 5));
            lastTop = gameTop;
        }
    }

    @Test
    public void closeButtonClosesMirrorOnNextFrame() throws Exception {
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        // Acts as if the user pressed the second window's close button.
        glfwSetWindowShouldClose(mirror("secondWindowHandle"), true);
        Launcher.frame(client);
        assertFalse(SecondWindow.isOpen());
        assertEquals(0, mirror("readFbo"));
        assertEquals(game, glfwGetCurrentContext());
        // A further frame must run without touching the closed window.
        Launcher.frame(client);
    }

    @Test
    public void gameGoesOnWhenMirrorCannotBeMade() {
        // No context of version 99 exists, so creating the second window fails; the hints are
        // reset before anything else is created.
        glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, 99);
        ClientLifecycleEvents.CLIENT_STARTED.invoke(client);
        glfwDefaultWindowHints();
        assertFalse(SecondWindow.isOpen());
        Launcher.frame(client);
        assertEquals(game, glfwGetCurrentContext());
    }

    @Test
    public void debugHudMixinCancelsOnlyWhileSuppressed() throws Exception {
        // The handler is called directly because the stub launcher applies no mixins.
        Method handler = DebugHudMixin.class.getDeclaredMethod("dualwindow$maybeSuppressDebugHud", class_332.class, CallbackInfo.class);
        handler.setAccessible(true);
        for (boolean suppress : new boolean[] {true, false}) {
            SecondWindow.suppressDebugHud = suppress;
            CallbackInfo ci = new CallbackInfo("method_1846", true);
            handler.invoke(new DebugHudMixin(), new class_332(), ci);
            assertEquals(suppress, ci.isCancelled());
        }
    }

    private static long mirror(String field) throws Exception {
        Field f = SecondWindow.class.getDeclaredField(field);
        f.setAccessible(true);
        // Casting through Number reads the field as a long whether it is an int or a long.
        return ((Number) f.get(null)).longValue();
    }

    /** The colour at (10, y) in a window's back buffer. */
    private int pixel(long window, int y) {
        // Making the other context current and creating capabilities replaces this thread's GL
        // capabilities, so the game's are saved and restored afterwards.
        GLCapabilities gameCaps = GL.getCapabilities();
        glfwMakeContextCurrent(window);
        GL.createCapabilities();
        glReadBuffer(GL_BACK);
        int[] rgba = new int[1];
        // The four bytes fill one int, so comparing the results compares all four channels.
        glReadPixels(10, y, 1, 1, GL_RGBA, GL_UNSIGNED_BYTE, rgba);
        glfwMakeContextCurrent(game);
        GL.setCapabilities(gameCaps);
        return rgba[0];
    }
}
