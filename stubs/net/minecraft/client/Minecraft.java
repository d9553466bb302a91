// Stand-in for Minecraft's Minecraft class (Minecraft cannot be had here): the one client, holding
// the state that the mod reads, and the host's steps done plainly: join and leave a world, a client
// tick, a frame, and the player's chat, keys, attack and crafting. It prints what the player would
// see; it does not render, network or simulate beyond that.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WorldData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public final Options options = new Options();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Font font = new Font();
    /**
     * The working directory.
     */
    public final File gameDirectory = new File(".");

    private final Window window = new Window(427, 240);
    private final SoundManager soundManager = new SoundManager();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private IntegratedServer singleplayerServer;
    private GuiGraphics lastFrame;
    private int lastFrameVertices;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * A singleplayer game is paused while the pause menu is open.
     */
    public boolean isPaused() {
        return screen instanceof PauseScreen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        System.out.println("screen: " + (screen == null ? "closed" : screen));
    }

    public Window getWindow() {
        return window;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /**
     * Host step: the player joins the singleplayer world of this name, standing at x, y, z.
     */
    public void joinWorld(String worldName, ClientLevel level, double x, double y, double z) {
        this.level = level;
        player = new LocalPlayer(level);
        player.setPos(x, y, z);
        singleplayerServer = new IntegratedServer(new WorldData(worldName), new Player(new Level(false), player.getInventory()));
        System.out.println("joined world " + worldName);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(singleplayerServer.player));
    }

    /**
     * Host step: the player leaves the world: the client logs out, then the singleplayer server.
     */
    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(singleplayerServer.player));
        player = null;
        level = null;
        screen = null;
        hitResult = null;
        singleplayerServer = null;
        System.out.println("left the world");
    }

    /**
     * Host step: one client tick. Unless paused, the level's time advances, the block looked at is
     * picked, the player's movement input is read and the player moves by its delta movement. A
     * change that the tick's handlers make to the player's controls or motion is printed, as the
     * player would feel it.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (level != null && !isPaused()) {
            level.tick();
            hitResult = pick();
            player.aiStep();
            Vec3 motion = player.getDeltaMovement();
            player.setPos(player.getX() + motion.x, player.getY() + motion.y, player.getZ() + motion.z);
        }
        String before = controls();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        String after = controls();
        if (!after.equals(before)) {
            System.out.println("player " + before + " -> " + after);
        }
    }

    private String controls() {
        if (player == null) return "";
        Vec3 motion = player.getDeltaMovement();
        return String.format("[yaw %.1f, pitch %.1f, forward %.1f, strafe %.1f, motion %.2f %.2f %.2f%s]",
            player.getYRot(), player.getXRot(), player.zza, player.xxa, motion.x, motion.y, motion.z,
            player.getAbilities().flying ? ", flying" : "");
    }

    /**
     * The first non-air block within 5 blocks along the look vector.
     */
    private HitResult pick() {
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        for (double distance = 0; distance <= 5; distance += 0.05) {
            BlockPos pos = BlockPos.containing(eye.x + look.x * distance, eye.y + look.y * distance, eye.z + look.z * distance);
            if (!level.getBlockState(pos).isAir()) return new BlockHitResult(pos);
        }
        return null;
    }

    /**
     * Host step: one frame, in a world. The level stage after entities is posted with an identity
     * pose and the camera at the player's eyes, then the chat overlay with fresh GUI graphics, which
     * are returned. Boxes and fills that begin to show are printed.
     */
    public GuiGraphics frame() {
        if (level == null) return null;
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        buffers.endBatch();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES,
            new Matrix4f(), new Camera(player.getEyePosition())));
        int vertices = buffers.vertexCount();
        if (vertices > 0 && lastFrameVertices == 0) {
            System.out.println("boxes drawn after entities: " + vertices + " vertices");
        }
        lastFrameVertices = vertices;

        GuiGraphics gui = new GuiGraphics(lastFrame);
        MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.Chat(gui));
        if (!gui.fills.isEmpty() && (lastFrame == null || lastFrame.fills.isEmpty())) {
            System.out.println("overlay over the screen: " + gui.fills.size() + " fills");
        }
        lastFrame = gui;
        return gui;
    }

    /**
     * Host step: a chat line arrives; what the event holds after is shown.
     */
    public void receiveChat(Component message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            player.displayClientMessage(event.getMessage(), false);
        }
    }

    /**
     * Host step: the player presses a key. Pressed with no screen open, the inventory key then opens
     * the inventory, unless a screen was opened meanwhile.
     */
    public void pressKey(int key) {
        boolean noScreen = screen == null;
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, GLFW.GLFW_PRESS));
        if (noScreen && screen == null && key == options.keyInventory.getKey().getValue()) {
            setScreen(new InventoryScreen());
        }
    }

    /**
     * Host step: the player attacks. A cancelled attack swings only if the event still asks for it.
     */
    public void attack() {
        InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(true);
        if (!MinecraftForge.EVENT_BUS.post(event) || event.shouldSwingHand()) {
            System.out.println("player swings " + player.getItemInHand(InteractionHand.MAIN_HAND));
        }
    }

    /**
     * Host step: the player crafts. The singleplayer server handles it with its player; what is left
     * of the result goes into the inventory.
     */
    public void craft(ItemStack result) {
        Player crafter = singleplayerServer.player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(crafter, result));
        if (!result.isEmpty()) {
            crafter.getInventory().add(result);
        }
    }
}
