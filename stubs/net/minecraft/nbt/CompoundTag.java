// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import io.netty.buffer.ByteBuf;

public class CompoundTag {
	private static final byte END = 0, DOUBLE = 6, COMPOUND = 10;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public double getDoubleOr(String key, double fallback) {
		return values.get(key) instanceof Double value ? value : fallback;
	}

	public void put(String key, CompoundTag tag) {
		values.put(key, tag);
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	/**
	 * Only double and compound values are written, and names are standard UTF-8, whereas
	 * Minecraft's NBT uses modified UTF-8 and many more tag types.
	 */
	public void write(ByteBuf out) {
		values.forEach((key, value) -> {
			out.writeByte(value instanceof CompoundTag ? COMPOUND : DOUBLE);
			byte[] name = key.getBytes(StandardCharsets.UTF_8);
			out.writeShort(name.length).writeBytes(name);
			if (value instanceof CompoundTag tag)
				tag.write(out);
			else
				out.writeDouble((Double) value);
		});
		out.writeByte(END);
	}

	public static CompoundTag read(ByteBuf in) {
		CompoundTag tag = new CompoundTag();
		for (byte type = in.readByte(); type != END; type = in.readByte()) {
			String key = in.readCharSequence(in.readShort(), StandardCharsets.UTF_8).toString();
			tag.values.put(key, type == COMPOUND ? read(in) : (Object) in.readDouble());
		}
		return tag;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		values.forEach((key, value) -> text.append(text.length() > 1 ? ", " : "").append(key).append(": ").append(value));
		return text.append("}").toString();
	}
}
