// Stand-in for Minecraft's client main class: loads the mod through the stand-in NeoForge loader, makes a single-player world with its player on both sides, and takes the player's actions from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Objects;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.BlockGrowFeatureEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class Main {
	private static final String USAGE = "commands: xp N | key NAME | screen | click N | esc | set X Y Z BLOCK | fill X1 Y1 Z1 X2 Y2 Z2 BLOCK"
			+ " | blocks X1 Y1 Z1 X2 Y2 Z2 | tp X Y Z [YAW PITCH] | hold ITEM | break X Y Z | grow X Y Z | spawn X Y Z | attack N | magic N"
			+ " | jump [DX DZ] | tick [N] | die | travel | status | items | quit";
	public final Level serverLevel = new Level(false);
	public final Level clientLevel = new Level(true);
	public ServerPlayer player;
	private final Minecraft minecraft = Minecraft.getInstance();
	private final Connection connection = new Connection();
	private final Path save;
	private final PrintStream out;

	public static void main(String[] args) throws IOException {
		Main game = new Main(Path.of("run"), System.out);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine())
			if (!game.run(line))
				return;
		game.run("quit");
	}

	public Main(Path runDir, PrintStream out) throws IOException {
		// Naming the first block and item fills the registries of blocks and items, as the game's Bootstrap does.
		Objects.requireNonNull(Blocks.AIR);
		Objects.requireNonNull(Items.AIR);
		ModLoader.loadMods();
		this.save = runDir.resolve("player.dat");
		this.out = minecraft.out = out;
		minecraft.connection = connection;
		join(new ServerPlayer(serverLevel));
		if (Files.exists(save))
			player.deserializeAttachments(RegistryAccess.EMPTY, CompoundTag.read(Unpooled.wrappedBuffer(Files.readAllBytes(save))));
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		tick();
	}

	public boolean run(String line) throws IOException {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "xp" -> player.giveExperienceLevels(Integer.parseInt(words[1]));
				case "key" -> pressKey(words[1]);
				case "screen" -> printScreen();
				case "click" -> screen().children().get(Integer.parseInt(words[1])).onPress();
				case "esc" -> screen().keyPressed(256, 0, 0);
				case "set" -> serverLevel.setBlock(pos(words, 1), block(words[4]), 3);
				case "fill" -> BlockPos.betweenClosed(pos(words, 1), pos(words, 4)).forEach(pos -> serverLevel.setBlock(pos, block(words[7]), 3));
				case "blocks" -> printBlocks(pos(words, 1), pos(words, 4));
				case "tp" -> teleport(words);
				case "hold" -> player.getInventory().setSelectedItem(words[1].equals("none") ? ItemStack.EMPTY : new ItemStack(item(words[1])));
				case "break" -> breakBlock(pos(words, 1));
				case "grow" -> grow(pos(words, 1));
				case "spawn" -> spawnZombie(words);
				case "attack" -> nearestZombie().hurt(new DamageSource(serverLevel.holderOrThrow(DamageTypes.PLAYER_ATTACK), player), Float.parseFloat(words[1]));
				case "magic" -> player.hurt(new DamageSource(serverLevel.holderOrThrow(DamageTypes.MAGIC)), Float.parseFloat(words[1]));
				case "jump" -> jump(words.length > 2 ? Double.parseDouble(words[1]) : 0, words.length > 2 ? Double.parseDouble(words[2]) : 0);
				case "tick" -> {
					for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
						tick();
				}
				case "die" -> respawn(true);
				case "travel" -> respawn(false);
				case "status" -> printStatus();
				case "items" -> serverLevel.entities.stream().filter(ItemEntity.class::isInstance)
						.forEach(item -> out.printf("item %s at %.2f %.2f %.2f%n", ((ItemEntity) item).getItem(), item.getX(), item.getY(), item.getZ()));
				case "quit" -> {
					quit();
					return false;
				}
				default -> throw new IllegalArgumentException("unknown command");
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println("cannot do \"" + line.trim() + "\": " + e.getMessage());
			out.println(USAGE);
		}
		connection.flush();
		return true;
	}

	private void join(ServerPlayer newPlayer) {
		serverLevel.entities.remove(player);
		clientLevel.entities.remove(minecraft.player);
		player = connection.server = newPlayer;
		player.connection = connection;
		minecraft.player = connection.client = new LocalPlayer(clientLevel);
		serverLevel.addFreshEntity(player);
		clientLevel.addFreshEntity(minecraft.player);
		minecraft.setScreen(null);
		teleport("tp 0.5 64 0.5".split(" "));
	}

	private void respawn(boolean death) {
		ServerPlayer original = player;
		ServerPlayer clone = new ServerPlayer(serverLevel);
		if (!death) {
			clone.experienceLevel = original.experienceLevel;
			clone.setHealth(original.getHealth());
		}
		join(clone);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(clone, original, death));
		NeoForge.EVENT_BUS.post(death ? new PlayerEvent.PlayerRespawnEvent(clone) : new PlayerEvent.PlayerChangedDimensionEvent(clone));
	}

	private void tick() {
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(serverLevel));
		serverLevel.entities.stream().filter(Zombie.class::isInstance).forEach(Entity::baseTick);
		player.tick();
		connection.flush();
		minecraft.player.tick();
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(clientLevel));
		connection.flush();
	}

	private void quit() throws IOException {
		ByteBuf bytes = Unpooled.buffer();
		player.serializeAttachments(RegistryAccess.EMPTY).write(bytes);
		Files.createDirectories(save.getParent());
		Files.write(save, ByteBufUtil.getBytes(bytes));
	}

	private void teleport(String[] words) {
		for (Player side : new Player[] {player, minecraft.player}) {
			side.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			if (words.length > 5) {
				side.setYRot(Float.parseFloat(words[4]));
				side.setXRot(Float.parseFloat(words[5]));
			}
			side.setDeltaMovement(0, 0, 0);
			side.setOnGround(true);
		}
	}

	private void pressKey(String name) {
		KeyMapping key = minecraft.options.keyMappings.stream().filter(mapping -> mapping.getName().equals(name)).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("no key mapping " + name));
		if (minecraft.screen != null) {
			minecraft.screen.keyPressed(key.getKeyCode(), 0, 0);
		} else {
			key.setDown(true);
			key.setDown(false);
		}
	}

	private void jump(double dx, double dz) {
		minecraft.player.setDeltaMovement(dx, 0, dz);
		minecraft.options.keyJump.setDown(true);
		tick();
		minecraft.options.keyJump.setDown(false);
	}

	private void breakBlock(BlockPos pos) {
		BlockState state = serverLevel.getBlockState(pos);
		if (state.isAir() || NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(serverLevel, pos, state, player)).isCanceled())
			return;
		if (serverLevel.getBlockState(pos) == state)
			serverLevel.destroyBlock(pos, true);
	}

	private void grow(BlockPos pos) {
		if (serverLevel.getBlockState(pos).getBlock() != Blocks.OAK_SAPLING)
			throw new IllegalArgumentException("no sapling there");
		NeoForge.EVENT_BUS.post(new BlockGrowFeatureEvent(serverLevel, pos));
		for (BlockPos at : BlockPos.betweenClosed(pos.offset(-2, 0, -2), pos.offset(2, 5, 2))) {
			int dx = at.getX() - pos.getX(), dy = at.getY() - pos.getY(), dz = at.getZ() - pos.getZ();
			// Every growth places the same tree. The log trunk spans dy 0 to 3. Leaves go into air
			// within radius 2 at dy 2 and 3, and within radius 1 at dy 4 and 5. Corners are
			// skipped where |dx*dz| reaches the radius squared: dx 2, dz 2 gives 4, which is not
			// below 4. Minecraft's oak instead picks its trunk height at random.
			int radius = dy < 2 ? 0 : dy < 4 ? 2 : 1;
			if (dx == 0 && dz == 0 && dy < 4)
				serverLevel.setBlock(at, Blocks.OAK_LOG.defaultBlockState(), 3);
			else if (Math.abs(dx) <= radius && Math.abs(dz) <= radius && Math.abs(dx * dz) < radius * radius && serverLevel.getBlockState(at).isAir())
				serverLevel.setBlock(at, Blocks.OAK_LEAVES.defaultBlockState(), 3);
		}
	}

	private void spawnZombie(String[] words) {
		Zombie zombie = new Zombie(serverLevel);
		zombie.setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
		serverLevel.addFreshEntity(zombie);
	}

	private Zombie nearestZombie() {
		return serverLevel.entities.stream().filter(Zombie.class::isInstance).map(Zombie.class::cast)
				.min(Comparator.comparingDouble(zombie -> Math.pow(zombie.getX() - player.getX(), 2) + Math.pow(zombie.getY() - player.getY(), 2) + Math.pow(zombie.getZ() - player.getZ(), 2)))
				.orElseThrow(() -> new IllegalArgumentException("no zombie"));
	}

	private void printScreen() {
		Screen screen = screen();
		out.println("screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, 0, 0, 0);
		graphics.drawn.forEach(out::println);
		for (int i = 0; i < screen.children().size(); i++)
			out.println("button " + i + ": " + screen.children().get(i).getMessage().getString());
	}

	private void printBlocks(BlockPos from, BlockPos to) {
		for (BlockPos pos : BlockPos.betweenClosed(from, to))
			if (!serverLevel.getBlockState(pos).isAir())
				out.println("block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + BuiltInRegistries.BLOCK.getKey(serverLevel.getBlockState(pos).getBlock()));
	}

	private void printStatus() {
		LocalPlayer local = minecraft.player;
		out.printf("player at %.2f %.2f %.2f, motion %s, health %s, level %d, armor %s, armor toughness %s, knockback resistance %s%n", local.getX(), local.getY(), local.getZ(),
				motion(local), player.getHealth(), player.experienceLevel, player.getAttribute(Attributes.ARMOR).getValue(),
				player.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue(), player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).getValue());
		out.println("server " + player.serializeAttachments(RegistryAccess.EMPTY));
		out.println("client " + local.serializeAttachments(RegistryAccess.EMPTY));
		for (Entity entity : serverLevel.entities)
			if (entity instanceof Zombie zombie)
				out.printf("zombie at %.2f %.2f %.2f, health %s, motion %s%n", zombie.getX(), zombie.getY(), zombie.getZ(), zombie.getHealth(), motion(zombie));
	}

	private static String motion(LivingEntity entity) {
		return String.format("%.4f %.4f %.4f", entity.getDeltaMovement().x, entity.getDeltaMovement().y, entity.getDeltaMovement().z);
	}

	private Screen screen() {
		if (minecraft.screen == null)
			throw new IllegalArgumentException("no screen is open");
		return minecraft.screen;
	}

	private static BlockPos pos(String[] words, int first) {
		return BlockPos.containing(Double.parseDouble(words[first]), Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	// A name may end in properties, as in oak_leaves[persistent=true].
	private static BlockState block(String name) {
		String[] parts = name.split("[\\[\\]=,]");
		Block block = BuiltInRegistries.BLOCK.getValue(ResourceLocation.withDefaultNamespace(parts[0]));
		if (block == null)
			throw new IllegalArgumentException("no block " + parts[0]);
		BlockState state = block.defaultBlockState();
		for (int i = 1; i + 1 < parts.length; i += 2) {
			String key = parts[i];
			state = withValue(state, state.getProperties().stream().filter(property -> property.getName().equals(key)).findFirst()
					.orElseThrow(() -> new IllegalArgumentException("no property " + key)), parts[i + 1]);
		}
		return state;
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
		return state.setValue(property, property.getValue(value).orElseThrow(() -> new IllegalArgumentException("no value " + value)));
	}

	private static Item item(String name) {
		Item item = BuiltInRegistries.ITEM.getValue(ResourceLocation.withDefaultNamespace(name));
		if (item == null)
			throw new IllegalArgumentException("no item " + name);
		return item;
	}
}
