// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Items {
	public static final Item AIR = register("air", null);
	public static final Item WOODEN_PICKAXE = register("wooden_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	public static final Item STONE_PICKAXE = register("stone_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	public static final Item IRON_PICKAXE = register("iron_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	public static final Item GOLDEN_PICKAXE = register("golden_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", BlockTags.MINEABLE_WITH_PICKAXE);
	/**
	 * No tag here, so the iron axe is correct for no block, unlike Minecraft's axe.
	 */
	public static final Item IRON_AXE = register("iron_axe", null);

	private static Item register(String name, @Nullable TagKey<Block> correctFor) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(correctFor));
	}
}
