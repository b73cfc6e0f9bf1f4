// Stand-in loader: does the host's (Forge's) part of starting the mod here, for building and testing it; not Forge's code.
package standin.loader;

// The start: loads the mod as Forge would and prints what was loaded.
public final class Main {
	public static void main(String[] args) {
		Game.start();
		System.out.print(Game.loaded());
	}
}
