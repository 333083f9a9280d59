/*
 * Server-side tests of the dagger: its components and attribute modifiers, a held charge that
 * launches the player forward as a spin attack after 40 ticks, the lunge enchantment's effect on
 * that push, and which hits count as backstabs. Damage is read from a listener that records each
 * amount taken, and from target health.
 */
package com.elrarel;

import com.elrarel.item.DaggerItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.DAGGER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DaggerTest extends ModStart {
    /**
     * Shared by every test through the static listener, so it is cleared before a test reads it.
     */
    private static final List<Float> HITS = new ArrayList<>();

    static {
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) -> HITS.add(taken));
        // Gives the wither 300 max health so its health after a hit is predictable.
        FabricDefaultAttributeRegistry.register(EntityType.WITHER, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 300.0));
    }

    private final ItemStack dagger = new ItemStack(DAGGER);
    private final Player player = player(0, 64, 0);
    private final Player target = player(0, 64, 1);

    /**
     * Players start through ItemStack.use, as a right-click would; mobs call startUsingItem
     * directly. Each later tick advances the charge.
     */
    private void hold(LivingEntity holder, ItemStack stack, int ticks) {
        holder.setItemSlot(EquipmentSlot.MAINHAND, stack);
        if (holder instanceof Player p) {
            stack.use(level, p, InteractionHand.MAIN_HAND);
        } else {
            holder.startUsingItem(InteractionHand.MAIN_HAND);
        }
        for (int i = 0; i < ticks; i++) {
            holder.tick();
        }
    }

    @Test
    void aChargedLungeThenABackstab() {
        dagger.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Identifier.withDefaultNamespace("lunge")).orElseThrow(), 2);
        // 39 ticks leave the charge running; the next tick, the 40th, releases the lunge.
        hold(player, dagger, 39);
        assertTrue(player.isUsingItem());
        assertFalse(player.isAutoSpinAttack());
        player.tick();
        // Lunge level 2 pushes 2.0 along +z, the way a yaw of 0 faces; without the enchantment the
        // push is 1.0.
        assertEquals(2.0, player.getDeltaMovement().z, 1e-6);
        assertEquals(0.0, player.getDeltaMovement().x, 1e-6);
        assertTrue(player.syncVelocity && player.isAutoSpinAttack() && !player.isUsingItem());
        assertEquals(new Level.PlayedSound(SoundEvents.PLAYER_ATTACK_SWEEP, player.getSoundSource(), 1.0f, 1.2f), level.sounds.get(0));
        // The lunge costs one point of durability.
        assertEquals(1, dagger.getDamageValue());

        HITS.clear();
        WitherBoss wither = EntityType.WITHER.create(level, EntitySpawnReason.NATURAL);
        wither.setPos(0, 64, 1);
        player.attack(wither);
        // The wither in front records two damage events, 70 then 3, leaving 300 - 70 - 3 = 227.
        assertEquals(List.of(70.0f, 3.0f), HITS);
        assertEquals(227.0f, wither.getHealth());
    }

    @Test
    void theDaggerItsComponentsAndItsMainHandModifiers() {
        assertEquals(List.of(1, 131, new Weapon(1), new Enchantable(15)), List.of(dagger.getMaxStackSize(), dagger.getMaxDamage(),
                dagger.get(DataComponents.WEAPON), dagger.get(DataComponents.ENCHANTABLE)));
        player.setItemSlot(EquipmentSlot.MAINHAND, dagger);
        // Totals after the player's base attributes and the dagger's main-hand modifiers combine.
        assertEquals(3.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(5.5, player.getAttributeValue(Attributes.ATTACK_SPEED));
        assertEquals(3.5, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE));
    }

    @Test
    void withoutTheLungeEnchantmentThePushIsOneAndAReleasedChargeDoesNothing() {
        hold(player, dagger, 40);
        assertEquals(1.0, player.getDeltaMovement().z, 1e-6);

        ItemStack released = new ItemStack(DAGGER);
        Player other = player(5, 64, 0);
        // Released after 30 of the 40 charge ticks; twenty more ticks bring no late lunge and no
        // durability loss.
        hold(other, released, 30);
        other.stopUsingItem();
        for (int i = 0; i < 20; i++) {
            other.tick();
        }
        assertFalse(other.isAutoSpinAttack());
        assertEquals(0, released.getDamageValue());
    }

    @Test
    void aMobNeverLunges() {
        Mob spider = WilderWildernessBound.VENOM_SPIDER.create(level, EntitySpawnReason.NATURAL);
        // A mob charging for the full 40 ticks is neither spinning nor still using the item.
        hold(spider, dagger, 40);
        assertFalse(spider.isAutoSpinAttack() || spider.isUsingItem());
        assertEquals(0, dagger.getDamageValue());
    }

    @Test
    void aBackstabNeedsTheSameFacingTheSpinAttackAndTheDagger() {
        // With the attacker behind at z 0, a target yaw of 50 still counts as the same facing, 70
        // does not.
        target.setYRot(50);
        assertTrue(DaggerItem.isBackstab(target, player));
        target.setYRot(70);
        assertFalse(DaggerItem.isBackstab(target, player));

        player.setItemSlot(EquipmentSlot.MAINHAND, dagger);
        target.setYRot(180);
        // Spin attack and dagger, but the target faces the attacker: only 3 damage, 20 to 17.
        player.startAutoSpinAttack(15, 8, dagger);
        player.attack(target);
        assertEquals(17.0f, target.getHealth());

        target.setYRot(0);
        // Cleared invulnerability lets the next hit land at once.
        target.setInvulnerableTime(0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        player.attack(target);
        // Same facing but an iron sword and no spin attack: 2 damage, 17 to 15.
        assertEquals(15.0f, target.getHealth());

        target.setInvulnerableTime(0);
        player.setItemSlot(EquipmentSlot.MAINHAND, dagger);
        // A spin attack of zero ticks does not count either: 3 damage, 15 to 12.
        player.startAutoSpinAttack(0, 8, dagger);
        player.attack(target);
        assertEquals(12.0f, target.getHealth());
    }
}
