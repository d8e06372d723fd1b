/*
 * Two creative-tab constants, each carrying its lowercase string id.
 */
package gg.selleria.mobsystem.block.spec

enum class Tab(val id: String) {
    BUILDING("building"),
    DECORATION("decoration");
}
