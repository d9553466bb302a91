// Stand-in for Minecraft's MultiBufferSource (Minecraft cannot be had here): one vertex consumer per
// render type, kept until the next batch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new VertexConsumer());
        }

        /**
         * Ends the frame's batch: the stand-in draws nothing, so the vertices are dropped.
         */
        public void endBatch() {
            buffers.clear();
        }

        public int vertexCount() {
            return buffers.values().stream().mapToInt(buffer -> buffer.vertices.size()).sum();
        }
    }
}
