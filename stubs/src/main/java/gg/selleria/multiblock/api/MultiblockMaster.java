// Stand-in for the multiblock library (mod borealis_multiblock, gg.selleria.multiblock.api.MultiblockMaster): not available; written from the mod's calls.
package gg.selleria.multiblock.api;

/** A tile entity that anchors a multiblock; the controller reads its world and position from it. */
public interface MultiblockMaster {
    MultiblockController getMultiblock();
}
