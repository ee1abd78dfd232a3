/*
 * Registers a client key mapping that asks the server, through an OpenSkillMenuMessage, to open
 * the skill menu.
 */
package net.pelnono.minecraftrp.init;

import net.pelnono.minecraftrp.network.OpenSkillMenuMessage;
import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

@EventBusSubscriber(Dist.CLIENT)
public class MinecraftRpModKeyMappings {
	// Key 75 is K. The game hands key presses to the key mappings only while no screen is open.
	public static final KeyMapping OPEN_SKILL_MENU = new KeyMapping("key.minecraft_rp.open_skill_menu", 75, "key.categories.misc") {
		// The last state setDown was given.
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				ClientPacketDistributor.sendToServer(new OpenSkillMenuMessage());
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(OPEN_SKILL_MENU);
	}
}
