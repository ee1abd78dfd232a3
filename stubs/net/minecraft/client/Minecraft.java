// Stand-in for Minecraft's Minecraft class.
package net.minecraft.client;

import java.io.PrintStream;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Options options = new Options();
	public final Font font = new Font();
	public LocalPlayer player;
	@Nullable
	public Screen screen;
	public Connection connection;
	public PrintStream out = System.out;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		// Screens always get 427×240 here, while Minecraft passes the window's GUI-scaled size.
		if (screen != null)
			screen.init(this, 427, 240);
	}
}
