/*
 * Each call advances a hold-to-charge step kept in the entity's cnt1 counter. While PRESS_Z stays
 * set, the action bar shows a shrinking bar of squares. At 20 the charge completes: the code emits
 * particles and a sound, sets one of two TenShadowsTechnique keys to -2 at random, sets
 * noChangeTechnique and calls KeyChangeTechniqueOnKeyPressedProcedure. Releasing early resets
 * skill and cnt1.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SkilltotalityDogsProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String message = "";
		double timer = 0;
		boolean signal = false;
		// The counter lives in persistent data so it carries across calls; a missing key reads as
		// 0, so the first call stores 1.
		timer = entity.getPersistentData().getDouble("cnt1") + 1;
		entity.getPersistentData().putDouble("cnt1", timer);
		if (entity.getPersistentData().getBoolean("PRESS_Z")) {
			// Squares per side shrink as the hold goes on: timer 1 gives round(19 × 0.25) = 5,
			// timer 10 gives round(2.5) = 3, and timer 20 gives 0.
			double loadNumber = Math.round((20 - timer) * 0.25);

			{
				message = Component.translatable("jujutsu.message.long_press").getString();
			}
			for (int index0 = 0; index0 < (int) (loadNumber); index0++) {
				message = "■" + message + "■";
			}
			// Tampilkan di Action Bar
	        if (entity instanceof Player _player && !_player.level().isClientSide()) {
	            // Passing true sends the text to the action bar instead of chat, and only the
	            // server side sends it.
	            _player.displayClientMessage(Component.literal(message), true);
	        }
			if (timer >= 20) {
				if (entity instanceof Player _player && !_player.level().isClientSide()) {
	            _player.displayClientMessage(Component.literal(""), true);
	        }
				// The command runs as a level-4 source at the entity's position, so ~ ~ ~ resolves
				// there, and its output is suppressed.
				if (world instanceof ServerLevel _level)
					_level.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, new Vec3(entity.getX(), entity.getY(), entity.getZ()), Vec2.ZERO, _level, 4, "", Component.literal(""), _level.getServer(), null).withSuppressedOutput(),
							("/particle dust 0 0 0 1 ~ ~ ~ 0 0 0 1 20 force"));
				if (world instanceof Level _level) {
					if (!_level.isClientSide()) {
						// A null player means every nearby player hears the sound, while the
						// client branch only plays it locally.
						_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ambient.cave")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("ambient.cave")), SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				
				// The two outcomes have even odds, and each completed charge sets exactly one key.
				signal = Math.random() >= 0.5;
				if (signal == true) {
					if (entity instanceof Player _player && !_player.level().isClientSide()) {
	            _player.displayClientMessage(Component.literal("§l" + Component.translatable("entity.jujutsucraft.divine_dog_white").getString() + " Sacrificed!!"), true);
	        }
					entity.getPersistentData().putDouble("TenShadowsTechnique1", -2);
				} else {
					if (entity instanceof Player _player && !_player.level().isClientSide()) {
	            _player.displayClientMessage(Component.literal("§l" + Component.translatable("entity.jujutsucraft.divine_dog_black").getString() + " Sacrificed!!"), true);
	        }
					entity.getPersistentData().putDouble("TenShadowsTechnique2", -2);
				}
				{
					boolean _setval = true;
					// The flag is set and synced before the call below so it is already in place
					// when that procedure runs.
					entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.noChangeTechnique = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				KeyChangeTechniqueOnKeyPressedProcedure.execute(world, x, y, z, entity);
				// Zeroing both values ends the charge, so the next call starts again from timer 1.
				entity.getPersistentData().putDouble("skill", 0);
				entity.getPersistentData().putDouble("cnt1", 0);
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide()) {
	            _player.displayClientMessage(Component.literal(""), true);
	        }
			entity.getPersistentData().putDouble("skill", 0);
			entity.getPersistentData().putDouble("cnt1", 0);
		}
	}
}
