/*
 * Gives each class_1309 an extra compound of data that is written under the StrongerMobsData key
 * on save and read back on load. It also forwards method_5643 and the per-tick method_5773 to
 * StrongerMobsHandlers. At the start of method_5643, modifyDamage can change the amount and
 * beforeHurt can cancel the call, while afterHurt runs when the method returns.
 */
package com.belbeVel.strongermobs.mixin;

import com.belbeVel.strongermobs.PersistentDataHelper;
import com.belbeVel.strongermobs.StrongerMobsHandlers;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin implements PersistentDataHelper.PersistentDataAccess {

    @Unique
    private class_2487 strongerMobs$persistentData = new class_2487();

    @Override
    public class_2487 strongerMobs$getData() {
        return this.strongerMobs$persistentData;
    }

    @Inject(method = "method_5652", at = @At("HEAD"))
    private void onSave(class_2487 nbt, CallbackInfo ci) {
        // Entities whose compound is empty add no StrongerMobsData key to their saved data.
        if (!this.strongerMobs$persistentData.method_33133()) {
            nbt.method_10566("StrongerMobsData", this.strongerMobs$persistentData);
        }
    }

    @Inject(method = "method_5749", at = @At("HEAD"))
    private void onLoad(class_2487 nbt, CallbackInfo ci) {
        // If the key is missing or holds a tag of another type, the current compound stays as it
        // is.
        if (nbt.method_10573("StrongerMobsData", 10)) { // 10 is NBT Compound ID
            this.strongerMobs$persistentData = nbt.method_10562("StrongerMobsData");
        }
    }

    /**
     * argsOnly with a float type targets the amount parameter, and the value returned replaces it
     * for the rest of the method.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float modifyDamageAmount(float amount, class_1282 source) {
        return StrongerMobsHandlers.modifyDamage((class_1309) (Object) this, source, amount);
    }

    /**
     * cancellable lets beforeHurt set a result through cir and skip the original body.
     */
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void beforeHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        StrongerMobsHandlers.beforeHurt((class_1309) (Object) this, source, amount, cir);
    }

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void afterHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        StrongerMobsHandlers.afterHurt((class_1309) (Object) this, source, amount);
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (!self.method_37908().field_9236) {
            StrongerMobsHandlers.onLivingTick(self);
        }
    }
}
