// Stand-in for the game's attributes used here.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    /**
     * Direct holders here; the game's attributes are registry references.
     */
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.7));
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(2.0));
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute(4.0));
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new Attribute(32.0));
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = Holder.direct(new Attribute(4.5));

}
