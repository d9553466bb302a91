// Stand-in for Minecraft's LocalPlayer (Minecraft cannot be had here): the player at this client.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends Player {
    public final Input input = new Input(Minecraft.getInstance().options);

    public LocalPlayer(ClientLevel level) {
        super(level, new Inventory());
    }

    /**
     * Host step, before the player moves: the movement keys make the input, which listeners may
     * change and which then becomes the forward and strafe the player moves by. A change that the
     * listeners make is printed, as the player would feel it.
     */
    public void aiStep() {
        input.tick();
        String keys = input.toString();
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, input));
        if (!input.toString().equals(keys)) {
            System.out.println("player input " + keys + " -> " + input);
        }
        xxa = input.leftImpulse;
        zza = input.forwardImpulse;
    }
}
