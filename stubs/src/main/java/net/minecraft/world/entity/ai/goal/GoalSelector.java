// Stand-in for the game's goal selector: starts usable goals, stops finished ones and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();
    /**
     * The priority is ignored in this stub; the game's selector uses priority and control flags to
     * choose which goals run.
     */
    public void addGoal(int priority, Goal goal) { goals.add(goal); }
    public List<Goal> getGoals() { return goals; }

    public void tick() {
        for (Goal goal : goals) {
            if (running.contains(goal)) {
                if (!goal.canContinueToUse()) {
                    goal.stop();
                    running.remove(goal);
                }
            } else if (goal.canUse()) {
                goal.start();
                running.add(goal);
            }
        }
        for (Goal goal : goals) {
            if (running.contains(goal)) { goal.tick(); }
        }
    }
}
