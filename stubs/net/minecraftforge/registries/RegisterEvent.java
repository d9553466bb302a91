// Stand-in for Forge's RegisterEvent (Forge cannot be had here): posted on the mod bus when the
// registries are built.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
