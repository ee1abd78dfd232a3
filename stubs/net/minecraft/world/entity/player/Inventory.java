// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final Player player;
	private ItemStack selected = ItemStack.EMPTY;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelectedItem() {
		return selected;
	}

	public void setSelectedItem(ItemStack stack) {
		this.selected = stack;
	}
}
