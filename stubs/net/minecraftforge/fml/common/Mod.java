// Stand-in for Forge's Mod annotation (Forge cannot be had here): marks the mod's class, and the
// classes that the loader registers on an event bus by themselves.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    /**
     * The mod id.
     */
    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            /**
             * MinecraftForge.EVENT_BUS, for game events.
             */
            FORGE,
            /**
             * The mod's own bus, for loading events.
             */
            MOD
        }
    }
}
