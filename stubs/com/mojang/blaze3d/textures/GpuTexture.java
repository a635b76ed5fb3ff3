// Stand-in for Minecraft's GPU texture.
package com.mojang.blaze3d.textures;

public abstract class GpuTexture {
}
