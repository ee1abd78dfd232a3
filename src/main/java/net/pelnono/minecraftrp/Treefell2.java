/*
 * Fells a whole tree when a player with enough tree-felling level breaks a log. Logs within two
 * blocks horizontally, at the broken block's height, are taken as trunks. Each trunk is
 * flood-filled through touching and diagonal logs into a list, and the list of the trunk nearest
 * the broken block is dropped and removed. The same scan runs when a sapling grows into a feature,
 * storing the nearest trunk's logs in a static map keyed by sapling position.
 */
package net.pelnono.minecraftrp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.BlockGrowFeatureEvent;

public class Treefell2
{

    // ---------------------Tree tracking when grown-----------------------------------------------
    private static final Map<BlockPos, List<BlockPos>> treeMap = new HashMap<>();

    private static double getTreeFellLvl(Player player)
    {
        return player.getData(MinecraftRpModVariables.PLAYER_VARIABLES).treefelllvl;
    }

    @SubscribeEvent
    public static void onTreeGrow(BlockGrowFeatureEvent event)
    {
        Level level = (Level) event.getLevel();
        BlockPos saplingPos = event.getPos();

        // Scan for the tree structure dynamically
        Map<BlockPos, List<BlockPos>> treeTrunkMap = scanForTree(level, saplingPos);

        // Find the nearest trunk to the sapling
        BlockPos nearestTrunk = getNearestTrunk(saplingPos, new ArrayList<>(treeTrunkMap.keySet()));
        // Null only when no log lies in the 5 by 5 square at the sapling's height, in which case
        // nothing is stored.
        if (nearestTrunk != null)
        {
            // Associate the nearest trunk with the sapling
            List<BlockPos> treeBlocks = treeTrunkMap.getOrDefault(nearestTrunk, Collections.emptyList());
            // A later growth at the same sapling position replaces the earlier entry.
            treeMap.put(saplingPos, treeBlocks);
        }
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event)
    {
        Player player = event.getPlayer();
        BlockPos brokenPos = event.getPos();
        BlockState state = event.getState();
        Level level = (Level) event.getLevel();

        // Check if the broken block is a log
        if (!isLogBlock(state)) return;

        double treeFellLvl = getTreeFellLvl(player);

        // Scan for the tree dynamically
        Map<BlockPos, List<BlockPos>> treeTrunkMap = scanForTree(level, brokenPos);

        // Get the nearest trunk to the broken block
        BlockPos nearestTrunk = getNearestTrunk(brokenPos, new ArrayList<>(treeTrunkMap.keySet()));
        // The break event fires before the block is removed, so the broken log is itself a trunk
        // at distance zero and is chosen as nearest.
        if (nearestTrunk != null)
        {
            // Retrieve all blocks associated with this trunk
            List<BlockPos> treeBlocks = treeTrunkMap.getOrDefault(nearestTrunk, Collections.emptyList());

            // Large means more than 30 logs, so exactly 30 still counts as small.
            boolean isLargeTree = isLargeTree(treeBlocks); // Check if it's a large tree

            // Handle tree behavior based on levels
            if (treeFellLvl >= 2 || (!isLargeTree && treeFellLvl >= 1))
            {
                // Reached at level 2 or more for any tree, or at level 1 or more for a small one.
                // For example, level 1.5 fells a 25-log tree but not a 40-log one. Each log,
                // including the broken one, drops items as if mined with the main-hand item, then
                // is removed.
                for (BlockPos treePos : treeBlocks)
                {
                    BlockState treeBlockState = level.getBlockState(treePos);
                    Block.dropResources(treeBlockState, level, treePos, null, player, player.getMainHandItem());
                    level.removeBlock(treePos, false);
                }
            }
        }
    }

    // ---------------------Tree Scanning-----------------------------------------------

