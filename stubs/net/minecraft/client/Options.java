// Stand-in for Minecraft's Options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
	public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
	/**
	 * Only the jump key here, unlike Minecraft's full key list.
	 */
	public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyJump));
}
