// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.network;

/**
 * SpawnEntity here is empty, while Forge's carries the spawned entity's data.
 */
public class PlayMessages {
	// the spawn message an entity type's custom client factory gets
	public static class SpawnEntity {
	}
}
