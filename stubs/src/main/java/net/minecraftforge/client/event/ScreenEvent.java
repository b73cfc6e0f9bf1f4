// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	// posted by Screen.init(Minecraft, int, int) around the screen's own init(); add puts a widget into the screen
	public static abstract class Init extends ScreenEvent {
		private final Consumer<GuiEventListener> add;

		/**
		 * listenerList and remove are dropped; Forge keeps them for getListenersList and
		 * removeListener.
		 */
		protected Init(Screen screen, List<GuiEventListener> listenerList, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
			super(screen);
			this.add = add;
		}

		public void addListener(GuiEventListener listener) {
			add.accept(listener);
		}

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
				super(screen, list, add, remove);
			}
		}
	}
}
