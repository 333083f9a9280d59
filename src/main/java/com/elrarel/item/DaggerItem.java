/*
 * Turns holding use with this item into a charged lunge. use starts an open-ended use, and
 * onUseTick counts the elapsed ticks. After 40 ticks a player is pushed along their look
 * direction, given a spin attack and charged one point of durability. The push grows with the
 * level of an enchantment looked up by id in the registry. isBackstab is a separate facing test
 * for callers.
 */
package com.elrarel.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DaggerItem extends Item {

    private static final int CHARGE_TICKS = 40;
    private static final int LUNGE_DURATION_TICKS = 15;
    public static final float BASE_LUNGE_DAMAGE = 8.0f;
    public static final float BACKSTAB_DAMAGE = 40.0f;

    public DaggerItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Long enough that use never runs out before the 40-tick charge, because ticks used are
        // measured as this minus the remaining count.
        return 72000;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        int ticksUsed = this.getUseDuration(stack, entity) - remainingUseDuration;

        // Fires on the first tick with 40 or more ticks used, and stopUsingItem ends the use so
        // one press gives one lunge. Non-player users get no lunge but are still stopped.
        if (ticksUsed >= CHARGE_TICKS) {
            performLunge(entity, stack);
            entity.stopUsingItem();
        }
    }

    private void performLunge(LivingEntity entity, ItemStack stack) {
        if (entity instanceof Player player) {
            Vec3 look = entity.getLookAngle();

            double lungeStrength = 1.0;
            int lungeLevel = getLungeLevel(entity, stack);
            // Each level adds 0.5 to the horizontal multiplier, so level 2 gives 2.0 and doubles
            // the push.
            lungeStrength += lungeLevel * 0.5;

            // Launch forward
            player.push(look.x * lungeStrength, 0.3, look.z * lungeStrength);
            // Flags the velocity to be sent, so the player's own client also sees the push.
            player.syncVelocity = true;

            // The spin attack lasts 15 ticks with 8 as its damage.
            player.startAutoSpinAttack(LUNGE_DURATION_TICKS, BASE_LUNGE_DAMAGE, stack);

            if (entity.level() instanceof ServerLevel serverLevel) {
                // A null player makes this sound reach every nearby player, the lunging one
                // included.
                serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.0f, 1.2f);
            }

            stack.hurtAndBreak(1, player, player.getUsedItemHand());
        }
    }

    private int getLungeLevel(LivingEntity entity, ItemStack stack) {
        // An absent lunge entry or any lookup failure counts as level 0, so the lunge still fires
        // at base strength.
        try {
            Registry<Enchantment> enchantmentRegistry = entity.level()
                    .registryAccess()
                    .lookupOrThrow(Registries.ENCHANTMENT);

            ResourceKey<Enchantment> lungeKey = ResourceKey.create(
                    Registries.ENCHANTMENT,
                    Identifier.withDefaultNamespace("lunge")
            );

            Optional<Holder.Reference<Enchantment>> holder = enchantmentRegistry.get(lungeKey);
            if (holder.isEmpty()) return 0;

            return EnchantmentHelper.getItemEnchantmentLevel(
                    holder.get(),
                    stack
            );
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isBackstab(LivingEntity target, LivingEntity attacker) {
        Vec3 attackerLook = attacker.getLookAngle();
        Vec3 targetLook = target.getLookAngle();
        // Only horizontal look components are compared. Facing the same way gives near 1 and
        // facing each other gives near -1. Looking up or down shrinks the horizontal parts and so
        // lowers the dot.
        double dot = attackerLook.x * targetLook.x + attackerLook.z * targetLook.z;
        return dot > 0.5;
    }
}
