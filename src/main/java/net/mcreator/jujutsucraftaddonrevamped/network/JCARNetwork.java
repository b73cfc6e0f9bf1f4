/*
 * Creates the addon's "jcar" channel once and registers the four skill-preference message types on
 * it. CHANNEL stays null until register() has run, so every send through JCARNetwork.CHANNEL
 * depends on that call happening first.
 */
package net.mcreator.jujutsucraftaddonrevamped.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class JCARNetwork {
    private JCARNetwork() {}

    public static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL = null;

    private static boolean REGISTERED = false;

    /**
     * Guarded by REGISTERED, so repeated calls return early and keep the first channel.
     */
    public static void register() {
        if (REGISTERED) return;
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("jujutsu_craft_addon_revamped", "jcar"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );
        // Ids follow registration order, 0 to 3, so both sides must register these four lines in
        // the same order for packets to decode as the right type.
        int id = 0;
        CHANNEL.registerMessage(id++, SkillPrefsMessage.class, SkillPrefsMessage::buffer, SkillPrefsMessage::new, SkillPrefsMessage::handler);
        CHANNEL.registerMessage(id++, SkillPrefsRequest.class, SkillPrefsRequest::buffer, SkillPrefsRequest::new, SkillPrefsRequest::handler);
        CHANNEL.registerMessage(id++, SkillLayoutMessage.class, SkillLayoutMessage::buffer, SkillLayoutMessage::new, SkillLayoutMessage::handler);
        CHANNEL.registerMessage(id++, SkillLocksMessage.class, SkillLocksMessage::buffer, SkillLocksMessage::new, SkillLocksMessage::handler);
        REGISTERED = true;
    }
}
