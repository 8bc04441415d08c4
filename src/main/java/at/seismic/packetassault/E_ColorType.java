/*
 * Two player colours, each holding the string its toString returns, so a colour can be joined
 * directly into a texture path.
 */
package at.seismic.packetassault;

/**
 * Colour of a player. toString gives the folder name of the colour's textures (gfx/blue, gfx/red).
 */
public enum E_ColorType {
    BLUE("blue"),
    RED("red");

    private String folderName;

    private E_ColorType(final String folderName) {
        this.folderName = folderName;
    }

    @Override
    public String toString() {
        return folderName;
    }
}
