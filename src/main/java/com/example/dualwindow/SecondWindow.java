package com.example.dualwindow;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL30.*;
import static org.lwjgl.system.MemoryUtil.NULL;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_10868;
import net.minecraft.class_276;
import net.minecraft.class_310;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;

/**
 * Manages a second GLFW window that mirrors the main Minecraft window.
 *
 * The second window's context shares objects with the main context, so the
 * already-rendered Minecraft color texture can be attached to a read-FBO on
 * the second context and blitted into the second window, which then swaps
 * its buffers. Only OpenGL-backed color textures are mirrored.
 */
public class SecondWindow {

    /** GLFW handle for the second window (0 = not created). */
    private static long secondWindowHandle = NULL;

    /** GLFW handle for the main Minecraft window. */
    private static long mainWindowHandle = NULL;

    /** OpenGL read-FBO used as a blit source. Created on the second context. */
    private static int readFbo = 0;

    /** Second-window GL capabilities. Obtained once after context creation. */
    private static GLCapabilities secondWindowCaps = null;

    /** Main-window GL capabilities. Obtained from the startup context. */
    private static GLCapabilities mainWindowCaps = null;

    /** Overall toggle – true while the second window is open. */
    public static volatile boolean active = false;

    /**
     * When true, {@code DebugHudMixin} cancels the debug overlay rendering.
     */
    public static boolean suppressDebugHud = false;

    // ========================= lifecycle =========================

    public static void open(class_310 client) {
        // Kept so every context switch below can make the main context current again.
        mainWindowHandle = client.method_22683().method_4490();

        // We need a main-context GL capabilities reference before we switch
        // contexts, so query while the main context is current.
        // After each glfwMakeContextCurrent we must re-apply it via GL.setCapabilities().
        mainWindowCaps = GL.getCapabilities();

        // Visible, resizable, and not focused when created.
        glfwWindowHint(GLFW_VISIBLE,   GLFW_TRUE);
        glfwWindowHint(GLFW_RESIZABLE, GLFW_TRUE);
        glfwWindowHint(GLFW_FOCUSED,   GLFW_FALSE);

        // The second window starts at this size only; later size differences are handled by
        // stretching in blitAndPresent.
        int w = client.method_22683().method_4489();
        int h = client.method_22683().method_4506();

        // Pass mainWindowHandle as the share parameter: texture/buffer GL
        // objects are shared between the two contexts automatically.
        // A creation failure is handled by the null check below.
        secondWindowHandle = glfwCreateWindow(w, h, "Mirror", NULL, mainWindowHandle);

        // On failure active stays false and readFbo stays 0, so close() and blitAndPresent() leave
        // everything untouched.
        if (secondWindowHandle == NULL) {
            DualWindowMod.LOGGER.error("glfwCreateWindow returned NULL for the second window");
            return;
        }

        // Activate second context so LWJGL can probe its capabilities.
        glfwMakeContextCurrent(secondWindowHandle);
        // LWJGL capabilities are per context, so these must be set again each time the second
        // context is made current.
        secondWindowCaps = GL.createCapabilities();

        // Create the read-FBO on the second context; framebuffer objects are not shared between contexts.
        readFbo = glGenFramebuffers();

        // Restore main context and its capabilities.
        glfwMakeContextCurrent(mainWindowHandle);
        GL.setCapabilities(mainWindowCaps);

        // Set only after the main context and capabilities are restored, so nothing sees active
        // while the second context is current.
        active = true;
        DualWindowMod.LOGGER.info("Second window opened (handle={})", secondWindowHandle);
    }

    /**
     * Can be called more than once: the window-close path and client stopping both reach it, and
     * the NULL reset makes later calls do nothing.
     */
    public static void close() {
        active = false;
        if (secondWindowHandle != NULL) {
            // The FBO lives on the second context, so that context must be current to delete it,
            // and before the window and its context are destroyed.
            if (readFbo != 0) {
                glfwMakeContextCurrent(secondWindowHandle);
                GL.setCapabilities(secondWindowCaps);
                glDeleteFramebuffers(readFbo);
                readFbo = 0;
            }
            glfwDestroyWindow(secondWindowHandle);
            secondWindowHandle = NULL;
            secondWindowCaps   = null;
            // Leaves the main context current, since rendering continues on it afterwards.
            if (mainWindowHandle != NULL) {
                glfwMakeContextCurrent(mainWindowHandle);
                GL.setCapabilities(mainWindowCaps);
            }
        }
    }

    public static boolean isOpen() {
        // Also false once the user has asked the window to close, before close() has run.
        return secondWindowHandle != NULL && !glfwWindowShouldClose(secondWindowHandle);
    }

    // ========================= per-frame =========================

    /**
     * Copies the already-rendered Minecraft frame from the main framebuffer into
     * the second window via OpenGL FBO texture blit.
     *
     * Closes the second window if it was asked to close, and does nothing if the
     * color attachment is not an OpenGL texture.
     */
    public static void blitAndPresent() {
        if (secondWindowHandle == NULL) return;

        if (glfwWindowShouldClose(secondWindowHandle)) {
            close();
            return;
        }

        class_310 client = class_310.method_1551();
        class_276 mcFb = client.method_1522();
        if (mcFb == null) return;

        // The color attachment is a GpuTexture; on the OpenGL backend it carries
        // a GL texture name, which we attach to our read-FBO so we can blit it.
        GpuTexture colorAttachment = mcFb.method_30277();
        // A texture that is not an OpenGL texture has no GL name to attach, so that frame is
        // skipped.
        if (!(colorAttachment instanceof class_10868 glTexture)) return;

        // Texture names are shared across the two contexts, so this name is valid on the second
        // context.
        int glTexId = glTexture.method_68427();
        int fbWidth  = mcFb.field_1482;
        int fbHeight = mcFb.field_1481;

        // ---- switch to the second window context ----
        glfwMakeContextCurrent(secondWindowHandle);
        GL.setCapabilities(secondWindowCaps);

        // ---- attach the Minecraft color texture to our read-FBO ----
        glBindFramebuffer(GL_READ_FRAMEBUFFER, readFbo);
        glFramebufferTexture2D(GL_READ_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
                GL_TEXTURE_2D, glTexId, 0);
        glBindFramebuffer(GL_DRAW_FRAMEBUFFER, 0); // default framebuffer (the window's back buffer)

        // ---- blit, stretched to the second window's framebuffer size ----
        int[] winW = new int[1], winH = new int[1];
        // Framebuffer size is in pixels, so high-DPI windows are filled fully. Aspect ratio is not
        // kept: a 1920×1080 source into 800×600 is squashed.
        glfwGetFramebufferSize(secondWindowHandle, winW, winH);

        // Source rect: full Minecraft framebuffer
        glBlitFramebuffer(0, 0, fbWidth, fbHeight,
                0, 0, winW[0], winH[0],
                GL_COLOR_BUFFER_BIT, GL_LINEAR);

        glfwSwapBuffers(secondWindowHandle);

        // Detach the texture from the read-FBO so it doesn't hold a ref
        glBindFramebuffer(GL_READ_FRAMEBUFFER, readFbo);
        glFramebufferTexture2D(GL_READ_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
                GL_TEXTURE_2D, 0, 0);
        // Unbinds both read and draw targets on the second context.
        glBindFramebuffer(GL_FRAMEBUFFER, 0);

        // ---- restore main window context ----
        glfwMakeContextCurrent(mainWindowHandle);
        // There is no early return after the switch to the second context, so the main context is
        // always restored here.
        GL.setCapabilities(mainWindowCaps);
    }
}
