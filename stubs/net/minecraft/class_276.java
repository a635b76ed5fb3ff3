// Stand-in for Minecraft's render target, backed by a real GL texture.
package net.minecraft;

import static org.lwjgl.opengl.GL30.*;

import com.mojang.blaze3d.textures.GpuTexture;

public class class_276 {
    public int field_1482;
    public int field_1481;
    final int fbo = glGenFramebuffers();
    private final class_10868 color = new class_10868(glGenTextures());

    public class_276(int width, int height) {
        field_1482 = width;
        field_1481 = height;
        glBindTexture(GL_TEXTURE_2D, color.method_68427());
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, 0L);
        glBindFramebuffer(GL_FRAMEBUFFER, fbo);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, color.method_68427(), 0);
    }

    public GpuTexture method_30277() {
        return color;
    }
}
