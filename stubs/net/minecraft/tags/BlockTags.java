// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
	public static final TagKey<Block> LOGS = create(ResourceLocation.withDefaultNamespace("logs"));
	public static final TagKey<Block> LEAVES = create(ResourceLocation.withDefaultNamespace("leaves"));
	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));

	public static TagKey<Block> create(ResourceLocation name) {
		// Holds only the name and no registry, unlike Minecraft's tag keys.
		return new TagKey<>(name);
	}
}
