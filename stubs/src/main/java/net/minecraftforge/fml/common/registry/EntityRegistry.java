// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.registry.EntityRegistry): no registry serves Forge.
// Keeps the registrations; mirror() builds the client copy of a server entity the way Forge's spawn packet does.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityRegistry {
    public record EntityRegistration(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
                                     int modEntityId, Object mod, int trackingRange, int updateFrequency,
                                     boolean sendsVelocityUpdates) {}

    /** Every registerModEntity call, in order. */
    public static final List<EntityRegistration> REGISTRATIONS = new ArrayList<>();

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
                                         int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (lookup(registryName) != null) throw new IllegalArgumentException("duplicate entity " + registryName);
        REGISTRATIONS.add(new EntityRegistration(registryName, entityClass, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates));
    }

    public static EntityRegistration lookup(ResourceLocation registryName) {
        for (EntityRegistration r : REGISTRATIONS) if (r.registryName().equals(registryName)) return r;
        return null;
    }

    public static EntityRegistration lookup(Class<? extends Entity> entityClass) {
        for (EntityRegistration r : REGISTRATIONS) if (r.entityClass() == entityClass) return r;
        return null;
    }

    /**
     * The client copy of a server entity, as the spawn packet makes it: a new instance of its class in the client
     * world with the same entity id, position, angles and motion, and its IEntityAdditionalSpawnData written on the
     * server and read back on the client. The caller adds it to the client world.
     */
    public static Entity mirror(Entity serverEntity, World clientWorld) {
        Entity copy;
        try {
            var ctor = serverEntity.getClass().getDeclaredConstructor(World.class);
            ctor.setAccessible(true);
            copy = ctor.newInstance(clientWorld);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot construct " + serverEntity.getClass().getName() + "(World) on the client", e);
        }
        copy.func_145769_d(serverEntity.func_145782_y());
        copy.func_70012_b(serverEntity.field_70165_t, serverEntity.field_70163_u, serverEntity.field_70161_v,
                serverEntity.field_70177_z, serverEntity.field_70125_A);
        copy.field_70159_w = serverEntity.field_70159_w;
        copy.field_70181_x = serverEntity.field_70181_x;
        copy.field_70179_y = serverEntity.field_70179_y;
        if (serverEntity instanceof IEntityAdditionalSpawnData data && copy instanceof IEntityAdditionalSpawnData target) {
            ByteBuf buf = Unpooled.buffer();
            data.writeSpawnData(buf);
            target.readSpawnData(buf);
        }
        return copy;
    }
}
