/*
 * Runs the sketch end to end: a stub device process starts, its output lines fill a queue, and the
 * sketch launches once both port files exist and frames have drawn. Tests set key fields, call
 * keyPressed directly and compare each queued line with the expected robot or camera command; one
 * sketch and queue are shared, so a stray line shifts later checks.
 */
import static org.junit.Assert.*;
import static processing.core.PConstants.*;

import java.io.*;
import java.util.concurrent.*;
import org.junit.*;
import processing.core.PApplet;

public class TheIndiscreetSpyTest {
	static Process devices;
	static BlockingQueue<String> received = new LinkedBlockingQueue<>();
	static TheIndiscreetSpy_v1 sketch = new TheIndiscreetSpy_v1();

	@BeforeClass
	public static void start() throws Exception {
		devices = new ProcessBuilder("stubs/devices").start();
		// Background reader copies each stub output line into received.
		new Thread(() -> new BufferedReader(new InputStreamReader(devices.getInputStream())).lines().forEach(received::add)).start();
		waitFor(() -> new File("COM5").exists() && new File("COM11").exists());
		PApplet.runSketch(new String[] { "TheIndiscreetSpy_v1" }, sketch);
		waitFor(() -> sketch.frameCount > 2);
	}

	@AfterClass
	public static void stop() {
		devices.destroy();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, then asserts once more.
		for (int i = 0; i < 200 && !done.call(); i++) Thread.sleep(50);
		assertTrue(done.call());
	}

	static void press(int key, int keyCode) {
		sketch.key = (char) key;
		sketch.keyCode = keyCode;
		sketch.keyPressed();
	}

	static void expect(String line) throws Exception {
		assertEquals(line, received.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void start_drawsTitleInWhiteOnBlack() {
		int white = 0;
		// -1 is opaque white in ARGB.
		for (int c : sketch.get(0, 0, 260, 70).pixels) if (c == -1) white++;
		assertTrue(white > 100);
		assertEquals(0xFF000000, sketch.get(200, 150));
	}

	@Test
	public void drive_arrowKeysGoToRobot() throws Exception {
		int[] arrows = { UP, DOWN, LEFT, RIGHT };
		for (int i = 0; i < 4; i++) {
			press(CODED, arrows[i]);
			expect("robot " + "xyzw".charAt(i));
		}
		// After SHIFT, UP must still give plain "robot x".
		press(CODED, SHIFT);
		press(CODED, UP);
		expect("robot x");
	}

	@Test
	public void camera_letterKeysGoToCameraInLowerCase() throws Exception {
		for (char c : "edsfklioEDSFKLIO".toCharArray()) {
			press(c, c);
			expect("camera " + Character.toLowerCase(c));
		}
		// The next queued line must be "camera e", so 'a' must send nothing.
		press('a', 'A');
		press('e', 'E');
		expect("camera e");
	}
}
