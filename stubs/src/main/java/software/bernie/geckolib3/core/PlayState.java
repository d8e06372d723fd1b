// Stand-in for GeckoLib 3 (software.bernie.geckolib3.core.PlayState): no registry serves GeckoLib.
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
