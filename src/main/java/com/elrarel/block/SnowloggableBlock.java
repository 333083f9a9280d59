package com.elrarel.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * A block that snowfall can log. Implementing blocks add SNOWLOGGED to their state definition,
 * false by default.
 */
public interface SnowloggableBlock {
    /**
     * One shared property, so every implementing block uses the same name.
     */
    BooleanProperty SNOWLOGGED = BooleanProperty.create("snowlogged");
}
