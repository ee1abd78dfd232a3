package net.pelnono.minecraftrp.procedures;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber
public class BigmineProcedure {
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        execute(event, event.getPlayer(), event.getPos().getX(), event.getPos().getY(), event.getPos().getZ());
    }

    public static void execute(Entity entity, double x, double y, double z) {
        execute(null, entity, x, y, z);
    }

    private static void execute(@Nullable Event event, Entity entity, double x, double y, double z) {
        if (entity == null)
            return;

        // Prüfe, ob die Bedingung erfüllt ist (bigminelvl >= 1)
        if (entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminelvl >= 1) {
            if (entity instanceof Player player) {
                // Prüfe, ob der Spieler eine Spitzhacke in der Hand hält
                ItemStack heldItem = player.getMainHandItem();
                Item item = heldItem.getItem();
                // Only the six vanilla pickaxes count, so any other tool, including modded
                // pickaxes, breaks just one block.
                if (item == Items.WOODEN_PICKAXE || item == Items.STONE_PICKAXE || item == Items.IRON_PICKAXE ||
                    item == Items.GOLDEN_PICKAXE || item == Items.DIAMOND_PICKAXE || item == Items.NETHERITE_PICKAXE) {

                    double bigMineLvl = entity.getData(MinecraftRpModVariables.PLAYER_VARIABLES).bigminelvl;

                    Level world = entity.level();
                    BlockPos startPos = BlockPos.containing(x, y, z);

                    // Level 1 scans (1+1) depth steps × 3 × 3 = 18 positions. Level 2 scans 3 × 5
                    // × 5 = 75, so the work grows roughly with the cube of the level.
                    int range = (int) bigMineLvl;
                    List<BlockPos> matchingBlocks = new ArrayList<>();

                    // Blickrichtung des Spielers
                    Vec3 lookVec = player.getLookAngle().normalize();

                    // Berechne senkrechte Richtungen dazu (für Breite und Höhe)
                    Vec3 up = new Vec3(0, 1, 0);
                    // Crossed with the horizontal facing rather than the view, so it is not zero when
                    // the player looks straight up or down.
                    Vec3 right = Vec3.directionFromRotation(0, player.getYRot()).cross(up).normalize();
                    // Recomputed so up is perpendicular to both the view and right, which gives a
                    // square box that tilts with the camera.
                    up = right.cross(lookVec).normalize();

                    // Progressives Erweitern in Blickrichtung
                    double depth = range;
                    double halfWidth = range;
                    double halfHeight = range;

                    // 'Bohrt' sich schrittweise voran
                    double step = 1.0;
                    for (double d = 0; d <= depth; d += step) {
                        for (double h = -halfHeight; h <= halfHeight; h += step) {
                            for (double w = -halfWidth; w <= halfWidth; w += step) {
                                // Berechne Position
                                Vec3 offset = lookVec.scale(d).add(right.scale(w)).add(up.scale(h));
                                // Offsets start from the block centre, so rounding with
                                // containing() does not shift the box by half a block.
                                Vec3 scanPos = Vec3.atCenterOf(startPos).add(offset);
                                // Neighbouring sample points can round into the same block, so a
                                // position may be added to the list more than once.
                                BlockPos currentPos = BlockPos.containing(scanPos);

                                BlockState currentBlockState = world.getBlockState(currentPos);

                                // Nur hinzufügen, wenn die Spitzhacke für den Block passt
                                if (heldItem.isCorrectToolForDrops(currentBlockState)) {
                                    matchingBlocks.add(currentPos);
                                }
                            }
                        }
                    }

                    BlockPos playerPos = player.blockPosition();

                    // Blöcke abbauen und Items beim Spieler platzieren
                    for (BlockPos blockPos : matchingBlocks) {
                        // The state is read before destroyBlock, because afterwards the position
                        // holds air and the item would be wrong.
                        BlockState state = world.getBlockState(blockPos);
                        // With false, the block drops nothing where it stood; its item is the
                        // stack spawned at the player below.
                        world.destroyBlock(blockPos, false);

                        // Item generieren und in der Blockmitte des Spielers spawnen
                        ItemStack dropStack = new ItemStack(state.getBlock().asItem());
                        double dropX = playerPos.getX() + 0.5;
                        double dropY = playerPos.getY() + 0.5;
                        double dropZ = playerPos.getZ() + 0.5;

                        ItemEntity itemEntity = new ItemEntity(world, dropX, dropY, dropZ, dropStack);
                        // The 10-tick pickup delay stops the stack from being collected at the
                        // instant it spawns.
                        itemEntity.setPickUpDelay(10);
                        world.addFreshEntity(itemEntity);
                    }
                }
            }
        }
    }
}
