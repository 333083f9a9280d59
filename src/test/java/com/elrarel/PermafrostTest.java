/*
 * Checks how the permafrost enchantment turns hits into freeze points: sword hits by enchantment
 * level, arrow hits by the bow's level plus a bonus when a stray shoots, and the enchantment on
 * bows that strays get at spawn. The enchantment holder is looked up from the level's registry by
 * the mod id. Freeze points are read through the FreezableEntity interface, and each hit lands on
 * a fresh stray so that points from earlier hits do not add up.
 */
package com.elrarel;

import com.elrarel.freeze.FreezableEntity;

import java.util.Random;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.skeleton.Stray;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PermafrostTest extends ModStart {
    /**
     * orElseThrow fails the test at construction if the enchantment is not registered under the
     * mod id.
     */
    private final Holder<Enchantment> permafrost = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
            .get(Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "permafrost")).orElseThrow();

    private ItemStack enchanted(Item item, int level) {
        ItemStack stack = new ItemStack(item);
        // Level 0 leaves the stack unenchanted, which gives the control case of zero points.
        if (level > 0) {
            stack.enchant(permafrost, level);
        }
        return stack;
    }

    private static float points(LivingEntity entity) {
        return ((FreezableEntity) entity).wilder$getFreezeData().getFreezePoints();
    }

    private Stray stray() {
        return EntityType.STRAY.create(level, EntitySpawnReason.NATURAL);
    }

    @Test
    void aPermafrostSwordHitFreezesByItsLevel() {
        Player player = player(0, 64, 0);
        // Index is the enchantment level. Level 1 gives 1.0 and each further level adds 0.5 until
        // 2.0, so levels 3 and 4 both give 2.0.
        float[] expected = {0, 1.0f, 1.5f, 2.0f, 2.0f};
        for (int level = 0; level < expected.length; level++) {
            Stray target = stray();
            player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.IRON_SWORD, level));
            player.attack(target);
            assertEquals(expected[level], points(target));
        }
        Stray target = stray();
        player.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.IRON_SWORD, 3));
        // The AFTER_DAMAGE event is fired by hand with base damage, damage taken and a blocked
        // flag, to reach cases a normal attack would not produce.
        var source = this.level.damageSources().source("player_attack", player, player);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(target, source, 2, 2, true);
        // Neither a blocked hit nor an unblocked hit that dealt 0 damage adds freeze points, even
        // at level 3.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(target, source, 2, 0, false);
        assertEquals(0.0f, points(target));
    }

    private float arrowHit(Entity owner, ItemStack weapon) {
        Stray target = stray();
        // AbstractArrow is abstract, so an empty anonymous subclass is made just to call
        // onHitEntity directly.
        new AbstractArrow(EntityType.ARROW, level, owner, weapon) {
        }.onHitEntity(target);
        return points(target);
    }

    @Test
    void arrowsFreezeByTheBowsPermafrostAndMoreFromAStray() {
        Player player = player(0, 64, 0);
        assertEquals(0.0f, arrowHit(player, null));
        assertEquals(0.0f, arrowHit(player, enchanted(Items.BOW, 0)));
        // Bow level 2 gives 1.5, the same as a sword at level 2.
        assertEquals(1.5f, arrowHit(player, enchanted(Items.BOW, 2)));
        assertEquals(1.5f, arrowHit(stray(), null));
        // A stray's shot gets 1.5 on its own, and a level 1 bow adds its 1.0, so the total is 2.5.
        assertEquals(2.5f, arrowHit(stray(), enchanted(Items.BOW, 1)));
    }

    private int spawnedBowLevel(AbstractSkeleton skeleton, long seed, Difficulty difficulty) {
        // Seeding the mob's random makes its spawn equipment repeatable for a given seed.
        skeleton.getRandom().setSeed(seed);
        skeleton.finalizeSpawn(level, new DifficultyInstance(difficulty), EntitySpawnReason.NATURAL, null);
        ItemStack bow = skeleton.getItemBySlot(EquipmentSlot.MAINHAND);
        // Fails early if the mob did not get a bow, so the level read next refers to the spawned
        // bow.
        assertEquals(Items.BOW, bow.getItem());
        return EnchantmentHelper.getItemEnchantmentLevel(permafrost, bow);
    }

    @Test
    void straysSpawnWithAPermafrostBowFifteenPercentOfTheTimeByDifficulty() {
        int given = 0;
        for (int i = 0; i < 100; i++) {
            // Multiplying by a fixed constant spreads the 100 seeds apart.
            long seed = i * 0x9E3779B97F4A7C15L;
            // The expected roll comes from the first nextFloat of a java.util.Random with the same
            // seed, so the check holds only if the spawn roll draws the same first value.
            boolean lucky = new Random(seed).nextFloat() < 0.15f;
            given += lucky ? 1 : 0;
            // On a lucky roll, hard difficulty gives level 2 and normal gives level 1. A plain
            // skeleton gets no permafrost at all.
            assertEquals(lucky ? 2 : 0, spawnedBowLevel(stray(), seed, Difficulty.HARD));
            assertEquals(lucky ? 1 : 0, spawnedBowLevel(stray(), seed, Difficulty.NORMAL));
            assertEquals(0, spawnedBowLevel(new AbstractSkeleton(EntityType.SKELETON, level) {
            }, seed, Difficulty.HARD));
        }
        // Between 6 and 29 lucky seeds out of 100 confirms that the predicted rolls are not all
        // the same, which would make the per-seed checks meaningless.
        assertEquals(true, given > 5 && given < 30);
    }
}
