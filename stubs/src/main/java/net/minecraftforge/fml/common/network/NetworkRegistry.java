// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.network.NetworkRegistry): no registry serves Forge.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    /** Channels by name, in creation order. */
    public final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();

    /**
     * Forge builds an embedded Netty channel per side here; this stub only records the wrapper by
     * name.
     */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) throw new IllegalStateException("channel already exists: " + name);
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public static class TargetPoint {
        public final double x, y, z, range;
        public final int dimension;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
            this.dimension = dimension;
        }
    }
}