    private static Map<BlockPos, List<BlockPos>> scanForTree(Level level, BlockPos startPos)
    {
        // This local map hides the static field. It holds one entry per trunk, and trunks of the
        // same tree each get their own full scan.
        Map<BlockPos, List<BlockPos>> treeMap = new HashMap<>();
        List<BlockPos> nearbyTrunks = detectNearbyTrunks(level, startPos);

        for (BlockPos trunkPos : nearbyTrunks)
        {
            List<BlockPos> treeBlocks = new ArrayList<>();
            Queue<BlockPos> toCheck = new LinkedList<>();
            Set<BlockPos> visited = new HashSet<>();
            toCheck.add(trunkPos);

            // Both limits are measured from this trunk: up to 30 blocks above or below, and within
            // a horizontal radius of 8. An offset of (6, 5) is about 7.8 and is kept, while (6, 6)
            // is about 8.5 and is skipped.
            int maxVertical = 30; // Always scan vertically up to 30 blocks
            int maxHorizontal = 8; // Always scan horizontally up to 8 blocks

            while (!toCheck.isEmpty())
            {
                BlockPos pos = toCheck.poll();
                // Only logs are marked visited, so a non-log position may be polled and read again
                // but is never expanded.
                if (visited.contains(pos)) continue;

                // Track how far we move vertically and horizontally
                int vertDist = Math.abs(trunkPos.getY() - pos.getY());
                double horizDist = Math.sqrt(Math.pow(trunkPos.getX() - pos.getX(), 2) + Math.pow(trunkPos.getZ() - pos.getZ(), 2));

                // Stop processing if the block exceeds the vertical or horizontal threshold
                if (vertDist > maxVertical || horizDist > maxHorizontal) continue;

                BlockState state = level.getBlockState(pos);
                // Any non-log block ends the walk in that direction, so gaps separate trees.
                if (isLogBlock(state))
                {
                    visited.add(pos);
                    treeBlocks.add(pos);

                    // Add adjacent blocks to check
                    for (Direction dir : Direction.values())
                    {
                        toCheck.add(pos.relative(dir));
                    }
                    // Add diagonal blocks
                    for (int dx = -1; dx <= 1; dx++)
                    {
                        // Besides the six face neighbours, this queues the eight horizontal
                        // diagonals at the same height and the eight one block up, so sloped
                        // branches are followed.
                        for (int dz = -1; dz <= 1; dz++)
                        {
                            if (dx != 0 || dz != 0)
                            {
                                toCheck.add(pos.offset(dx, 0, dz));
                                toCheck.add(pos.offset(dx, 1, dz)); // Add slight vertical growth for branches
                            }
                        }
                    }
                }
            }

            treeMap.put(trunkPos, treeBlocks);
        }

        return treeMap;
    }

    private static List<BlockPos> detectNearbyTrunks(Level level, BlockPos startPos)
    {
        List<BlockPos> trunks = new ArrayList<>();
        // Checks a 5 by 5 square centred on the start, at the start's height only.
        for (int x = -2; x <= 2; x++)
        {
            for (int z = -2; z <= 2; z++)
            {
                BlockPos checkPos = startPos.offset(x, 0, z);
                BlockState state = level.getBlockState(checkPos);
                if (isLogBlock(state))
                {
                    trunks.add(checkPos);
                }
            }
        }
        return trunks;
    }

// ---------------------Trunk Detection-----------------------------------------------

    private static BlockPos getNearestTrunk(BlockPos from, List<BlockPos> trunks)
    {
        // Squared distance gives the same order as true distance. An empty list gives null.
        return trunks.stream().min(Comparator.comparingDouble(from::distSqr)).orElse(null);
    }

// ---------------------Utility Methods-----------------------------------------------

    private static boolean isLargeTree(List<BlockPos> blocks)
    {
        return blocks.size() > 30; // Threshold for large trees
    }

    private static boolean isLogBlock(BlockState state)
    {
        // Membership in the logs tag alone decides what counts as part of a tree.
        return state.is(BlockTags.LOGS);
    }
}
