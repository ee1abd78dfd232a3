// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
	private BlockState defaultState;
	Item item;

	@SafeVarargs
	public Block(boolean canOcclude, boolean fluidSource, TagKey<Block>... tags) {
		this.defaultState = new BlockState(this, canOcclude, fluidSource, Set.of(tags));
	}

	protected final void registerDefaultState(BlockState state) {
		defaultState = state;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	@Override
	public Item asItem() {
		return item != null ? item : Items.AIR;
	}

	public static void dropResources(BlockState state, LevelAccessor level, BlockPos pos, @Nullable BlockEntity blockEntity) {
		// Drops the block's own item rather than rolling its loot table as Minecraft does.
		ItemStack stack = new ItemStack(state.getBlock());
		if (level instanceof Level serverLevel && !serverLevel.isClientSide() && !stack.isEmpty())
			serverLevel.addFreshEntity(new ItemEntity(serverLevel, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
	}

	public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
		// Ignores the entity and tool, which Minecraft passes to the loot table.
		dropResources(state, level, pos, blockEntity);
	}
}
