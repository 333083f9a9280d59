/*
 * Covers venom in use: a crafting recipe that writes an IMPREGNATED level onto a dagger from venom
 * sacks, the venom given when that dagger's hit lands, the venom effect's tick interval, the mod's
 * potions, and the dagger's tooltip line. The recipe is looked up from the level's registry by id.
 * grid builds crafting inputs from a mix of items, stacks and empty slots, and dagger builds a
 * dagger with its level set directly.
 */
package com.elrarel;

import com.elrarel.component.ImpregnatedLevel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

import static com.elrarel.WilderWildernessBound.DAGGER;
import static com.elrarel.WilderWildernessBound.IMPREGNATED;
import static com.elrarel.WilderWildernessBound.VENOM;
import static com.elrarel.WilderWildernessBound.VENOM_SACK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VenomTest extends ModStart {
    private static final Holder<MobEffect> VENOM_HOLDER = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(VENOM);

    /**
     * The registry returns a recipe of unknown input type, so the cast to a CraftingInput recipe
     * is unchecked.
     */
    @SuppressWarnings("unchecked")
    private final Recipe<CraftingInput> recipe = (Recipe<CraftingInput>) level.registryAccess().lookupOrThrow(Registries.RECIPE)
            .getValue(Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "venom_impregnate"));

    private static CraftingInput grid(Object... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Object item : items) {
            // An ItemStack is used as given, null becomes an empty slot, and anything else must be
            // an Item and becomes a stack of one. Any other type throws a ClassCastException.
            stacks.add(item instanceof ItemStack stack ? stack : item == null ? ItemStack.EMPTY : new ItemStack((Item) item));
        }
        return new CraftingInput(stacks);
    }

    private static ItemStack dagger(int level) {
        ItemStack dagger = new ItemStack(DAGGER);
        // Sets the component directly, so tests can start from any level, including ones the
        // recipe cannot reach, such as 7.
        dagger.set(IMPREGNATED, new ImpregnatedLevel(level));
        return dagger;
    }

    @Test
    void anImpregnatedDaggerGivesVenomWhenItsHitLands() {
        ItemStack dagger = new ItemStack(DAGGER);
        // Two sacks around an empty slot still match, which gives level 2.
        CraftingInput input = grid(VENOM_SACK, null, dagger, VENOM_SACK);
        assertTrue(recipe.matches(input, level));
        ItemStack result = recipe.assemble(input);
        assertEquals(new ImpregnatedLevel(2), result.get(IMPREGNATED));
        // The input dagger is left untouched, so assemble returns a separate stack.
        assertNull(dagger.get(IMPREGNATED));

        Player attacker = player(0, 64, 0), target = player(1, 64, 0);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, result);
        attacker.attack(target);
        // A level 2 dagger gives 30 ticks of venom. Level 3 gives 40 in the last test.
        assertEquals(30, target.getEffect(VENOM_HOLDER).getDuration());
    }

    @Test
    void theRecipeTakesOneWeaponAndUpToThreeLevelsOfSacks() {
        assertTrue(recipe.matches(grid(DAGGER, VENOM_SACK, VENOM_SACK, VENOM_SACK), level));
        // An existing level counts toward the cap of 3, so level 2 plus one sack gives 3, while
        // two sacks would go over and do not match.
        assertTrue(recipe.matches(grid(dagger(2), VENOM_SACK), level));
        assertEquals(new ImpregnatedLevel(3), recipe.assemble(grid(dagger(2), VENOM_SACK)).get(IMPREGNATED));
        assertFalse(recipe.matches(grid(dagger(2), VENOM_SACK, VENOM_SACK), level));
        assertFalse(recipe.matches(grid(VENOM_SACK), level));
        assertFalse(recipe.matches(grid(DAGGER), level));
        // A second weapon, or any item other than a sack, makes the grid not match.
        assertFalse(recipe.matches(grid(DAGGER, Items.IRON_SWORD, VENOM_SACK), level));
        assertFalse(recipe.matches(grid(DAGGER, Items.SNOWBALL, VENOM_SACK), level));
    }

    @Test
    void venomHurtsEvery25TicksAtAmplifierZeroAndEndsWithItsDuration() {
        Player player = player(0, 64, 0);
        player.addEffect(new MobEffectInstance(VENOM_HOLDER, 50, 0));
        for (int i = 0; i < 50; i++) {
            player.tick();
        }
        // After 50 ticks at amplifier 0, health is 18.0 and the effect has run out.
        assertEquals(18.0f, player.getHealth());
        assertFalse(player.hasEffect(VENOM_HOLDER));
    }

    @Test
    void theVenomIntervalHalvesPerAmplifierAndFrostResistanceNeverTicks() {
        // The interval is 25 ticks at amplifier 0 and is halved per level using integer division,
        // giving 12 at level 1 and 6 at level 2. At level 1, 25 is not a multiple of 12, so it
        // does not fire.
        assertTrue(VENOM.shouldApplyEffectTickThisTick(25, 0));
        assertFalse(VENOM.shouldApplyEffectTickThisTick(24, 0));
        assertTrue(VENOM.shouldApplyEffectTickThisTick(12, 1));
        assertFalse(VENOM.shouldApplyEffectTickThisTick(25, 1));
        assertTrue(VENOM.shouldApplyEffectTickThisTick(6, 2));
        // Even at amplifier 5, a tick value of 7 still fires.
        assertTrue(VENOM.shouldApplyEffectTickThisTick(7, 5));
        assertEquals(MobEffectCategory.BENEFICIAL, WilderWildernessBound.FROST_RESISTANCE.getCategory());
        // Frost resistance is beneficial and does not tick at 20.
        assertFalse(WilderWildernessBound.FROST_RESISTANCE.shouldApplyEffectTickThisTick(20, 0));
    }

    @Test
    void thePotionsCarryTheirEffects() {
        assertPotion(WilderWildernessBound.FROST_RESISTANCE_POTION, WilderWildernessBound.FROST_RESISTANCE, 3600, 0);
        assertPotion(WilderWildernessBound.LONG_FROST_RESISTANCE_POTION, WilderWildernessBound.FROST_RESISTANCE, 9600, 0);
        assertPotion(WilderWildernessBound.VENOM_POTION, VENOM, 900, 0);
        assertPotion(WilderWildernessBound.LONG_VENOM_POTION, VENOM, 1800, 0);
        assertPotion(WilderWildernessBound.STRONG_VENOM_POTION, VENOM, 450, 1);
    }

    private static void assertPotion(net.minecraft.world.item.alchemy.Potion potion, MobEffect effect, int duration, int amplifier) {
        // Only the first effect of each potion is compared.
        MobEffectInstance instance = potion.getEffects().get(0);
        // Comparing a list shows all three values at once when the check fails.
        assertEquals(List.of(effect, duration, amplifier), List.of(instance.getEffect().value(), instance.getDuration(), instance.getAmplifier()));
    }

    @Test
    void theTooltipFollowsTheEnchantmentsInDarkGreenWithRomanNumerals() {
        ItemStack dagger = dagger(2);
        Holder<Enchantment> permafrost = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .get(Identifier.fromNamespaceAndPath(WilderWildernessBound.MOD_ID, "permafrost")).orElseThrow();
        dagger.enchant(permafrost, 1);
        List<Component> lines = dagger.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        // With one enchantment there are two lines, and the impregnated line comes second, after
        // the enchantment's line.
        assertEquals(2, lines.size());
        assertEquals("Impregnated II", lines.get(1).getString());
        assertEquals(ChatFormatting.DARK_GREEN, ((MutableComponent) lines.get(1)).getFormatting());
        // Without enchantments the impregnated line is first, and level 7 is written as a plain
        // number instead of a numeral.
        assertEquals("Impregnated 7", dagger(7).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).get(0).getString());
    }

    @Test
    void aBlockedOrEmptyHitGivesNoVenom() {
        Player attacker = player(0, 64, 0), target = player(1, 64, 0);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, dagger(3));
        var source = level.damageSources().source("player_attack", attacker, attacker);
        // A blocked hit, and an unblocked hit that dealt no damage, give no venom even from a
        // level 3 dagger.
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(target, source, 2, 2, true);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(target, source, 2, 0, false);
        assertFalse(target.hasEffect(VENOM_HOLDER));
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(target, source, 2, 2, false);
        // An unblocked hit that deals damage gives 40 ticks of venom at level 3.
        assertEquals(40, target.getEffect(VENOM_HOLDER).getDuration());
    }
}
