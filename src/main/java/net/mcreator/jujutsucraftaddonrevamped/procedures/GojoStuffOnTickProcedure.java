/*
 * Runs two checks at the end of every player tick. First, a player without the base FlagSixEyes
 * flag who wears one of three jujutsucraft head items has MobEffects.f_19611_ removed through
 * m_21195_ and gets MobEffects.f_19610_ for 10 ticks at amplifier 10. Second, when the
 * JJE_GARENTEED_SIX_EYES game rule is on and the addon CharcaterID (copied by
 * GetJJCVariablesProcedure) equals 2, the base FlagSixEyes is set to true and synced. The head
 * check runs first, so on the tick the flag is first set it still sees the old value.
 */
package net.mcreator.jujutsucraftaddonrevamped.procedures;

import javax.annotation.Nullable;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraftaddonrevamped.init.JujutsuCraftAddonRevampedModGameRules;
import net.mcreator.jujutsucraftaddonrevamped.network.JujutsuCraftAddonRevampedModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class GojoStuffOnTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			String headItemId = "";
			// A missing base capability reads a default PlayerVariables. Only a true flag skips
			// the head check.
			if ((entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new JujutsucraftModVariables.PlayerVariables())).FlagSixEyes != true) {
				// A non-living entity reads ItemStack.f_41583_ instead of its head slot. The
				// item's registry key is compared as a namespaced string such as
				// jujutsucraft:sunglasses_helmet.
				headItemId = ForgeRegistries.ITEMS
						.getKey(
								(entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_6844_(EquipmentSlot.HEAD)
										: ItemStack.f_41583_).m_41720_())
						.toString();
				if (headItemId.equals("jujutsucraft:blindfold_bandage_helmet")
						|| headItemId.equals("jujutsucraft:sunglasses_helmet")
						|| headItemId.equals("jujutsucraft:uniform_gojo_helmet")) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19611_);
					// This step is guarded by m_5776_() of the level being false, while the
					// removal above is not. Both trailing flags of the new instance are false.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 10, 10, false, false));
				}
			}
		}
		// CharcaterID is a double compared exactly with 2. This block only ever sets FlagSixEyes
		// to true, so turning the rule off later leaves the flag as it is.
		if (world.m_6106_().m_5470_().m_46207_(JujutsuCraftAddonRevampedModGameRules.JJE_GARENTEED_SIX_EYES)
				&& (entity.getCapability(JujutsuCraftAddonRevampedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(JujutsuCraftAddonRevampedModVariables.PlayerVariables::new)).CharcaterID == 2) {
			{
				boolean _setval = true;
				// If the base capability is absent, ifPresent writes nothing and no sync happens.
				entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.FlagSixEyes = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
