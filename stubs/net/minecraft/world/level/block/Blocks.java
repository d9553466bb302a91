// Stand-in for Minecraft's Blocks (Minecraft cannot be had here): the blocks used.
package net.minecraft.world.level.block;

/**
 * These blocks are not registered in this stub, unlike Minecraft's, and each is named only by the
 * string passed here.
 */
public class Blocks {
    public static final Block AIR = new Block("minecraft:air");
    public static final Block STONE = new Block("minecraft:stone");
    public static final Block SPONGE = new Block("minecraft:sponge");
    public static final Block BEDROCK = new Block("minecraft:bedrock");
    public static final Block NETHERRACK = new Block("minecraft:netherrack");
    public static final Block SOUL_SAND = new Block("minecraft:soul_sand");
    public static final Block CRYING_OBSIDIAN = new Block("minecraft:crying_obsidian");
    public static final Block BONE_BLOCK = new Block("minecraft:bone_block");
    public static final Block SCULK = new Block("minecraft:sculk");
}
