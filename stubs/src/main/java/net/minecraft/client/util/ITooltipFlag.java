// Stand-in for Minecraft 1.16.5: net.minecraft.client.util.ITooltipFlag, written from the mod's callers.
package net.minecraft.client.util;

public interface ITooltipFlag {
    // isAdvanced
    boolean func_194127_a();

    public static enum TooltipFlags implements ITooltipFlag {
        NORMAL(false),
        ADVANCED(true);

        private final boolean advanced;

        TooltipFlags(boolean advanced) {
            this.advanced = advanced;
        }

        @Override
        public boolean func_194127_a() {
            return advanced;
        }
    }
}
