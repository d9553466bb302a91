// Stand-in for Forge's ForgeRegistries (Forge cannot be had here): the registries used.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
}
