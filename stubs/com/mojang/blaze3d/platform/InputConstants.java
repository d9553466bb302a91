// Stand-in for Mojang's InputConstants (Minecraft cannot be had here): only the key a mapping is bound to.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final class Key {
        private final int value;

        public Key(int value) {
            this.value = value;
        }

        /**
         * The GLFW key code.
         */
        public int getValue() {
            return value;
        }
    }
}
