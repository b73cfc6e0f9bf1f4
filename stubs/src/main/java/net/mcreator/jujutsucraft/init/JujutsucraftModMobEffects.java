// Stand-in for the base mod (jujutsucraft): a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.procedures.CursedTechniqueFushiguroProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueGojoProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueItadoriProcedure;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueSukunaProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");
	public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = REGISTRY.register("cursed_technique", CursedTechniqueMobEffect::new);
	public static final RegistryObject<MobEffect> REVERSE_CURSED_TECHNIQUE = register("reverse_cursed_technique", MobEffectCategory.BENEFICIAL);
	public static final RegistryObject<MobEffect> COOLDOWN_TIME = register("cooldown_time", MobEffectCategory.HARMFUL);
	public static final RegistryObject<MobEffect> CANCEL_CURSED_TECHNIQUE = register("cancel_cursed_technique", MobEffectCategory.HARMFUL);
	public static final RegistryObject<MobEffect> DEEP_CONCENTRATION = register("deep_concentration", MobEffectCategory.BENEFICIAL);
	public static final RegistryObject<MobEffect> DOUBLE_JUMP_EFFECT = register("double_jump_effect", MobEffectCategory.BENEFICIAL);
	public static final RegistryObject<MobEffect> FLY_EFFECT = register("fly_effect", MobEffectCategory.BENEFICIAL);
	public static final RegistryObject<MobEffect> INFINITY_EFFECT = register("infinity_effect", MobEffectCategory.BENEFICIAL);
	public static final RegistryObject<MobEffect> SUKUNA_EFFECT = register("sukuna_effect", MobEffectCategory.BENEFICIAL);

	// A plain effect that does nothing by itself.
	private static RegistryObject<MobEffect> register(String name, MobEffectCategory category) {
		return REGISTRY.register(name, () -> new MobEffect(category, 0) {
		});
	}

	// While it lasts, the skill in persistent "skill" (technique x 100 + slot) runs every tick through its technique's procedure.
	public static class CursedTechniqueMobEffect extends MobEffect {
		public CursedTechniqueMobEffect() {
			super(MobEffectCategory.NEUTRAL, 0);
		}

		public boolean m_6584_(int duration, int amplifier) {
			return true;
		}

		public void m_6742_(LivingEntity entity, int amplifier) {
			double skill = entity.getPersistentData().m_128459_("skill");
			double x = entity.m_20185_(), y = entity.m_20186_(), z = entity.m_20189_();
			switch ((int) Math.floor(skill / 100.0)) {
				case 1 -> CursedTechniqueSukunaProcedure.execute(entity.m_9236_(), x, y, z, entity);
				case 2 -> CursedTechniqueGojoProcedure.execute(entity.m_9236_(), x, y, z, entity);
				case 6 -> CursedTechniqueFushiguroProcedure.execute(entity.m_9236_(), x, y, z, entity);
				case 21 -> CursedTechniqueItadoriProcedure.execute(entity.m_9236_(), x, y, z, entity);
				default -> {
				}
			}
		}
	}
}
