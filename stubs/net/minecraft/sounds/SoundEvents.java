// Stand-in for Minecraft's SoundEvents (Minecraft cannot be had here): the sounds used, by their
// Minecraft names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> AMBIENT_CAVE = new Holder<>(event("ambient.cave"));
    public static final Holder<SoundEvent> SOUL_ESCAPE = new Holder<>(event("particle.soul_escape"));
    public static final SoundEvent WOOD_BREAK = event("block.wood.break");
    public static final SoundEvent GRASS_STEP = event("block.grass.step");
    public static final SoundEvent GRAVEL_STEP = event("block.gravel.step");
    public static final SoundEvent STONE_STEP = event("block.stone.step");
    public static final SoundEvent SLIME_BLOCK_STEP = event("block.slime_block.step");
    public static final SoundEvent WOODEN_DOOR_OPEN = event("block.wooden_door.open");
    public static final SoundEvent CHEST_OPEN = event("block.chest.open");
    public static final SoundEvent GLASS_BREAK = event("block.glass.break");
    public static final SoundEvent SCULK_SHRIEKER_SHRIEK = event("block.sculk_shrieker.shriek");
    public static final SoundEvent SCULK_CLICKING = event("block.sculk_sensor.clicking");
    public static final SoundEvent PLAYER_BREATH = event("entity.player.breath");
    public static final SoundEvent TNT_PRIMED = event("entity.tnt.primed");
    public static final SoundEvent CREEPER_PRIMED = event("entity.creeper.primed");
    public static final SoundEvent SHEEP_AMBIENT = event("entity.sheep.ambient");
    public static final SoundEvent GHAST_SCREAM = event("entity.ghast.scream");
    public static final SoundEvent ENDERMAN_TELEPORT = event("entity.enderman.teleport");
    public static final SoundEvent ENDERMAN_HURT = event("entity.enderman.hurt");
    public static final SoundEvent WITHER_AMBIENT = event("entity.wither.ambient");
    public static final SoundEvent VILLAGER_DEATH = event("entity.villager.death");
    public static final SoundEvent WARDEN_NEARBY_CLOSEST = event("entity.warden.nearby_closest");

    /**
     * This stub only builds each event, while Minecraft's SoundEvents also registers every one in
     * the sound-event registry, so these have no registry entry.
     */
    private static SoundEvent event(String path) {
        return new SoundEvent(new ResourceLocation("minecraft", path));
    }
}
