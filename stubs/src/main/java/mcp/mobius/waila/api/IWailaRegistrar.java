// Stand-in for the Hwyla API (mcp.mobius.waila.api.IWailaRegistrar): no registry serves Hwyla.
package mcp.mobius.waila.api;

public interface IWailaRegistrar {
    void registerBodyProvider(IWailaEntityProvider dataProvider, Class<?> entity);
}
