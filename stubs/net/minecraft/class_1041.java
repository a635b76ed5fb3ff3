// Stand-in for Minecraft's window: a real GLFW window whose OpenGL context is made current.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryUtil.NULL;

import org.lwjgl.opengl.GL;

public class class_1041 {
    private final long handle;

    public class_1041(int width, int height) {
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start");
        handle = glfwCreateWindow(width, height, "Minecraft", NULL, NULL);
        if (handle == NULL) throw new IllegalStateException("The game window could not be made");
        glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    public long method_4490() {
        return handle;
    }

    /**
     * This stub asks GLFW for the size on every call, while Minecraft's window returns a stored
     * value.
     */
    public int method_4489() {
        int[] width = new int[1];
        glfwGetFramebufferSize(handle, width, null);
        return width[0];
    }

    public int method_4506() {
        int[] height = new int[1];
        glfwGetFramebufferSize(handle, null, height);
        return height[0];
    }
}
