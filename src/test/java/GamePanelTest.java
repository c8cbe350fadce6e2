import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

/**
 * Each test builds a GamePanel as GameFrame does and sends it the keys a player presses.
 */
public class GamePanelTest {

	private static void press(GamePanel gp, int key) {
		gp.keyPressed(new KeyEvent(gp, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	private static void release(GamePanel gp, int key) {
		gp.keyReleased(new KeyEvent(gp, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int n = 0; n < 100 && !condition.getAsBoolean(); n++) Thread.sleep(30);
		return condition.getAsBoolean();
	}

	// Waits until the map has not scrolled for half a second.
	private static void waitStill(GameMap map) throws InterruptedException {
		int x, y;
		do {
			x = map.getXoffset();
			y = map.getYoffset();
			Thread.sleep(500);
		} while (x != map.getXoffset() || y != map.getYoffset());
	}

	// Holds off the character's own thread so that each update() is one step.
	private static GamePanel steppedPanel() throws InterruptedException {
		GamePanel gp = new GamePanel();
		gp.gc.paused = true;
		Thread.sleep(100);
		return gp;
	}

	@Test
	void enterLeavesTheTitleAndTheFloorIsLoaded() {
		TitlePanel tp = new TitlePanel();
		assertFalse(tp.isDone());
		tp.keyPressed(new KeyEvent(tp, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, KeyEvent.CHAR_UNDEFINED));
		assertTrue(tp.isDone());

		GameMap map = new GamePanel().gc.map;
		assertEquals(96, map.getMap().getWidth());
		assertEquals(135, map.getMap().getHeight());
		assertEquals(400, map.getXoffset());
		assertEquals(300, map.getYoffset());
	}

	@Test
	void theFloorShowsTheCharacterInItsLightAndBlackBeyond() throws Exception {
		GamePanel gp = new GamePanel();
		BufferedImage screen = new BufferedImage(1024, 640, BufferedImage.TYPE_INT_RGB);
		gp.paintComponent(screen.createGraphics());

		// The character faces up at (496, 360), drawn over the darkness.
		assertEquals(ImageGrab.getImage("CharU").getRGB(0, 0), screen.getRGB(510, 370));
		// The void left of and above the map at (400, 300) is black.
		assertEquals(0, screen.getRGB(399, 500) & 0xffffff);
		assertEquals(0, screen.getRGB(600, 299) & 0xffffff);
		// The map beside the character is lit; far from the lantern it is dark.
		assertNotEquals(0, screen.getRGB(540, 380) & 0xffffff);
		assertEquals(0, screen.getRGB(1000, 620) & 0xffffff);
	}

	@Test
	void holdingDWalksRightUntilTheWall() throws Exception {
		GamePanel gp = new GamePanel();
		GameMap map = gp.gc.map;
		press(gp, KeyEvent.VK_D);
		assertTrue(waitFor(() -> map.getXoffset() < 400));
		assertEquals(300, map.getYoffset());
		assertEquals(0, gp.gc.getDirection());
		assertSame(ImageGrab.getImage("CharR"), gp.gc.getImage());
		assertTrue(waitFor(() -> gp.lantern.getCx() == 496 + 12));

		// The wall stands in column 12, from map pixel 192: the character, 32 px wide, stops short of it.
		waitStill(map);
		int right = 496 - map.getXoffset() + 32;
		assertTrue(right <= 192 && right > 192 - 6, "stopped with its right edge at " + right);
		release(gp, KeyEvent.VK_D);
	}

	@Test
	void aWallStopsOnlyTheStepIntoIt() throws Exception {
		GamePanel gp = steppedPanel();
		GameMap map = gp.gc.map;
		press(gp, KeyEvent.VK_D);
		for (int n = 0; n < 100; n++) gp.gc.update();
		int stop = map.getXoffset();
		release(gp, KeyEvent.VK_D);

		// Beside the wall, nothing is below the character: it can walk down.
		press(gp, KeyEvent.VK_S);
		for (int n = 0; n < 10; n++) gp.gc.update();
		assertTrue(map.getYoffset() < 300);
		assertEquals(stop, map.getXoffset());
		assertEquals(1, gp.gc.getDirection());

		// With two keys held the facing stays the last single one.
		press(gp, KeyEvent.VK_A);
		gp.gc.update();
		assertEquals(1, gp.gc.getDirection());
		release(gp, KeyEvent.VK_S);
		release(gp, KeyEvent.VK_A);

		// Up to the ring of wall round the map, and no further.
		press(gp, KeyEvent.VK_W);
		for (int n = 0; n < 100; n++) gp.gc.update();
		int top = 360 - map.getYoffset();
		assertTrue(top >= 16 - 6 && top < 40, "stopped with its top at " + top);
		release(gp, KeyEvent.VK_W);

		// Left along it to the ring's column 0, which ends at map pixel 16.
		press(gp, KeyEvent.VK_A);
		for (int n = 0; n < 150; n++) gp.gc.update();
		int left = 496 - map.getXoffset();
		assertTrue(left >= 16 && left < 16 + 6, "stopped with its left edge at " + left);
	}

	@Test
	void shiftRunsAtTheRunningPace() throws Exception {
		GamePanel walker = steppedPanel();
		press(walker, KeyEvent.VK_D);
		// The first step uses the speed of the update before, 0.
		for (int n = 0; n < 22; n++) walker.gc.update();
		assertEquals(400 - 37, walker.gc.map.getXoffset());

		GamePanel runner = steppedPanel();
		press(runner, KeyEvent.VK_SHIFT);
		press(runner, KeyEvent.VK_D);
		for (int n = 0; n < 17; n++) runner.gc.update();
		assertEquals(400 - 56, runner.gc.map.getXoffset());

		release(runner, KeyEvent.VK_SHIFT);
		runner.gc.update();
		assertEquals(2, runner.gc.getSpeed());
	}

	@Test
	void escPausesTheCharacterAndEscResumes() throws Exception {
		GamePanel gp = new GamePanel();
		GameMap map = gp.gc.map;
		press(gp, KeyEvent.VK_ESCAPE);
		assertTrue(gp.gc.paused);
		press(gp, KeyEvent.VK_D);
		Thread.sleep(300);
		assertEquals(400, map.getXoffset());
		// The overlay slides in, then shows the menu.
		assertTrue(waitFor(() -> gp.i.ended));

		press(gp, KeyEvent.VK_ESCAPE);
		assertFalse(gp.gc.paused);
		assertTrue(waitFor(() -> map.getXoffset() < 400));
	}

	@Test
	void theMusicPausesWithTheGameAndGoesOn() throws Exception {
		GamePanel gp = new GamePanel();
		assertTrue(waitFor(() -> gp.ap.clip.isRunning()));
		press(gp, KeyEvent.VK_ESCAPE);
		assertFalse(gp.ap.clip.isRunning());
		press(gp, KeyEvent.VK_ESCAPE);
		assertTrue(waitFor(() -> gp.ap.clip.isRunning()));
	}

	@Test
	void theJournalListsItsFoldersAndReadsAnEntry() throws Exception {
		GamePanel gp = new GamePanel();
		Interface i = gp.i;
		File[] folders = new File("journal").listFiles();
		assertEquals(folders.length, i.journal.getTopics().size());
		for (EntryTopic topic : i.journal.getTopics()) {
			assertEquals(new File("journal", topic.name).list().length, topic.getEntries().size());
		}

		press(gp, KeyEvent.VK_J);
		assertTrue(gp.gc.paused);
		assertTrue(i.isJournalOpen());
		assertEquals(1, i.getSelectlvl());
		press(gp, KeyEvent.VK_DOWN);
		press(gp, KeyEvent.VK_RIGHT);
		press(gp, KeyEvent.VK_RIGHT);
		assertEquals(3, i.getSelectlvl());
		assertSame(i.journal.getTopics().get(1).getEntries().get(0), i.entryselect);
		assertFalse(i.entryselect.content.isBlank());

		press(gp, KeyEvent.VK_LEFT);
		assertEquals(2, i.getSelectlvl());
		press(gp, KeyEvent.VK_LEFT);
		assertEquals(1, i.getSelectlvl());
		press(gp, KeyEvent.VK_LEFT);
		assertFalse(i.isJournalOpen());

		// J opens it again at the topic list, and J closes it.
		press(gp, KeyEvent.VK_J);
		assertEquals(1, i.getSelectlvl());
		press(gp, KeyEvent.VK_J);
		assertFalse(i.isJournalOpen());
		press(gp, KeyEvent.VK_J);
		assertEquals(1, i.getSelectlvl());
	}

	@Test
	void theJournalStopsAtItsEndsAndANewTopicStartsAtItsFirstEntry() throws Exception {
		GamePanel gp = new GamePanel();
		Interface i = gp.i;
		int two = i.journal.getTopics().get(0).getEntries().size() == 2 ? 0 : 1;
		press(gp, KeyEvent.VK_J);
		press(gp, KeyEvent.VK_UP);
		assertEquals(0, i.topic);
		press(gp, KeyEvent.VK_DOWN);
		press(gp, KeyEvent.VK_DOWN);
		assertEquals(1, i.topic);
		if (two == 0) press(gp, KeyEvent.VK_UP);

		press(gp, KeyEvent.VK_RIGHT);
		press(gp, KeyEvent.VK_DOWN);
		press(gp, KeyEvent.VK_DOWN);
		assertEquals(1, i.entry);
		press(gp, KeyEvent.VK_LEFT);
		press(gp, two == 0 ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		press(gp, KeyEvent.VK_RIGHT);
		assertSame(i.journal.getTopics().get(1 - two).getEntries().get(0), i.entryselect);
	}

	@Test
	void nOpensAndClosesTheNotes() {
		GamePanel gp = new GamePanel();
		Interface i = gp.i;
		press(gp, KeyEvent.VK_J);
		press(gp, KeyEvent.VK_N);
		assertTrue(gp.gc.paused);
		assertTrue(i.isNotesOpen());
		assertFalse(i.isJournalOpen());
		press(gp, KeyEvent.VK_N);
		assertFalse(i.isNotesOpen());
		assertTrue(gp.gc.paused);
	}
}
