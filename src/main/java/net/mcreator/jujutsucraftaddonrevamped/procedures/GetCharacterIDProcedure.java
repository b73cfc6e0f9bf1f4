/*
 * Builds a display line naming the entity's addon character and, when it differs, its second
 * cursed technique from the base mod. Each name comes from nameForId's fixed table, with its
 * number in parentheses. Missing capabilities fall back to fresh PlayerVariables.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import java.text.DecimalFormat;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class GetCharacterIDProcedure {
	/**
	 * Rounds to the nearest integer before the lookup, so 6.4 maps to case 6. Each name starts
	 * with a space, so it can follow the label directly. IDs with no case, such as 0, 42 or 44,
	 * return a space plus the raw value formatted with "##".
	 */
	private static String nameForId(double techRaw) {
		int tech = (int) Math.round(techRaw);
		String Name;
		switch (tech) {
			case -1:
				Name = " Maki Zenin";
				break;
			case 1:
				Name = " Ryomen Sukuna";
				break;
			case 2:
				Name = " Satoru Gojo";
				break;
			case 3:
				Name = " Toge Inumaki";
				break;
			case 4:
				Name = " Jogo";
				break;
			case 5:
				Name = " Yuta Okkotsu";
				break;
			case 6:
				Name = " Megumi Fushiguro";
				break;
			case 7:
				Name = " Hajime Kashimo";
				break;
			case 8:
				Name = " Dagon";
				break;
			case 9:
				Name = " Yuki Tsukumo";
				break;
			case 10:
				Name = " Choso";
				break;
			case 11:
				Name = " Mei Mei";
				break;
			case 12:
				Name = " Ryu Ishigori";
				break;
			case 13:
				Name = " Kento Nanami";
				break;
			case 14:
				Name = " Hanami";
				break;
			case 15:
				Name = " Mahito";
				break;
			case 16:
				Name = " Mahoraga";
				break;
			case 17:
				Name = " Fumihiko Takaba";
				break;
			case 18:
				Name = " Suguru Geto";
				break;
			case 19:
				Name = " Naoya Zenin";
				break;
			case 20:
				Name = " Aoi Todo";
				break;
			case 21:
				Name = " Yuji Itadori";
				break;
			case 22:
				Name = " Jinichi Zenin";
				break;
			case 23:
				Name = " Kurourushi";
				break;
			case 24:
				Name = " Uraume";
				break;
			case 25:
				Name = " Smallpox Deity";
				break;
			case 26:
				Name = " Ogi Zenin";
				break;
			case 27:
				Name = " Hiromi Higuruma";
				break;
			case 28:
				Name = " Hana Kurusu";
				break;
			case 29:
				Name = " Kinji Hakari";
				break;
			case 30:
				Name = " Utahime Iori";
				break;
			case 31:
				Name = " Atsuya Kusakabe";
				break;
			case 32:
				Name = " Chojuro Zenin";
				break;
			case 33:
				Name = " Masamichi Yaga";
				break;
			case 34:
				Name = " Nobara Kugisaki";
				break;
			case 35:
				Name = " Junpei Yoshino";
				break;
			case 36:
				Name = " Momo Nishimiya";
				break;
			case 37:
				Name = " Dhruv Lakdawalla";
				break;
			case 38:
				Name = " Takako Uro";
				break;
			case 39:
				Name = " Yorozu";
				break;
			case 40:
				Name = " Takuma Ino";
				break;
			case 41:
				Name = " Kaori Itadori";
				break;
			case 43:
				Name = " Rozetsu";
				break;
			case 45:
				Name = " Dabura Karaba";
				break;
			default:
				Name = " " + new DecimalFormat("##").format(techRaw);
				break;
		}
		return Name;
	}

	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		String namebase = "";
		String name2 = "";

		// ===== Primary =====
		double chid = ((entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JujutsuCraftAddonRevampedModVariables.PlayerVariables())).CharcaterID);
		String Name = nameForId(chid);
		// Result shape: the translated text of "jjc_info.other.character", then the name, then the
		// ID in parentheses. DecimalFormat("##") prints whole numbers without a decimal part, so
		// 1.0 prints as "1".
		namebase = Component.m_237115_("jjc_info.other.character").getString() + Name + "(" + new DecimalFormat("##").format(chid) + ")";

		// ===== Second technique tag (напр. ", Ryomen Sukuna(1)") =====
		double chid2 = (entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new JujutsucraftModVariables.PlayerVariables())).PlayerCurseTechnique2;
		// The second technique is read from the base mod's capability and appended only when it
		// differs from the primary ID. For example, IDs 1 and 6 give "...Ryomen Sukuna(1), Megumi
		// Fushiguro(6)".
		if (chid2 != chid) {
			name2 = nameForId(chid2);
			// The leading space from nameForId is removed, because the name here follows ", ".
			if (name2.startsWith(" "))
				name2 = name2.substring(1);
			namebase = namebase + ", " + name2 + "(" + new DecimalFormat("##").format(chid2) + ")";
		}

		return namebase;
	}
}
