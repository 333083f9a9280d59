// Stand-in for the game's sound events.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent SPIDER_AMBIENT = of("entity.spider.ambient");
    public static final SoundEvent SPIDER_HURT = of("entity.spider.hurt");
    public static final SoundEvent SPIDER_DEATH = of("entity.spider.death");
    public static final SoundEvent SPIDER_STEP = of("entity.spider.step");
    public static final SoundEvent SILVERFISH_AMBIENT = of("entity.silverfish.ambient");
    public static final SoundEvent WOOD_BREAK = of("block.wood.break");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");

    /**
     * Creates unregistered events, whereas the game registers each one.
     */
    private static SoundEvent of(String path) { return new SoundEvent(Identifier.withDefaultNamespace(path)); }
}
