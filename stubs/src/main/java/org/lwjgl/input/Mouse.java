// Stand-in for LWJGL 2 (org.lwjgl.input.Mouse): a device with no hardware; tests and the host set the event values.
package org.lwjgl.input;

public final class Mouse {
    private Mouse() {}

    /** Wheel delta of the current mouse event; set it before calling a screen's handleMouseInput. */
    public static int eventDWheel;

    public static int getEventDWheel() { return eventDWheel; }
}
