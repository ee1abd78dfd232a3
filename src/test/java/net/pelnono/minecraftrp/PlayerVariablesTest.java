/*
 * Checks the player-variables attachment across a restart, a dimension change, death and syncing:
 * bought levels are saved on quit and read back by a new game in the same run folder, kept on
 * travel, reset to a new player's defaults on death, and reach the client only on the tick after
 * being marked dirty, while a copy sent by the client leaves the server unchanged.
 */
package net.pelnono.minecraftrp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.junit.jupiter.api.Test;

class PlayerVariablesTest extends GameTest {
	@Test
	void skillLevelsAreSavedOnQuitAndLoadedOnTheNextStart() throws Exception {
		buy(4, 2);
		run("quit");
		game = new Main(runDir, new PrintStream(shown, true, StandardCharsets.UTF_8));
		assertEquals(2, server().fastspdlvl);
		// Two levels of button 4 give a cost of round(5 × 1.5^(2 − 1)) = round(7.5) = 8.
		assertEquals(8, server().fastspdcost);
		assertEquals(2, client().fastspdlvl);
	}

	@Test
	void aDimensionChangeKeepsEverySkillLevelAndDeathLosesThem() throws Exception {
		buy(4, 2);
		buy(6, 1);
		String kept = variables(game.player);
		run("travel");
		assertEquals(kept, variables(game.player));
		assertEquals(kept, variables(Minecraft.getInstance().player));
		run("die");
		Player newcomer = new LocalPlayer(game.clientLevel);
		// getData creates the default attachment, so the newcomer's serialized form holds the
		// defaults to compare with.
		newcomer.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
		assertEquals(variables(newcomer), variables(game.player));
		assertEquals(variables(newcomer), variables(Minecraft.getInstance().player));
	}

	@Test
	void aDirtyChangeReachesTheClientOnTheNextTickAndASyncFromTheClientChangesNothing() throws Exception {
		server().agilelvl = 3;
		server().markSyncDirty();
		assertEquals(0, client().agilelvl);
		run("tick");
		assertEquals(3, client().agilelvl);
		MinecraftRpModVariables.PlayerVariables forged = new MinecraftRpModVariables.PlayerVariables();
		forged.agilelvl = 9;
		ClientPacketDistributor.sendToServer(new MinecraftRpModVariables.PlayerVariablesSyncMessage(forged));
		run("tick");
		assertEquals(3, server().agilelvl);
	}

	private static String variables(Player player) {
		return player.serializeAttachments(RegistryAccess.EMPTY).toString();
	}
}
