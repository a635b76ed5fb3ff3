package com.example.dualwindow.mixin;

import net.minecraft.class_11246;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin implements this interface on class_757; the getter reads field_59966 directly.
 */
@Mixin(class_757.class)
public interface GameRendererAccessor {

    /** Returns the GUI state object held by the game renderer. */
    @Accessor("field_59966")
    class_11246 getGuiState();
}
