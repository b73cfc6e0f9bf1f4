/*
 * Applies skill data sent by the server on the client. Each handler first returns unless both the
 * client instance and its f_91074_ are non-null. The prefs and layout handlers then store the
 * message data through ExtraSkillPrefs, keyed by f_91074_ and msg.tech. After that, each handler
 * passes the technique to the open screen, but only when f_91080_ holds a SkillListScreen, so the
 * screen can refresh.
 */
package net.mcreator.jujutsucraftaddonrevamped.client.network;

import net.mcreator.jujutsucraftaddonrevamped.client.gui.SkillListScreen;
import net.mcreator.jujutsucraftaddonrevamped.ext.ExtraSkillPrefs;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLayoutMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillLocksMessage;
import net.mcreator.jujutsucraftaddonrevamped.network.SkillPrefsMessage;
import net.minecraft.client.Minecraft;

/**
 * Cliente: aplica datos recibidos del servidor y notifica a la UI si está abierta.
 */
public final class JCARClientPacketHandlers {

    private JCARClientPacketHandlers() {}

    public static void handleSkillPrefs(SkillPrefsMessage msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;

        // Each array goes through a SkillPrefsMessage helper with the slot count 22 before saving,
        // so saveAll receives the helper results and not the raw message fields.
        int[] pr = SkillPrefsMessage.ensureLenIndex(msg.priority, 22);
        int[] dC = SkillPrefsMessage.ensureLenZeros(msg.disabledCustom, 22);
        int[] dB = SkillPrefsMessage.ensureLenZeros(msg.disabledBase, 22);
        int[] rm = SkillPrefsMessage.ensureLenRemap(msg.remap, 22);

        ExtraSkillPrefs.saveAll(mc.f_91074_, msg.tech, pr, dC, dB, rm);

        if (mc.f_91080_ instanceof SkillListScreen s) {
            s.onPrefsSynced(msg.tech);
        }
    }

    public static void handleSkillLayout(SkillLayoutMessage msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;

        // The layout handler passes the message arrays to ExtraSkillPrefs as received, with no
        // length helper applied first.
        ExtraSkillPrefs.saveRemap(mc.f_91074_, msg.tech, msg.remap);
        ExtraSkillPrefs.saveVanilla(mc.f_91074_, msg.tech, msg.vprio, msg.vdisabled);

        if (mc.f_91080_ instanceof SkillListScreen s) {
            s.onPrefsSynced(msg.tech);
        }
    }

    public static void handleSkillLocks(SkillLocksMessage msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return;

        // Locks are never stored here, so if no SkillListScreen is open they are dropped.
        if (mc.f_91080_ instanceof SkillListScreen s) {
            s.onLocksSynced(msg.tech, msg.lockedCustom, msg.lockedBase);
        }
    }
}
