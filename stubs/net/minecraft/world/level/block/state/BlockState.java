// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;
	private final boolean canOcclude;
	private final FluidState fluidState;
	private final Set<TagKey<Block>> tags;

	public BlockState(Block block, boolean canOcclude, boolean fluidSource, Set<TagKey<Block>> tags) {
		this.block = block;
		this.canOcclude = canOcclude;
		this.fluidState = new FluidState(fluidSource);
		this.tags = tags;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(TagKey<Block> tag) {
		return tags.contains(tag);
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean canOcclude() {
		return canOcclude;
	}

	public FluidState getFluidState() {
		return fluidState;
	}
}
