/*
 * Injects at the head of class_340's method_1846 and cancels the call whenever
 * SecondWindow.suppressDebugHud is set; otherwise that method runs unchanged.
 */
package com.example.dualwindow.mixin;

import com.example.dualwindow.SecondWindow;

import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the debug HUD rendering when {@link SecondWindow#suppressDebugHud}
 * is true.
 */
@Mixin(class_340.class)
public class DebugHudMixin {

    @Inject(method = "method_1846(Lnet/minecraft/class_332;)V", at = @At("HEAD"), cancellable = true)
    private void dualwindow$maybeSuppressDebugHud(class_332 context, CallbackInfo ci) {
        if (SecondWindow.suppressDebugHud) {
            // Cancelling at HEAD skips the entire method body, and because the method returns
            // void, no return value has to be supplied.
            ci.cancel();
        }
    }
}
