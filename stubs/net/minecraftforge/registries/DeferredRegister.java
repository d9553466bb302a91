// Stand-in for Forge's DeferredRegister (Forge cannot be had here): entries created and registered
// only when the registries are built, and only if the register is attached to the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        String key = modid + ":" + name;
        RegistryObject<I> entry = new RegistryObject<>(key);
        entries.add(() -> entry.value = registry.register(key, supplier.get()));
        return entry;
    }

    public void register(IEventBus modEventBus) {
        modEventBus.addListener((RegisterEvent event) -> entries.forEach(Runnable::run));
    }
}
