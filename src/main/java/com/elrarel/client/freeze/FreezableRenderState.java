/*
 * Frozen flag and freeze progress carried on a render state so renderers can read them.
 */
package com.elrarel.client.freeze;

public interface FreezableRenderState {
    boolean wilder$isFrozen();
    void wilder$setFrozen(boolean frozen);
    float wilder$getFreezeProgress();
    void wilder$setFreezeProgress(float progress);
}
