// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.geo.Occupancy): not available; written from the mod's calls.
package gg.selleria.multiblock.api.geo;

/** How a geo model's cubes turn into occupied cells. */
public enum Occupancy {
    /** Every cell inside the box around all cubes. */
    BOUNDS
}
