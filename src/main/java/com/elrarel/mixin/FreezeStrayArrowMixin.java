/*
 * Adds freeze points to a FreezableEntity target at the end of an arrow's post-hit effects, from
 * two independent sources: a Stray owner and a Permafrost enchantment on the weapon that fired the
 * arrow. Both checks run in sequence, so a Stray firing a Permafrost bow stacks both amounts on
 * one hit. The enchantment is looked up by its mod-namespaced key in the level's registry on every
 * hit.
 */
package com.elrarel.mixin;

import com.elrarel.WilderWildernessBound;
import com.elrarel.freeze.FreezableEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class FreezeStrayArrowMixin {
    
    /**
     * Shadows the arrow's own getWeaponItem to read the stack it was fired from. The result is
     * checked for null and emptiness before use.
     */
    @Shadow
    public abstract ItemStack getWeaponItem();
    
    @Inject(
        method = "doPostHurtEffects",
        at = @At("TAIL")
    )
    private void freeze$applyFreeze(LivingEntity target, CallbackInfo ci) {
        AbstractArrow arrow = (AbstractArrow)(Object)this;
        
        // Check if shot by a Stray
        if (arrow.getOwner() instanceof Stray && target instanceof FreezableEntity freezable) {
            // Example: a Stray arrow alone adds 1.5 points per hit, and with a level 2 Permafrost
            // bow the same hit totals 1.5 + 1.5 = 3.0.
            freezable.wilder$getFreezeData().addFreezePoints(1.5f);
        }
        
        // Check for Permafrost enchantment on the weapon
        ItemStack bowItem = getWeaponItem();
        if (bowItem != null && !bowItem.isEmpty() && target instanceof FreezableEntity freezable) {
            // Any exception from the registry lookup or the level read ends this block, so the hit
            // still completes without the Permafrost bonus.
            try {
                var registry = arrow.level().registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT);
                var key = ResourceKey.create(Registries.ENCHANTMENT, 
                    Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "permafrost"));
                // The lookup yields an Optional, which is empty when no enchantment is registered
                // under this key, and then nothing is added.
                var enchantmentOpt = registry.get(key);
                
                if (enchantmentOpt.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(enchantmentOpt.get(), bowItem);
                    if (level > 0) {
                        // Level 1 maps to 1.0 and level 2 to 1.5, while level 3 or above falls to
                        // default and gives 2.0. Levels of zero or below never reach this switch.
                        float freezePoints = switch (level) {
                            case 1 -> 1.0f;
                            case 2 -> 1.5f;
                            default -> 2.0f;
                        };
                        freezable.wilder$getFreezeData().addFreezePoints(freezePoints);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
