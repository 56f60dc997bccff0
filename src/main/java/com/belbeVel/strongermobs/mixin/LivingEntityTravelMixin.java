/*
 * A second mixin on class_1309 that calls StrongerMobsHandlers.applyFlying after each method_6091
 * call. Unlike the tick hook, it does not check field_9236.
 */
package com.belbeVel.strongermobs.mixin;

import com.belbeVel.strongermobs.StrongerMobsHandlers;

import net.minecraft.class_1309;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityTravelMixin {
    /**
     * TAIL places the call just before the method's final return, after the original body.
     */
    @Inject(method = "method_6091", at = @At("TAIL"))
    private void onTravelTail(class_243 movement, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        StrongerMobsHandlers.applyFlying(entity);
    }
}
