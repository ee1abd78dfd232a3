package net.pelnono.minecraftrp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.pelnono.minecraftrp.network.MinecraftRpModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// A fresh stand-in game for each test, played through the commands that the start command reads.
abstract class GameTest {
	/**
	 * Line that presses the skill menu key, the first step of every menu test.
	 */
	static final String SKILL_MENU_KEY = "key key.minecraft_rp.open_skill_menu";
	@TempDir
	Path runDir;
	final ByteArrayOutputStream shown = new ByteArrayOutputStream();
	Main game;

	@BeforeEach
	void startGame() throws IOException {
		// A new game in a new temp folder for each test, so no save carries over between tests.
		game = new Main(runDir, new PrintStream(shown, true, StandardCharsets.UTF_8));
	}

	// Plays the lines and returns what the game printed meanwhile.
	String run(String... lines) throws IOException {
		// Cleared first so only this call's output is returned.
		shown.reset();
		for (String line : lines)
			game.run(line);
		return shown.toString(StandardCharsets.UTF_8);
	}

	// Buys levels of the skill behind that button of the skill menu, with a tick after each.
	void buy(int skill, int levels) throws IOException {
		// Button 0 of a skill screen is its level-up button.
		run("xp 100", SKILL_MENU_KEY, "click " + skill);
		for (int i = 0; i < levels; i++)
			run("click 0", "tick");
		run("esc");
	}

	Block blockAt(int x, int y, int z) {
		return game.serverLevel.getBlockState(new BlockPos(x, y, z)).getBlock();
	}

	static long count(String shown, String line) {
		// Only whole lines that match exactly are counted.
		return shown.lines().filter(line::equals).count();
	}

	/**
	 * The server's copy of the player's skill variables.
	 */
	MinecraftRpModVariables.PlayerVariables server() {
		return game.player.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
	}

	/**
	 * The client's copy, which changes only after a sync.
	 */
	MinecraftRpModVariables.PlayerVariables client() {
		return Minecraft.getInstance().player.getData(MinecraftRpModVariables.PLAYER_VARIABLES);
	}
}
