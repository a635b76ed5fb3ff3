// Stand-in for Minecraft's OpenGL texture: the GL texture name behind a GpuTexture.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;

public class class_10868 extends GpuTexture {
    private final int glId;

    public class_10868(int glId) {
        this.glId = glId;
    }

    public int method_68427() {
        return glId;
    }
}
