/*
 * Fills the skill registry once with a fixed set of definitions, each keyed by technique id and
 * slot. ensure uses double-checked locking: it reads a volatile flag without a lock, then reads it
 * again under the class monitor, so concurrent first callers register the entries only once.
 * Entries added with registerHidden still resolve through find and buildVisibleRing, but
 * entriesForTech leaves them out.
 */
package net.mcreator.jujutsucraftaddonrevamped.ext;

public final class ExtraSkillsBootstrap {
    /**
     * Volatile, so a thread taking the lock-free early return sees the flag only after the
     * registering thread has set it at the very end of its locked block.
     */
    private static volatile boolean DONE = false;

    public static void ensure() {
        if (DONE) return;
        synchronized (ExtraSkillsBootstrap.class) {
            // A thread that blocked on the monitor while another thread finished registering
            // returns here instead of registering every definition a second time.
            if (DONE) return;

            // The strength-effect condition gates this entry only while
            // ExtraSkillsConfig.ENFORCE_CUSTOM_UNLOCKS is true; when it is false, the registry
            // ignores the condition.
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(2).slot(4).key("jujutsu.technique.attack6")
                    .cost(0).passive(false).physical(true)
                    .when(Conditions.hasEffect("minecraft:strength"))
                    .build());
            
            // Slot 10 is a central slot, so its visible position follows the player's remap,
            // clamped by visibleForSource to 3..18.
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(1).slot(10).key("jujutsu.technique.supress")
                    .cost(0).passive(true).physical(true)
                    .when(Conditions.all(
                        Conditions.varEq("PlayerCurseTechnique", 21.0),
                        Conditions.hasEffect("jujutsucraft:sukuna_effect")))
                    .build());
            
            // Slot 19 counts as melee-fixed in buildVisibleRing, so the remap never moves it and
            // it always shows at visible slot 19.
            ExtraSkillRegistry.register(
            	    ExtraSkillDef.builder()
            	        .tech(6).slot(19).key("jujutsu.technique.hide_in_shikigami")
            	        .cost(0).passive(true).physical(false)
            	        .when(Conditions.hasAnyAdv("jujutsu_craft_addon_revamped:shadow_movement"))
            	        .build()
            	);
            
            // Hidden entries stay findable by slot and by translation key, but they never appear
            // in the entriesForTech listing.
            ExtraSkillRegistry.registerHidden(ExtraSkillDef.builder()
            	    .tech(6).slot(7).key("jujutsu.technique.totality_dogs_get")
            	    .cost(200).passive(true).physical(false)
            	    .when(Conditions.all(
            	        Conditions.hasAnyAdv("jujutsu_craft_addon_revamped:totality_control"),
            	        Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique1", -2.0)),
            	        Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique2", -2.0))
            	    ))
            	    .build());
            
            ExtraSkillRegistry.registerHidden(ExtraSkillDef.builder()
            	    .tech(6).slot(17).key("jujutsu.technique.totality_agito")
            	    .cost(500).passive(true).physical(false)
            	    .when(Conditions.all(
            	    	Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique4", -2.0)),
            	        Conditions.hasAdv("jujutsu_craft_addon_revamped:totality_control")
            	    ))
            	    .when(Conditions.all(
            	    		Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique5", -2.0)),
                	    	Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique9", -2.0)),
                	    	Conditions.not(Conditions.nbtDoubleEq("TenShadowsTechnique11", -2.0))
                	    ))
            	    .build());
            
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(21).slot(4).key("jujutsu.technique.attack7")
                    .cost(0).passive(false).physical(true)
                    .build());
            
            // Volo Infinity (nascosto)
            ExtraSkillRegistry.registerHidden(
                ExtraSkillDef.builder().tech(2).slot(5).key("jujutsu.technique.infinity_flight")
                    .cost(0).passive(true).physical(false)
                    .when(Conditions.sneaking())
                    .when(Conditions.any(
                        Conditions.creative(),
                        Conditions.hasAdv("jujutsu_craft_addon_revamped:infinity_flight_adv")
                    ))
                    .build());
            
            // This does not clash with the slot-4 entries for tech 2 and tech 21, because the key
            // puts tech in the upper 32 bits: (1<<32)|4 differs from (2<<32)|4.
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(1).slot(4).key("jujutsu.technique.attack4")
                    .cost(25).passive(false).physical(true)
                    .build());
            
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(1).slot(8).key("jujutsu.technique.jump_slash")
                    .cost(150).passive(false).physical(false)
                    .when(Conditions.hasAnyAdv("jujutsucraft:skill_dismantle"))
                    .build());
            
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(1).slot(11).key("jujutsu.technique.waffle_dismantle")
                    .cost(800).passive(false).physical(false)
                    .when(Conditions.hasAnyAdv("jujutsu_craft_addon_revamped:waffle_slash"))
                    .build());
            
            ExtraSkillRegistry.register(
                ExtraSkillDef.builder().tech(1).slot(9).key("jujutsu.technique.cleave_rush")
                    .cost(250).passive(false).physical(false)
                    .when(Conditions.hasAnyAdv("jujutsucraft:skill_cleave"))
                    .build());

            // The flag is set last, so it turns true only after every register call above has run.
            DONE = true;
        }
    }

    /**
     * There are no instances; callers use only the static ensure.
     */
    private ExtraSkillsBootstrap() {}
}
