// Stand-in for Minecraft's LeavesBlock: leaves with the persistent property, true for leaves that a player placed.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeavesBlock extends Block {
	public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

	public LeavesBlock() {
		super(false, false, BlockTags.LEAVES);
		registerDefaultState(defaultBlockState().setValue(PERSISTENT, false));
	}
}
