// Stand-in for the Hwyla API (mcp.mobius.waila.api.IWailaPlugin): no registry serves Hwyla.
package mcp.mobius.waila.api;

public interface IWailaPlugin {
    void register(IWailaRegistrar registrar);
}
