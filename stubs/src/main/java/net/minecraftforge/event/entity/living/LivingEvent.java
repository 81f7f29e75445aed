// Stand-in for Forge 36: net.minecraftforge.event.entity.living.LivingEvent, written from the mod's callers.
package net.minecraftforge.event.entity.living;

import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    public static class LivingUpdateEvent extends LivingEvent {
    }
}
