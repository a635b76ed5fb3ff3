// Stand-in for the GUI render state held by Minecraft's game renderer.
package net.minecraft;

public class class_11246 {
}
