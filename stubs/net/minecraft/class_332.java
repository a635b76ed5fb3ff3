// Stand-in for Minecraft's GUI draw context.
package net.minecraft;

public class class_332 {
}
