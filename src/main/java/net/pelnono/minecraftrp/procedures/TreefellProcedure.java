/*
 * When a player with treefelllvl of 1 or more breaks a block in the logs tag, destroys blocks of
 * the same type that lie on straight lines through the broken block. Their drops are placed at the
 * broken block's position. The handler runs on every block-break event, and the public overload
 * takes a position directly.
 */
package net.pelnono.minecraftrp.procedures;

import javax.annotation.Nullable;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber
public class TreefellProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		execute(event, event.getLevel(), event.getPlayer(), event.getPos().getX(), event.getPos().getY(), event.getPos().getZ());
	}

	public static void execute(LevelAccessor world, Entity entity, double px, double py, double pz) {
		execute(null, world, entity, px, py, pz);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, double px, double py, double pz) {
		if (entity == null)
			return;
		double adjy = 0;
		double adjx = 0;
		double adjz = 0;
		boolean treebig = false;
		if (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefelllvl >= 1 && entity instanceof Player) {
			if ((world.getBlockState(BlockPos.containing(px, py, pz))).is(BlockTags.create(ResourceLocation.parse("minecraft:logs")))) {
				// Read once: the origin is itself felled on the first pass, and later comparisons would see air.
				Block originBlock = world.getBlockState(BlockPos.containing(px, py, pz)).getBlock();
				// Each of the 20 passes checks one block of the column, starting at the origin and
				// going up to 19 above it. The x and z rows are checked only at the origin's
				// height, so logs that sit diagonally or in branches away from those lines are
				// left standing.
				for (int index0 = 0; index0 < 20; index0++) {
					if (originBlock == world.getBlockState(BlockPos.containing(px, py + adjy, pz)).getBlock()) {
						BlockPos _pos = BlockPos.containing(px, py + adjy, pz);
						// Drops are placed at the origin rather than where the block stood, so all
						// the wood collects at the broken log. destroyBlock is given false so that
						// it adds no second drop.
						Block.dropResources(world.getBlockState(_pos), world, BlockPos.containing(px, py, pz), null);
						world.destroyBlock(_pos, false);
					}
					// The height offset grows across passes, but the x and z offsets restart at
					// −10 on every pass. One break therefore reads 20 × (1 + 20 × (1 + 20)) =
					// 8,420 block states.
					adjy = adjy + 1;
					// Every pass scans x, and z for each x step, from -10 to +9 around the origin.
					adjx = -10;
					for (int index1 = 0; index1 < 20; index1++) {
						if (originBlock == world.getBlockState(BlockPos.containing(px + adjx, py, pz)).getBlock()) {
							BlockPos _pos = BlockPos.containing(px + adjx, py, pz);
							Block.dropResources(world.getBlockState(_pos), world, BlockPos.containing(px, py, pz), null);
							world.destroyBlock(_pos, false);
						}
						adjx = adjx + 1;
						adjz = -10;
						for (int index2 = 0; index2 < 20; index2++) {
							if (originBlock == world.getBlockState(BlockPos.containing(px, py, pz + adjz)).getBlock()) {
								BlockPos _pos = BlockPos.containing(px, py, pz + adjz);
								Block.dropResources(world.getBlockState(_pos), world, BlockPos.containing(px, py, pz), null);
								world.destroyBlock(_pos, false);
							}
							adjz = adjz + 1;
						}
					}
				}
			}
		}
	}
}
