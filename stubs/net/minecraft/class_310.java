// Stand-in for the Minecraft client: a game window and a render target it draws each frame into.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.glfwSwapBuffers;
import static org.lwjgl.opengl.GL30.*;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041(854, 480);
    private final class_276 target = new class_276(window.method_4489(), window.method_4506());
    private int frame;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return target;
    }

    /** Draws a picture whose top and bottom halves differ and change each frame, and shows it. */
    public void render() {
        int w = target.field_1482, h = target.field_1481;
        float shade = ++frame % 8 / 8f;
        glBindFramebuffer(GL_FRAMEBUFFER, target.fbo);
        glEnable(GL_SCISSOR_TEST);
        glScissor(0, h / 2, w, h - h / 2);
        glClearColor(shade, 0.5f, 1, 1);
        glClear(GL_COLOR_BUFFER_BIT);
        glScissor(0, 0, w, h / 2);
        glClearColor(1, shade, 0.25f, 1);
        glClear(GL_COLOR_BUFFER_BIT);
        glDisable(GL_SCISSOR_TEST);
        WorldRenderEvents.END.invoke(this);
        glBindFramebuffer(GL_DRAW_FRAMEBUFFER, 0);
        glBlitFramebuffer(0, 0, w, h, 0, 0, w, h, GL_COLOR_BUFFER_BIT, GL_NEAREST);
        glfwSwapBuffers(window.method_4490());
    }
}
