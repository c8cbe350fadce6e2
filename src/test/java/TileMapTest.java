/*
 * Checks that TileMap reads a .dat file of big-endian ints, one per tile in row order, and unpacks
 * each int's bits into a wall flag, a tile image and a light. A file holding fewer ints than the
 * map has tiles is expected to throw EOFException.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TileMapTest {

	@TempDir
	Path dir;

	/**
	 * Returns the path without ".dat", which is the form TileMap's constructor takes.
	 */
	private String write(int... ints) throws IOException {
		String name = dir.resolve("map").toString();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(name + ".dat"))) {
			for (int v : ints) out.writeInt(v);
		}
		return name;
	}

	@Test
	void readsPackedTilesRowByRow() throws IOException {
		int floor = 0;
		int wall = (1 << 4) | (1 << 13);
		// Intensity 2, brightness 3, radius 100 and the lit flag.
		int lit = (2 << 14) | (3 << 17) | (100 << 20) | (1 << 29);
		// Six ints fill a map 3 wide and 2 high, so the array is indexed column first: int 1 lands
		// at tiles[1][0] and int 5 at tiles[2][1].
		TileMap map = new TileMap(3, 2, write(floor, wall, floor, floor, floor, lit));

		Tile[][] tiles = map.getMap();
		assertTrue(tiles[1][0].wall);
		assertFalse(tiles[0][0].wall);
		assertFalse(tiles[1][0].lit);
		assertNull(tiles[1][0].light);
		assertSame(ImageGrab.getTile(0, 1), tiles[1][0].getImage());

		assertTrue(tiles[2][1].lit);
		assertEquals(1, map.getLights().size());
		Light light = map.getLights().get(0);
		assertSame(light, tiles[2][1].light);
		// The light sits at the tile's centre: column 2 gives 2 × 16 + 8 = 40 and row 1 gives 24.
		assertEquals(16 * 2 + 8, light.getCx());
		assertEquals(16 * 1 + 8, light.getCy());
		assertEquals(100, light.getRad());
	}

	@Test
	void aShortFileFails() throws IOException {
		// Three ints are written for a map that needs six.
		String name = write(0, 0, 0);
		assertThrows(EOFException.class, () -> new TileMap(3, 2, name));
	}
}
