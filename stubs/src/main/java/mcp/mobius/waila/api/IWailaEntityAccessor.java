// Stand-in for the Hwyla API (mcp.mobius.waila.api.IWailaEntityAccessor): no registry serves Hwyla. The mod reads none of its members.
package mcp.mobius.waila.api;

public interface IWailaEntityAccessor {
}
