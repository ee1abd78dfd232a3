// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
	@Nullable
	private final TagKey<Block> correctFor;

	public Item(@Nullable TagKey<Block> correctFor) {
		this.correctFor = correctFor;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
		return correctFor != null && state.is(correctFor);
	}
}
