/*
 * Offers a register entry point for game rules; its body does nothing.
 */
package net.melvotia.portalmodbetterstuff.init;

public class ModGameRules {
    public static void register() {
    }
}
