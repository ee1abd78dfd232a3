// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;

public class Blocks {
	public static final Block AIR = register("air", new Block(false, false), false);
	public static final Block STONE = register("stone", new Block(true, false, BlockTags.MINEABLE_WITH_PICKAXE), true);
	/**
	 * Dirt carries no tags here, though Minecraft tags it mineable with a shovel.
	 */
	public static final Block DIRT = register("dirt", new Block(true, false), true);
	public static final Block OAK_LOG = register("oak_log", new Block(true, false, BlockTags.LOGS), true);
	public static final Block BIRCH_LOG = register("birch_log", new Block(true, false, BlockTags.LOGS), true);
	public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(), true);
	public static final Block OAK_SAPLING = register("oak_sapling", new Block(false, false), true);
	public static final Block WATER = register("water", new Block(false, true), false);

	private static Block register(String name, Block block, boolean withItem) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		if (withItem)
			block.item = BuiltInRegistries.ITEM.register(id, new Item(null));
		return BuiltInRegistries.BLOCK.register(id, block);
	}
}
