package net.pelnono.minecraftrp;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class Leafbreak
{

    /**
     * Used as a span of 16. Because the loops below are inclusive, a fraction of 1.0 walks x and z
     * from min to min+16, which is 17 columns each.
     */
    private static final int SCAN_RADIUS = 16; // Blocks per chunk side
    /**
     * (int)(16 * 0.333) = 5, so each neighbouring chunk is walked from its minimum corner to min+5
     * inclusive, which is 6 columns per axis.
     */
    private static final double ADJACENT_CHUNK_FRACTION = 0.333; // Fraction of each side scanned in adjacent chunks
    /**
     * Scanning goes this many blocks above the ground level found at the player's column.
     */
    private static final int Y_OFFSET = 40; // Y-axis offset for scanning

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event)
    {
        // Leaves are broken only in server levels.
        if (!event.getLevel().isClientSide())
        {
            checkAndBreakLeaves(event.getLevel());
        }
    }

    /**
     * Runs every server level tick for every player. Each player costs one column probe plus five
     * chunk-area scans, and each leaf found adds a further 15x15x15 log search.
     */
    private static void checkAndBreakLeaves(Level level)
    {
        for (Player player : level.players())
        {
            BlockPos playerPos = player.blockPosition();
            ChunkPos playerChunk = new ChunkPos(playerPos);

            // Determine ground or water level
            int groundLevel = getGroundOrWaterLevel(level, playerPos);

            // Scan the player's current chunk
            scanChunkForLeaves(level, playerChunk, 1.0, groundLevel);

            // Scan the adjacent chunks (one chunk away in each horizontal direction)
            for (Direction dir : Direction.Plane.HORIZONTAL)
            {
                // Neighbours are the four orthogonal chunks only, never the diagonal ones.
                ChunkPos adjacentChunk = new ChunkPos(playerChunk.x + dir.getStepX(), playerChunk.z + dir.getStepZ());
                scanChunkForLeaves(level, adjacentChunk, ADJACENT_CHUNK_FRACTION, groundLevel);
            }
        }
    }

    private static void scanChunkForLeaves(Level level, ChunkPos chunkPos, double fraction, int groundLevel)
    {
        int minX = chunkPos.getMinBlockX();
        int minZ = chunkPos.getMinBlockZ();
        int maxX = minX + (int) (SCAN_RADIUS * fraction);
        int maxZ = minZ + (int) (SCAN_RADIUS * fraction);
        int minY = groundLevel;
        // Capped at the dimension height. The lower bound comes straight from the ground probe.
        int maxY = Math.min(level.dimensionType().height(), groundLevel + Y_OFFSET);

        // Iterate through blocks in the specified fraction of the chunk
        for (int x = minX; x <= maxX; x++)
        {
            for (int z = minZ; z <= maxZ; z++)
            {
                for (int y = minY; y <= maxY; y++)
                {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.getBlockState(pos);

                    // Persistent leaves, such as those a player placed, never decay.
                    if (state.is(BlockTags.LEAVES) && !state.getOptionalValue(LeavesBlock.PERSISTENT).orElse(false) && willLeafDecay(level, pos))
                    {
                        // Passing true drops the leaf's items as if it had been broken.
                        level.destroyBlock(pos, true); // Break the leaf block
                    }
                }
            }
        }
    }

    private static int getGroundOrWaterLevel(Level level, BlockPos pos)
    {
        // Walks downward from the dimension height, so the first hit is the topmost solid or
        // water-source block in this column.
        for (int y = level.dimensionType().height(); y >= level.dimensionType().minY(); y--)
        {
            BlockPos checkPos = new BlockPos(pos.getX(), y, pos.getZ());
            BlockState state = level.getBlockState(checkPos);

            // Ground or water block found
            if (!state.isAir() && (state.canOcclude() || state.getFluidState().isSource()))
            {
                return y;
            }
        }
        // Reached only when the whole column has no occluding block or fluid source.
        return level.getSeaLevel(); // Default to sea level if no ground is found
    }

    private static boolean willLeafDecay(Level level, BlockPos pos)
    {
        // Check for logs within a 7-block radius
        int radius = 7;
        // Walks a 15x15x15 cube (3375 positions) but only accepts positions inside the sphere
        // below.
        for (BlockPos offsetPos : BlockPos.betweenClosed(pos.offset(-radius, -radius, -radius),
                pos.offset(radius, radius, radius)))
        {
            // Squared distance against 49 keeps the check spherical, with radius 7, without a
            // square root.
            if (offsetPos.distSqr(pos) <= radius * radius && level.getBlockState(offsetPos).is(BlockTags.LOGS))
            {
                return false; // If a log is nearby, the leaf block won't decay
            }
        }
        return true;
    }
}
