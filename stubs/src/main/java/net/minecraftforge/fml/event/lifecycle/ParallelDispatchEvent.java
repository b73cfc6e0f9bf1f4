// Stand-in for Minecraft Forge 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
	// one thread here: the queued work runs at once
	public CompletableFuture<Void> enqueueWork(Runnable work) {
		// An exception from work reaches the caller directly, where Forge's returned future would
		// complete exceptionally.
		work.run();
		return CompletableFuture.completedFuture(null);
	}
}
