// Stand-in for Minecraft's debug HUD.
package net.minecraft;

public class class_340 {
    /**
     * Empty here; Minecraft's debug HUD draws its overlay.
     */
    public void method_1846(class_332 context) {
    }
}
