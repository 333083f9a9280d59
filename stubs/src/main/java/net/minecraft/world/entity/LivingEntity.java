// Stand-in for the game's living entity: health, attributes, equipment, effects, damage, item use, spin attacks, AI step and travel.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public int hurtTime;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public boolean swinging;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private int invulnerableTime;
    private boolean jumping;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand useItemHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private int autoSpinAttackTicks;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier defaults = AttributeSupplier.DEFAULTS.get(type);
        if (defaults != null) { defaults.values().forEach((attribute, value) -> getAttribute(attribute).setBaseValue(value)); }
        health = getMaxHealth();
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); }

    @Override
    public void tick() {
        super.tick();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (invulnerableTime > 0) { invulnerableTime--; }
        if (hurtTime > 0) { hurtTime--; }
        double x = getX();
        double z = getZ();
        if (level() instanceof ServerLevel serverLevel) {
            for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
                if (!effect.tick(serverLevel, this)) { activeEffects.remove(effect.getEffect()); }
            }
            serverAiStep();
        }
        if (jumping && onGround()) { jumpFromGround(); }
        travel(Vec3.ZERO);
        walkAnimation.update((float) Math.min(Math.hypot(getX() - x, getZ() - z) * 4, 1), 0.4f);
        if (autoSpinAttackTicks > 0) { autoSpinAttackTicks--; }
        if (isUsingItem()) {
            useItem.getItem().onUseTick(level(), this, useItem, --useItemRemaining);
            if (useItemRemaining <= 0) { stopUsingItem(); }
        }
    }

    protected void serverAiStep() { }

    /**
     * The input is ignored, so the entity never walks; the game's travel also moves by input and
     * speed and uses the ground block's friction.
     */
    public void travel(Vec3 input) {
        Vec3 motion = getDeltaMovement();
        if (!isNoGravity()) { motion = motion.add(0, -0.08, 0); }
        setDeltaMovement(motion);
        move(MoverType.SELF, motion);
        Vec3 after = getDeltaMovement();
        setDeltaMovement(after.x * 0.91, after.y * 0.98, after.z * 0.91);
    }

    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public void jumpFromGround() { setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z); }
    /**
     * Any attribute is created on first use here; the game gives null for an attribute the type
     * does not have.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().getDefaultValue())); }
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public float getMaxHealth() { return (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public boolean isDeadOrDying() { return health <= 0; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        if (slot == EquipmentSlot.MAINHAND) {
            applyMainHandModifiers(old, false);
            applyMainHandModifiers(stack, true);
        }
    }

    private void applyMainHandModifiers(ItemStack stack, boolean add) {
        ItemAttributeModifiers modifiers = stack == null ? null : stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.slot() == EquipmentSlotGroup.MAINHAND) {
                    if (add) {
                        getAttribute(entry.attribute()).addTransientModifier(entry.modifier());
                    } else { getAttribute(entry.attribute()).removeModifier(entry.modifier().id()); }
                }
            }
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    /**
     * An effect of the same kind is simply replaced here; the game merges by amplifier and
     * duration and can refuse the effect.
     */
    public boolean addEffect(MobEffectInstance effect) {
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return false; }
    public boolean hurt(DamageSource source, float amount) { return level() instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount); }

    /**
     * No armor, resistance or death handling here, and any hit within 10 ticks is refused; the
     * game sets 20 ticks and lets a stronger hit through in the last half.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying() || invulnerableTime > 0) { return false; }
        invulnerableTime = 10;
        health = Math.max(0, health - amount);
        animateHurt(0);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
        return true;
    }

    public void setInvulnerableTime(int invulnerableTime) { this.invulnerableTime = invulnerableTime; }
    public void animateHurt(float yaw) { hurtTime = 10; }

    public boolean swing(InteractionHand hand) {
        swinging = true;
        return true;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemHand = hand;
            useItemRemaining = stack.getItem().getUseDuration(stack, this);
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public InteractionHand getUsedItemHand() { return useItemHand; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /**
     * Damage and stack are ignored here; the game keeps them for the spin attack's hits.
     */
    public void startAutoSpinAttack(int ticks, float damage, ItemStack stack) { autoSpinAttackTicks = ticks; }
    public boolean isAutoSpinAttack() { return autoSpinAttackTicks > 0; }
    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    /**
     * Null here, while the game gives generic hurt and death sounds.
     */
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    @Override protected void addAdditionalSaveData(ValueOutput output) { super.addAdditionalSaveData(output); }
    @Override protected void readAdditionalSaveData(ValueInput input) { super.readAdditionalSaveData(input); }
}
