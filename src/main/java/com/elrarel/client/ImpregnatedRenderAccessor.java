package com.elrarel.client;

/**
 * Lets callers set and read an impregnated flag on a cast render state.
 */
public interface ImpregnatedRenderAccessor {
    void wilder$setImpregnated(boolean impregnated);
    boolean wilder$isImpregnated();
}
