package gg.selleria.mobsystem.shared

/** Which part of the entity is rotated when syncing yaw. */
enum class SyncYawTarget {
    /** Rotate both body and head. */
    ALL,

    /** Rotate body only. */
    BODY,

    /** Rotate head only. */
    HEAD,
}
