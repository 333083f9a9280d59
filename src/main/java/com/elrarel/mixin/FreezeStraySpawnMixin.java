/*
 * Gives a newly spawned Stray a chance to hold a bow carrying the Permafrost enchantment, with its
 * level tied to difficulty. Injecting at RETURN means finalizeSpawn has already finished its own
 * equipment work, so the new bow replaces whatever sits in the main hand at that point. The
 * enchantment is fetched by its mod-namespaced key from the level's registry, and if that key is
 * absent the Stray is left unchanged.
 */
package com.elrarel.mixin;

import com.elrarel.WilderWildernessBound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractSkeleton.class)
public abstract class FreezeStraySpawnMixin {
    
    @Inject(
        method = "finalizeSpawn",
        at = @At("RETURN")
    )
    private void freeze$permafrostBow(ServerLevelAccessor level, DifficultyInstance difficulty,
                                      EntitySpawnReason reason, SpawnGroupData spawnData,
                                      CallbackInfoReturnable<SpawnGroupData> cir) {
        // The mixin targets AbstractSkeleton, so this check narrows the hook to Strays and every
        // other skeleton type passes through untouched.
        if ((Object)this instanceof Stray stray) {
            // 15% chance for Permafrost bow
            if (stray.getRandom().nextFloat() < 0.15f) {
                // If the lookup throws, the exception is swallowed and the Stray keeps the
                // equipment finalizeSpawn gave it.
                try {
                    var registry = level.registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT);
                    var key = ResourceKey.create(Registries.ENCHANTMENT, 
                        Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "permafrost"));
                    var enchantmentOpt = registry.get(key);
                    
                    if (enchantmentOpt.isPresent()) {
                        // A fresh bow is built instead of enchanting the current main-hand item,
                        // so nothing from that earlier item carries over.
                        ItemStack bow = new ItemStack(Items.BOW);
                        // Hard difficulty or higher gives level 2, anything lower gives level 1,
                        // so a Permafrost bow never rolls above level 2.
                        int enchLevel = 1 + (difficulty.getDifficulty().getId() >= Difficulty.HARD.getId() ? 1 : 0);
                        // Example: on Hard the ids are equal, so enchLevel is 1 + 1 = 2, which the
                        // arrow hook turns into 1.5 points per hit. On Easy or Normal the
                        // comparison fails, enchLevel stays 1, and each hit gives 1.0 point.
                        bow.enchant(enchantmentOpt.get(), enchLevel);
                        stray.setItemSlot(EquipmentSlot.MAINHAND, bow);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
