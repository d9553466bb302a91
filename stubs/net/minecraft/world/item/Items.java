// Stand-in for Minecraft's Items (Minecraft cannot be had here): the vanilla items the example uses.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item CRAFTING_TABLE = ForgeRegistries.ITEMS.register("minecraft:crafting_table", new Item(new Item.Properties()));
    public static final Item IRON_SWORD = ForgeRegistries.ITEMS.register("minecraft:iron_sword", new Item(new Item.Properties().stacksTo(1)));
}
