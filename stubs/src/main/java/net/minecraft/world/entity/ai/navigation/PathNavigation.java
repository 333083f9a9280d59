// Stand-in for the game's navigation: moves the mob straight toward its target point, no path-finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speedModifier;
    public PathNavigation(Mob mob, Level level) { this.mob = mob; }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        // Always true in this stub; the game returns false when it finds no path to the point.
        return true;
    }

    public void stop() { target = null; }

    public void tick() {
        if (target != null) {
            Vec3 toTarget = target.subtract(mob.position());
            double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
            Vec3 next = toTarget.length() <= step ? target : mob.position().subtract(toTarget.scale(-step / toTarget.length()));
            mob.setPos(next.x, next.y, next.z);
        }
    }
}
