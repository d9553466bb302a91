/*
 * Declares the mod's deferred item register and one plain item that stacks to 64; DrabetixMod
 * attaches ITEMS to the mod event bus.
 */
package com.drabetix.disease;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "drabetix");

    public static final RegistryObject<Item> USELESS_JUNK = ITEMS.register("useless_junk",
        () -> new Item(new Item.Properties().stacksTo(64)));
}
