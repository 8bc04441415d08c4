package at.seismic.packetassault;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.Tile;
import at.seismic.packetassault.objects.behavior.DrawTextureBehavior;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.tower.Hardware;
import at.seismic.packetassault.objects.tower.HardwareFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/** Loads Map - Map is described in text-file
 * Syntax of Map file:
 * -x tiles -y tiles -u unused -c countofcolorspics -- used for every level (1st line)
<br>-- used for every color-pic in level (in columns)
<br>-cid id0 -cs id0 pathtofile
<br>-cid id1 -cs id1 pathtofile2
<br>-cid idnth -cs idnth pathtofilenth
<br>-- used for every tile in level (in lines)
<br>-t typeofpic ... -- gfx id0 for row 0 ...
<br>-p player ... -- player id0 for row 0 ...
<br>-a allowbuild ... -- id0 for row 0 ...
<br>-tw towertype ... -- id0 for row 0 ...
 */
public class MapLoader {
    /**
     * Created lazily, and again once ObjectManager holds another asset manager (a game created
     * again).
     */
    private static MapLoader _instance;

    private AssetManager assetManager;

    /**
     * loads and returns MapLoader-Singleton, which uses Data-folder as basedir
     * @return Singleton-object
     */
    public static MapLoader getInstance() {
        if (_instance == null || _instance.assetManager != ObjectManager.getInstance().getAssetManager())
            _instance = new MapLoader(GlobalVars.DATA_BASEDIR);
        return _instance;
    }

    /**Data-folder = base-folder*/
    private String baseDir;

    private MapLoader(String baseDir) {
        // The asset manager is captured once here, so ObjectManager must have it set before first
        // use.
        this.assetManager = ObjectManager.getInstance().getAssetManager();
        this.baseDir = baseDir;
    }

    /**Loads a Map from text-file
     *
     * @param path to text-file (relative paths in file)
     * @param players all Players in the Map
     * @return Array of Tiles in Map
     */
    public Array<Tile> loadTilesFromFile(String path, Array<Player> players) {

        Gdx.app.log("MapLoader", "Loading Map..." + path);
        // Inserts null at index 0 of the caller's array, so player id 0 means no owner and ids
        // 1..n map straight to players.
        players.insert(0, null);

        ObjectManager om = ObjectManager.getInstance();

        Array<String> file = loadMap(path);
        // First line holds x tiles, y tiles, an unused value and the picture count.
        String definitions[] = file.removeIndex(0).split("\\s"); //1st line are definitions of level
        int x = Integer.parseInt(definitions[0]);
        int y = Integer.parseInt(definitions[1]);
        // The unused value is still parsed, so it must be an integer or loading throws.
        Integer.parseInt(definitions[2]);
        int c = Integer.parseInt(definitions[3]);

        // Sized c + 1 because picture ids from the file are used directly as indexes.
        Texture[] pics = new Texture[c + 1];

        for (int i = 0; i < c; i++) {
            definitions = file.removeIndex(0).split("\\s"); //read pics
            // Only the id and the path are read; the texture must already be loaded in the asset
            // manager.
            pics[Integer.parseInt(definitions[0])] = assetManager.get(definitions[2], Texture.class);
        }


        // Tiles fill the level, e.g. 800 / 20 = 40 wide and 480 / 12 = 40 high.
        float width = (float) GlobalVars.LEVEL_WIDTH / x;
        float height = (float) GlobalVars.LEVEL_HEIGHT / y;

        Array<Tile> tiles = new Array<Tile>();
        // The file lists the top row first while y grows upward: with y = 12, file row 0 becomes
        // tile row 11.
        int k = y - 1;  //tile(0, 0) <=> map(0 , y - 1)
        for (int j = 0; j < y; j++, k--) {

            // After the picture lines are removed, four blocks of y lines follow: pictures,
            // players, build flags, towers.
            String[] t = file.get(j).split("\\s");  //read data
            String[] p = file.get(j + y).split("\\s");
            String[] a = file.get(j + 2 * y).split("\\s");
            String[] tw = file.get(j + 3 * y).split("\\s");
            for (int i = 0; i < x; i++) {

                int idPic = Integer.parseInt(t[i]);
                int idPlayer = Integer.parseInt(p[i]);
                int allowPlace = Integer.parseInt(a[i]);
                int idTower = Integer.parseInt(tw[i]);

                Texture pic = pics[idPic];
                Tile tile = new Tile(i * width, k * height, i, k, width, height);
                tile.addDrawBehavior(new DrawTextureBehavior<Tile>(tile, pic, null, width, height));

                Player player;
                // An out-of-range id logs an error and leaves the tile without an owner.
                if (idPlayer >= 0 && idPlayer < players.size) {
                    player = players.get(idPlayer);
                }
                else {
                    Gdx.app.error("Maploader", "Index for player out of bounds");
                    player = null;
                }
                // Id 0 leaves the tile open to any player; any other id restricts it, to null if
                // the id was out of range.
                if(idPlayer!=0)
                    tile.restrictTowerTo(player);

                // Only the value 1 allows building; every other number blocks it.
                if(allowPlace != 1)
                    tile.setAllowPlaceDevice(false);

                // Unknown tower ids or a null from the factory leave the tile empty.
                if(idTower != 0) {
                    E_TowerType type = E_TowerType.getTowerTypeById(idTower);
                    if(type != null) {
                        Hardware tower = HardwareFactory.createHardware(player, tile.getArrayX(), tile.getArrayY(),
                                tile.getPosition(), tile.getWidth(), tile.getHeight(), type);
                        if(tower != null) {
                            tile.setTowerConditionless(tower);
                            //register all towers to objectmanager for collision-detection
                            om.addTower(tower);
                        }
                    }

                }
                tiles.add(tile);
            }
        }
        Gdx.app.log("MapLoader", "Finished loading Map!");
        return tiles;
    }

    /**Reads map-file
     *
     * @param path to map
     * @return all lines of text-file
     */
    private Array<String> loadMap(String path) {
        // Carriage returns are stripped so Windows line endings split the same way as Unix ones.
        String content = Gdx.files.internal(baseDir + path).readString().replaceAll("\r", "");
        Array<String> file = new Array<String>();
        String[] lines = content.split("\n");
        for (String line : lines) {
            // Lines starting with # and empty lines are dropped, so neither counts toward the
            // y-line blocks.
            if (!line.startsWith("#")) {
                if (!line.isEmpty()) {
                    file.add(line);
                }
            }
        }
        return file;
    }
}
