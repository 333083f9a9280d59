package com.elrarel;

import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the mod once through the stand-in loader, as the game would, and gives each test a fresh
 * server level with a player in it.
 */
public abstract class ModStart {
    /**
     * JUnit makes a new instance per test method, so each test gets its own level and entities.
     */
    protected final ServerLevel level = new ServerLevel();

    /**
     * Static, so the loader starts once per test class, before any level is used.
     */
    @BeforeAll
    static void start() {
        StandInLoader.start();
    }

    protected Player player(double x, double y, double z) {
        Player player = new Player(level);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }
}
