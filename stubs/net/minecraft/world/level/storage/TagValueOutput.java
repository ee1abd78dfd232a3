// Stand-in for Minecraft's TagValueOutput.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
	private final CompoundTag output = new CompoundTag();

	public static TagValueOutput createWithoutContext(ProblemReporter problemReporter) {
		return new TagValueOutput();
	}

	public static TagValueOutput createWithContext(ProblemReporter problemReporter, HolderLookup.Provider lookup) {
		// Ignores the lookup, so this matches createWithoutContext.
		return new TagValueOutput();
	}

	@Override
	public void putDouble(String key, double value) {
		output.putDouble(key, value);
	}

	public CompoundTag buildResult() {
		return output;
	}
}
