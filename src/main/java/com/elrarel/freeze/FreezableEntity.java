/*
 * Gives mixins one cast-based way to reach an entity's freeze state.
 */
package com.elrarel.freeze;

public interface FreezableEntity {
    FreezeData wilder$getFreezeData();
}
