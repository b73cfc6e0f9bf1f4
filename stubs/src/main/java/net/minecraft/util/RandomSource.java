// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.util;

public interface RandomSource {
	static RandomSource m_216327_() {
		java.util.Random r = new java.util.Random();
		return new RandomSource() {
			public double m_188500_() {
				return r.nextDouble();
			}

			public int m_188503_(int bound) {
				return r.nextInt(bound);
			}
		};
	}

	double m_188500_();

	int m_188503_(int bound);
}
