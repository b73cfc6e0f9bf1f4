// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	// closeContainer: also closes the open screen
	@Override
	public void m_6915_() {
		// Sends no close packet to the server, unlike Minecraft.
		super.m_6915_();
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91080_ != null)
			mc.m_91152_(null);
	}
}
