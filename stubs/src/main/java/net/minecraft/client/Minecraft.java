// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * The client. The harness creates it (new Minecraft()) and sets its level, player and server.
 */
public class Minecraft {
	/** Layer definitions (EntityRenderersEvent.RegisterLayerDefinitions); the game's own player layers are there from the start. */
	public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> standinLayerDefinitions = new HashMap<>(Map.of(
			ModelLayers.f_171162_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64),
			ModelLayers.f_171166_, () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, true), 64, 64)));
	private static Minecraft instance;

	public LocalPlayer f_91074_; // player
	public ClientLevel f_91073_; // level
	public Screen f_91080_; // screen
	public final Font f_91062_ = new Font(); // font
	public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
	/** The integrated server (single player). */
	public MinecraftServer standinServer;
	/** The GUI-scaled window size screens are opened with. */
	public int standinGuiWidth = 480, standinGuiHeight = 270;
	private final ClientPacketListener connection = new ClientPacketListener();
	private final SoundManager soundManager = new SoundManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final ResourceManager resourceManager = new ResourceManager();

	public Minecraft() {
		instance = this;
	}

	// getInstance
	public static Minecraft m_91087_() {
		return instance;
	}

	// setScreen: the old screen is removed, the new one initialised with the window size
	public void m_91152_(Screen screen) {
		// A null screen only clears the current one here, whereas Minecraft opens the title screen
		// when there is no level and the death screen when the player is dying.
		if (f_91080_ != null)
			f_91080_.m_7861_();
		f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, standinGuiWidth, standinGuiHeight);
	}

	// getConnection
	public ClientPacketListener m_91403_() {
		// Always a listener here, whereas Minecraft returns the player's connection and so gives
		// null while there is no player.
		return connection;
	}

	public SoundManager m_91106_() {
		return soundManager;
	}

	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	public EntityModelSet m_167973_() {
		return entityModels;
	}

	public ResourceManager m_91098_() {
		return resourceManager;
	}
}
