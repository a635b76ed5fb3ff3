// Stand-in for Minecraft's game renderer.
package net.minecraft;

public class class_757 {
    private final class_11246 field_59966 = new class_11246();
}
