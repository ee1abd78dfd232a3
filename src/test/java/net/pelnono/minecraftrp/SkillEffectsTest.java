/*
 * Buys skills through the skill menu's buttons and checks their effects in the world: tree felling
 * by level, log kind and position, big mining's box from the broken block, strong attack's damage
 * and push, resistance's attributes, magic resistance, agility's jump, and leaf decay. Buttons
 * follow the menu order, so 1 is tree felling, 2 big mining, 3 strong attack, 6 agility and 7
 * resistance.
 */
package net.pelnono.minecraftrp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SkillEffectsTest extends GameTest {
	@Test
	void treeFellerFellsSmallTreesFromLevelOneAndLargeOnesFromLevelTwo() throws Exception {
		// The birch block spans x 10 to 11, y 64 to 71 and z 10 to 11: 2 × 8 × 2 = 32 logs, the
		// birch drop count expected at the end.
		run("set 4 64 4 oak_sapling", "grow 4 64 4", "fill 10 64 10 11 71 11 birch_log", "break 4 64 4");
		assertEquals(Blocks.OAK_LOG, blockAt(4, 65, 4));
		buy(1, 1);
		run("break 4 65 4", "break 10 64 10");
		assertEquals(Blocks.AIR, blockAt(4, 67, 4));
		// At level 1 the 2-by-2 birch trunk is not felled, so 11 65 11 is still a log.
		assertEquals(Blocks.BIRCH_LOG, blockAt(11, 65, 11));
		buy(1, 1);
		run("break 11 64 11");
		assertEquals(Blocks.AIR, blockAt(10, 71, 10));
		String items = run("items");
		assertEquals(4, items.lines().filter(line -> line.startsWith("item minecraft:oak_log")).count());
		assertEquals(32, items.lines().filter(line -> line.startsWith("item minecraft:birch_log")).count());
	}

	@Test
	void treeFellingAtTheBrokenLogFellsTheSameKindInItsColumnAndLines() throws Exception {
		buy(1, 1);
		// 36 logs: too large a tree for level 1 to fell whole.
		run("fill 2 64 2 4 67 4 oak_log", "set 8 64 3 oak_log", "set 3 64 -2 oak_log", "set -2 64 3 birch_log", "set 15 64 3 oak_log", "break 3 64 3");
		for (BlockPos log : new BlockPos[] {new BlockPos(3, 67, 3), new BlockPos(8, 64, 3), new BlockPos(3, 64, -2)})
			assertEquals(Blocks.AIR, blockAt(log.getX(), log.getY(), log.getZ()));
		assertEquals(Blocks.OAK_LOG, blockAt(2, 64, 2));
		assertEquals(Blocks.BIRCH_LOG, blockAt(-2, 64, 3));
		assertEquals(Blocks.OAK_LOG, blockAt(15, 64, 3));
		// Ten drops at the broken log's centre: 4 from its column up to y 67, 3 from the x line (x
		// 2, 4 and 8) and 3 from the z line (z 2, 4 and −2); the corner 2 64 2, the birch at x −2
		// and the oak at x 15 all stay.
		assertEquals(10, count(run("items"), "item minecraft:oak_log at 3.50 64.50 3.50"));
	}

	@Test
	void bigMiningWithAPickaxeMinesTheBoxInTheLookDirectionFromTheBrokenBlockAtNegativeCoordinatesToo() throws Exception {
		buy(2, 1);
		run("tp -2.5 64 -2.5 0 0", "fill -6 62 -5 0 66 1 stone", "set -2 65 -1 dirt", "hold iron_pickaxe", "break -3 64 -1");
		// Facing +z at yaw 0, the box mined from −3 64 −1 runs x −4 to −2, y 63 to 65 and z −1 to
		// 0, so 3 × 3 × 2 = 18 blocks, less the dirt at −2 65 −1, which stays.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 63, -1), new BlockPos(-2, 65, 0)))
			assertEquals(pos.equals(new BlockPos(-2, 65, -1)) ? Blocks.DIRT : Blocks.AIR, blockAt(pos.getX(), pos.getY(), pos.getZ()), pos.toString());
		assertEquals(Blocks.STONE, blockAt(-3, 63, -3));
		assertEquals(Blocks.STONE, blockAt(-3, 64, 1));
		assertEquals(Blocks.STONE, blockAt(-5, 64, -1));
		assertEquals(Blocks.STONE, blockAt(-1, 64, -1));
		// Each of the 17 stones gives one item, at the player.
		String items = run("items");
		assertEquals(17, items.lines().filter(line -> line.startsWith("item minecraft:stone")).count());
		assertEquals(17, count(items, "item minecraft:stone at -2.50 64.50 -2.50"));
		// With an axe only the broken stone goes and no box is mined.
		run("hold iron_axe", "break -5 64 -1");
		assertEquals(Blocks.AIR, blockAt(-5, 64, -1));
		assertEquals(Blocks.STONE, blockAt(-5, 64, 0));
	}

	@Test
	void strongAttackDealsExtraDamageAndPushesAway() throws Exception {
		buy(3, 2);
		run("spawn 2.5 64 0.5", "attack 5");
		Zombie zombie = (Zombie) game.serverLevel.entities.stream().filter(Zombie.class::isInstance).findFirst().orElseThrow();
		// Two levels add 0.2 to a 5-damage hit and leave the zombie moving 0.2 along x.
		assertEquals(20 - 5 - 0.2, zombie.getHealth(), 1e-5);
		assertEquals(0.2, zombie.getDeltaMovement().x, 1e-9);
	}

	@Test
	void resistanceRaisesArmorToughnessAndKnockbackResistanceByItsLevelOnEveryTick() throws Exception {
		buy(7, 2);
		run("tick 50");
		assertEquals(2, game.player.getAttribute(Attributes.ARMOR).getValue());
		assertEquals(2, game.player.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue());
		// Knockback resistance reads 1, not 2, because that attribute is capped at 1.
		assertEquals(1, game.player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue());
		assertEquals(2, server().magicResistlvl);
	}

	@Test
	void magicResistanceLowersOnlyMagicDamage() throws Exception {
		buy(7, 1);
		// Level 1 takes 0.1 off each magic hit; ten ticks between hits let the hurt cooldown end.
		run("magic 5", "tick 10");
		assertEquals(15.1, game.player.getHealth(), 1e-4);
		game.player.hurt(new DamageSource(game.serverLevel.holderOrThrow(DamageTypes.INDIRECT_MAGIC)), 5);
		// Indirect magic counts as magic too: 15.1 − (5 − 0.1) = 10.2.
		assertEquals(10.2, game.player.getHealth(), 1e-4);
		run("tick 10");
		game.player.hurt(new DamageSource(game.serverLevel.holderOrThrow(DamageTypes.GENERIC)), 5);
		// Generic damage takes the full 5: 10.2 − 5 = 5.2.
		assertEquals(5.2, game.player.getHealth(), 1e-4);
	}

	@Test
	void agilityAddsToTheTakeOff() throws Exception {
		run("jump 0.1 0");
		Vec3 plain = Minecraft.getInstance().player.getDeltaMovement();
		run("tick 30");
		buy(6, 2);
		run("jump 0.1 0");
		Vec3 agile = Minecraft.getInstance().player.getDeltaMovement();
		assertEquals(0.1, agile.x - plain.x, 1e-9);
		assertEquals(0.1, agile.y - plain.y, 1e-9);
		assertEquals(0, agile.z);
	}

	@Test
	void leavesWithNoLogWithinSevenBlocksDecayUnlessPersistent() throws Exception {
		run("set 3 70 14 oak_leaves", "set 3 70 10 oak_leaves[persistent=true]", "set 12 66 2 oak_log", "set 12 70 2 oak_leaves", "tick");
		// The leaf at 3 70 14 has no log within seven blocks, so it decays in one tick and drops
		// one leaves item at its centre.
		assertEquals(Blocks.AIR, blockAt(3, 70, 14));
		assertEquals(1, count(run("items"), "item minecraft:oak_leaves at 3.50 70.50 14.50"));
		// Four blocks above the log at 12 66 2, these leaves stay.
		assertEquals(Blocks.OAK_LEAVES, blockAt(12, 70, 2));
		assertEquals(Blocks.OAK_LEAVES, blockAt(3, 70, 10));
	}
}
