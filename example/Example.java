import com.drabetix.disease.DrabetixMod;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

/**
 * Does the host's part: loads the mod through the stand-in of Minecraft and Forge, joins a small
 * world and plays the minutes given on the command line (90 when none is given), one client tick and
 * one frame at a time, as a scripted player.
 */
public class Example {
    private static final String WORLD_NAME = "New World";
    private static final String[] CHAT = {
        "<Alex> anyone seen my diamonds?",
        "<Alex> heading to the nether, back soon",
        "<Alex> this cave goes on forever",
        "<Alex> lol",
    };
    /**
     * Ticks the player has walked, which set its place on its circle.
     */
    private static long walked;

    public static void main(String[] args) throws Exception {
        int minutes = args.length > 0 ? Integer.parseInt(args[0]) : 90;
        ModLoader.loadMod(DrabetixMod.class);

        // A floor and a ceiling of stone around the player.
        ClientLevel level = new ClientLevel();
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
                level.setBlock(new BlockPos(x, 3, z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        Minecraft mc = Minecraft.getInstance();
        join(mc, level, new Vec3(0.5, 0, 0.5));

        Random random = new Random();
        long end = minutes * 1200L;
        long screenOpenedAt = 0;
        Vec3 leftAt = null;
        for (long tick = 1; tick <= end; tick++) {
            // Once: a minute in the pause menu at 10 minutes, a minute away at 40, the debug
            // screen from 62 to 70.
            if (tick == 10 * 1200) mc.setScreen(new PauseScreen(true));
            if (tick == 11 * 1200) mc.setScreen(null);
            if (tick == 40 * 1200) {
                leftAt = mc.player.position();
                mc.leaveWorld();
            }
            if (tick == 41 * 1200) join(mc, level, leftAt);
            if (tick == 62 * 1200 || tick == 70 * 1200) mc.getDebugOverlay().toggleOverlay();

            if (mc.player != null && !(tick > 10 * 1200 && tick < 11 * 1200)) {
                // Any other menu is closed after two seconds.
                if (mc.screen == null) screenOpenedAt = tick;
                else if (tick - screenOpenedAt >= 40) mc.setScreen(null);
                if (!mc.isPaused()) play(mc, tick, random);
            }
            mc.tick();
            mc.frame();
        }
    }

    private static void join(Minecraft mc, ClientLevel level, Vec3 pos) {
        mc.joinWorld(WORLD_NAME, level, pos.x, pos.y, pos.z);
        mc.player.setXRot(30);
        mc.player.getInventory().items[0] = new ItemStack(Items.IRON_SWORD);
    }

    /**
     * The player's input for one tick.
     */
    private static void play(Minecraft mc, long tick, Random random) {
        // Turn slowly, glancing back every 20 seconds, and walk a circle on the floor.
        mc.player.setYRot((mc.player.getYRot() + (tick % 400 == 0 ? 180 : 0.5f)) % 360);
        mc.player.setXRot(30);
        mc.options.keyUp.setDown(true);
        double heading = walked++ * Math.PI / 360;
        Vec3 motion = mc.player.getDeltaMovement();
        double fall = motion.y * 0.9;
        // The stand-in has no collisions: floor and ceiling stop the player unless it flies.
        if (!mc.player.getAbilities().flying && (mc.player.getY() + fall < 0 || mc.player.getY() + fall > 1.2)) {
            mc.player.setPos(mc.player.getX(), Math.max(0, Math.min(1.2, mc.player.getY())), mc.player.getZ());
            fall = 0;
        }
        mc.player.setDeltaMovement(Math.cos(heading) * 0.1, fall, Math.sin(heading) * 0.1);
        if (tick % 8 == 0) mc.player.playSound(SoundEvents.STONE_STEP, 0.15f, 1.0f);

        if (random.nextInt(2400) == 0) mc.receiveChat(Component.literal(CHAT[random.nextInt(CHAT.length)]));
        if (random.nextInt(3600) == 0) mc.craft(new ItemStack(Items.CRAFTING_TABLE));
        if (random.nextInt(1200) == 0) mc.pressKey(GLFW.GLFW_KEY_E);
        if (random.nextInt(400) == 0) {
            Inventory inventory = mc.player.getInventory();
            if (inventory.getSelected().isEmpty()) inventory.items[inventory.selected] = new ItemStack(Items.IRON_SWORD);
            mc.attack();
        }
    }
}
