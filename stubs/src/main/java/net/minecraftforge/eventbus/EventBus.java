// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	// type null: a lambda listener whose event class is only known when a posted event fails its cast
	private record Listener(Class<?> type, Type generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, String name) {
	}

	private final String name;
	private final List<Listener> listeners = new ArrayList<>();

	public EventBus(String name) {
		this.name = name;
	}

	@Override
	public void register(Object target) {
		// Registering the same target twice adds its listeners twice here; Forge ignores the
		// repeat.
		boolean isClass = target instanceof Class;
		Class<?> c = isClass ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods()) {
			SubscribeEvent a = m.getAnnotation(SubscribeEvent.class);
			if (a == null || Modifier.isStatic(m.getModifiers()) != isClass)
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
			Type generic = null;
			if (m.getGenericParameterTypes()[0] instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
				Type arg = pt.getActualTypeArguments()[0];
				generic = arg instanceof WildcardType ? null : arg instanceof ParameterizedType p ? p.getRawType() : arg;
			}
			m.setAccessible(true);
			Object self = isClass ? null : target;
			add(new Listener(m.getParameterTypes()[0], generic, a.priority(), a.receiveCanceled(), e -> {
				try {
					m.invoke(self, e);
				} catch (InvocationTargetException x) {
					if (x.getCause() instanceof RuntimeException r)
						throw r;
					if (x.getCause() instanceof Error er)
						throw er;
					throw new RuntimeException(x.getCause());
				} catch (IllegalAccessException x) {
					throw new RuntimeException(x);
				}
			}, simpleName(c) + "." + m.getName() + "(" + simpleName(m.getParameterTypes()[0]) + ")"));
		}
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		// Forge reads the event class from the lambda's type argument, but here the listener is
		// tried on every posted event and skipped when its cast fails.
		addListener(EventPriority.NORMAL, false, null, consumer);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(eventType, null, priority, receiveCanceled, (Consumer<Event>) consumer, "listener of " + (eventType == null ? "(lambda)" : simpleName(eventType))));
	}

	private static String simpleName(Class<?> c) {
		return c.getName().substring(c.getPackageName().length() + 1);
	}

	private void add(Listener l) {
		int i = 0;
		while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal())
			i++;
		listeners.add(i, l);
	}

	@Override
	public boolean post(Event event) {
		for (Listener l : new ArrayList<>(listeners)) {
			if (event.isCanceled() && !l.receiveCanceled)
				continue;
			if (l.type != null && !l.type.isInstance(event))
				continue;
			if (l.generic != null && !(event instanceof GenericEvent<?> g && l.generic.equals(g.getGenericType())))
				continue;
			try {
				l.call.accept(event);
			} catch (ClassCastException x) {
				// a lambda of another event class: its cast fails in its hidden frame, so the top visible frame is this one
				if (l.type != null || !x.getStackTrace()[0].getClassName().equals(EventBus.class.getName()))
					throw x;
			}
		}
		return event.isCanceled();
	}

	public List<String> listenerNames() {
		return listeners.stream().map(Listener::name).toList();
	}

	@Override
	public String toString() {
		return name;
	}
}
