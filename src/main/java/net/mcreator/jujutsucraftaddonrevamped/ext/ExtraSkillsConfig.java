package net.mcreator.jujutsucraftaddonrevamped.ext;

/**
 * These are plain mutable statics. The registry reads ENFORCE_CUSTOM_UNLOCKS on every lookup, so a
 * change applies to the next call.
 */
public final class ExtraSkillsConfig {
  /** Se false, non vengono mostrati né gatekeepati i requisiti avanzamento custom. */
  public static boolean ENFORCE_CUSTOM_UNLOCKS = true;

  /** Se true e l’utente NON è eleggibile, aggiunge il suffisso ai vanilla. */
  public static boolean SHOW_LOCKED_IN_LIST = true;

  /** Suffisso per i vanilla non eleggibili quando unlocks abilitati. */
  public static final String LOCKED_SUFFIX = " [LOCKED]";
  
  public static boolean DEBUG_LOG = false;
  public static boolean ENFORCE_VANILLA_UNLOCKS = true;

  public static boolean HIDE_LOCKED_VANILLA     = false;
  private ExtraSkillsConfig() {}
}
