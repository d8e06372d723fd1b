// Stand-in for Forge 1.12.2 (net.minecraftforge.fml.common.eventhandler.Cancelable): no registry serves Forge.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {}
