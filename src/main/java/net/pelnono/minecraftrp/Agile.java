/*
 * Gives the local player a jump boost on the client. On the tick the player leaves the ground
 * while the jump key is held, the agility level adds the same amount to upward speed and to the
 * size of each nonzero horizontal speed. Takeoff is detected by comparing against ground state
 * kept from the previous tick in a static field.
 */
package net.pelnono.minecraftrp;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class Agile
{
    /**
     * Ground state from the previous local-player tick. It starts false, so no boost can fire
     * until one tick on the ground has been seen.
     */
    private static boolean wasOnGround = false;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event)
    {
        if (event.getEntity() instanceof LocalPlayer player)
        {
            Level level = player.level();
            if (!level.isClientSide())
            {
                return;
            }

            boolean isCurrentlyOnGround = player.onGround();
            if (wasOnGround && !isCurrentlyOnGround)
            {
                KeyMapping jumpKey = Minecraft.getInstance().options.keyJump;
                if (jumpKey.isDown())
                {
                    double agilelvl = getAgileLvl(player);
                    // The boost is 0.05 per level, so level 4 gives 0.2.
                    double additionalVelocity = agilelvl * 0.05D;

                    Vec3 currentVelocity = player.getDeltaMovement();

                    // Pushes along the current direction of travel. At level 4, an x of -0.3
                    // becomes -0.5, while an x of 0 stays 0, so standing jumps get no sideways
                    // push.
                    double newXVelocity = currentVelocity.x != 0
                            ? currentVelocity.x + Math.signum(currentVelocity.x) * additionalVelocity
                            : currentVelocity.x;

                    double newZVelocity = currentVelocity.z != 0
                            ? currentVelocity.z + Math.signum(currentVelocity.z) * additionalVelocity
                            : currentVelocity.z;

                    double newYVelocity = currentVelocity.y + additionalVelocity;

                    player.setDeltaMovement(newXVelocity, newYVelocity, newZVelocity);
                }
            }
            // Updated on every local-player tick, whether or not a boost was applied.
            wasOnGround = isCurrentlyOnGround;
        }
    }

    private static double getAgileLvl(Player player)
    {
        MinecraftRpModVariables.PlayerVariables vars = player.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
        // Without attachment data the level counts as 0, which adds no velocity.
        return vars != null ? vars.agilelvl : 0.0D;
    }
}
