// Stand-in for Minecraft 1.20.1: a plain replacement with only the members the mod calls, for building and testing the mod here.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.shapes.VoxelShape;

// a block state is named by its block id; every state but air is a full solid block
public class BlockState {
	public static final BlockState AIR = new BlockState("minecraft:air", 0);
	private final String id;
	private final float destroySpeed;

	/**
	 * Each call makes a new state equal only to itself; Minecraft shares one instance per state.
	 */
	public BlockState(String id, float destroySpeed) {
		this.id = id;
		this.destroySpeed = destroySpeed;
	}

	public boolean m_60795_() {
		return this == AIR;
	}

	public float m_60800_(BlockGetter level, BlockPos pos) {
		return destroySpeed;
	}

	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return new VoxelShape(m_60795_());
	}

	@Override
	public String toString() {
		return "Block{" + id + "}";
	}
}
