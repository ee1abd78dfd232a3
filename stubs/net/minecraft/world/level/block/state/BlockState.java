// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;
	private final boolean canOcclude;
	private final FluidState fluidState;
	private final Set<TagKey<Block>> tags;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, boolean canOcclude, boolean fluidSource, Set<TagKey<Block>> tags) {
		this(block, canOcclude, new FluidState(fluidSource), tags, Map.of());
	}

	private BlockState(Block block, boolean canOcclude, FluidState fluidState, Set<TagKey<Block>> tags, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.canOcclude = canOcclude;
		this.fluidState = fluidState;
		this.tags = tags;
		this.values = values;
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

	public Collection<Property<?>> getProperties() {
		return values.keySet();
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> Optional<T> getOptionalValue(Property<T> property) {
		return Optional.ofNullable((T) values.get(property));
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
		// Adds a missing property, where Minecraft throws for one the block lacks.
		changed.put(property, value);
		// Each call makes a new object, not Minecraft's shared state instance.
		return new BlockState(block, canOcclude, fluidState, tags, changed);
	}
}
