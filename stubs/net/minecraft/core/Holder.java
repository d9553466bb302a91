// Stand-in for Minecraft's Holder (Minecraft cannot be had here): a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
