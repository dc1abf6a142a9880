/*
 * Runs an online battle against a served replay, then checks that the finished battle uploads its
 * own replay for later players. ReplayServer starts holding one made-up replay named "seed" and
 * lasting 20 s. Reaching research at level 2 and starting online makes the game download the
 * replay and take its random seed. The battle is then played out, and the count on the server must
 * rise by one. A second online battle must then get back this player's replay, with its time in
 * seconds.
 */
package com.melverio.defender2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.defender2.report.Report;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plainservers.ReplayServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/** Another player's replay as the server stores it: a header, 28 item levels, no actions. */
	private static byte[] replay(String name, int seconds) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
		// The fields, in order: 250, 1, the seconds, then "dev1" after its length of 4, then the
		// name after its length. The three longs are 7, 8 and 9; the test expects 8, the second,
		// as the seed.
		out.writeShort(250);
		out.writeShort(1);
		out.writeShort(seconds);
		out.writeShort(4);
		out.write("dev1".getBytes());
		out.writeInt(name.length());
		out.write(name.getBytes());
		for (int i = 0; i < 3; i++) {
			out.writeLong(7 + i);
		}
		for (int i = 0; i < 28; i++) {
			out.writeInt(0);
		}
		// Five zero shorts: the replay holds no actions.
		for (int i = 0; i < 5; i++) {
			out.writeShort(0);
		}
		out.close();
		return bytes.toByteArray();
	}

	/** Starts the online battle from research and waits for the replay download. */
	private static void startOnline(D2 d) throws InterruptedException {
		d.tap(630, 420);
		// The download runs on its own thread, so real time is let pass between frames.
		for (int i = 0; i < 200 && Game.CurrentScene != Game.MAIN_GAME; i++) {
			Thread.sleep(20);
			d.step(50);
		}
		d.until(Game.MAIN_GAME);
	}

	@Test
	public void battleUploadsItsReplayAndALaterOneDownloadsIt() throws Exception {
		ReplayServer.start();
		ReplayServer.add(replay("seed", 20));
		int stored = ReplayServer.count();
		// Level 2 opens the online mode at (495, 110).
		D2 d = D2.atCover("level", 2).toProfile().tap(495, 110).until(Game.RESEARCH);
		startOnline(d);
		assertEquals("seed", Report.getReadRep().name);
		assertEquals(8, Param.randomSeed2);

		// Up to 600 steps of 500 ms, that is 300 s, for the battle to end.
		for (int i = 0; i < 600 && !Game._mainGame._isGameOver; i++) {
			d.step(500);
		}
		d.step(4100).tap(400, 240);
		for (int i = 0; i < 200 && ReplayServer.count() == stored; i++) {
			Thread.sleep(20);
		}
		assertEquals(stored + 1, ReplayServer.count());
		d.until(Game.STATS);
		int seconds = Param.time / 1000;
		// The battle counts as won exactly when the player lasted at least the replay's 20 s.
		assertTrue(Param.isWin == seconds >= 20);

		// The 8 s give the XP time to count up before the tap moves on.
		d.step(8000).tap(400, 240).until(Game.RESEARCH); // once the XP has counted up
		startOnline(d);
		assertEquals("player", Report.getReadRep().name);
		assertEquals(seconds, Report.getReadRep().time);
	}
}
