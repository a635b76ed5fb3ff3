// Stand-in for Minecraft's GPU texture: only its OpenGL kind, class_10868, is made here.
package com.mojang.blaze3d.textures;

public abstract class GpuTexture {
}
