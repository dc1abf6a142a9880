/*
 * Robolectric tests of the arena scene against ArenaServer, which the tests start and stop.
 * uploadRival sends another device's player to the server as a search would; arena search then
 * finds it, costs stamina and starts an arena battle whose rival units enter the lanes. Quitting
 * from the pause dialog counts as a lost arena fight and returns to the arena. searchFails checks
 * both failures: with no server a network error, with no rival a no-rival message, each keeping
 * the arena and the stamina. setUp chooses three cards first, and tearDown stops the server and
 * ends the game whether or not it was started.
 */
package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.kits.ArenaAgent;
import com.melvotec.fortconquere.server.ArenaServer;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Lane;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.Unit;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The arena against the arena server stand-in (arena.example is 127.0.0.1 by the hosts file). */
@RunWith(RobolectricTestRunner.class)
public class ArenaSceneTest {
	private FortGame game;

	@Before
	public void setUp() {
		// Three cards are chosen before the arena is opened.
		game = FortGame.toMenu();
		game.chooseCards(3);
	}

	@After
	public void tearDown() {
		// Stopping the server each time keeps a later test from finding the rival uploaded here.
		ArenaServer.stop();
		game.finish();
	}

	/** Another device's player, as its game sends it with a search: the server keeps it as a rival. */
	private static void uploadRival(Card card) throws Exception {
		Unit u = card.getUnit();
		// The query carries one card's quality, three part races and rounded health and attack
		// under the parameter names a search sends.
		String query = "function=matchBattlePlayer&deviceid=rival&userLevel=1&userName=Rival&actualLevel=1&cardNum=1"
				+ "&q1=" + u.getQuality() + "&h1=" + u.mUnitPartHead.mRace + "&c1=" + u.mUnitPartChest.mRace
				+ "&l1=" + u.mUnitPartLimbs.mRace + "&hp1=" + Math.round(u.getHealth())
				+ "&atk1=" + Math.round(u.getAttack());
		// Opening the stream sends the request; the response is not read.
		InputStream in = new URL(ArenaAgent.REPORT_URL + "?" + query).openStream();
		in.close();
	}

	@Test
	public void arenaFindsARivalFromTheServerAndFights() throws Exception {
		ArenaServer.start();
		uploadRival(Card.genRandomCard());
		int stamina = Player.getPlayerStamina();
		// Button 5 of the start menu opens the arena.
		game.tap(GameActivity.mStartMenuScene.mButtons, 5);
		ArenaScene arena = GameActivity.mArenaScene;
		game.tap(arena.mButtons, 0);
		// Waits up to 15 s for the search to finish and the game scene to become current.
		game.until(() -> game.engine.getScene() == GameActivity.mGameScene, 15);
		// A found fight spends one stamina cost.
		assertEquals(stamina - Player.getStamCost(), Player.getPlayerStamina());
		GameScene battle = GameActivity.mGameScene;
		assertTrue(battle.isArena());
		// Two players: the uploaded rival and this device, which the search registers.
		assertEquals(2, ArenaServer.getPlayerCount());
		// the rival's cards come down the lanes from the right
		game.until(() -> {
			for (Lane lane : battle.mLanes) {
				if (lane.hasUnit()) {
					return true;
				}
			}
			return false;
		}, 10);
		// quitting counts as a lost arena fight
		int lost = Player.getArenaLost();
		// Paused directly, so the quit button below is on screen.
		battle.pause();
		game.tap(270, 268); // the pause dialog's quit button
		assertEquals(lost + 1, Player.getArenaLost());
		assertSame(arena, game.engine.getScene());
	}

	/** A search that finds no fight, with the server stopped or with no rival on it, costs nothing. */
	@Test
	public void aFailedSearchShowsWhyAndCostsNoStamina() throws Exception {
		int stamina = Player.getPlayerStamina();
		game.tap(GameActivity.mStartMenuScene.mButtons, 5);
		// No server is running yet, so the search fails with the network error.
		searchFails(R.string.gzcb_arena_net_err, stamina);
		ArenaServer.start(); // keeps no player but the one asking
		searchFails(R.string.gzcb_arena_no_rival, stamina);
	}

	/** Taps fight: the search shows loading, then the error; the arena stays and the stamina is kept. */
	private void searchFails(int error, int stamina) {
		ArenaScene arena = GameActivity.mArenaScene;
		String loading = AppContext.getString(R.string.gzcb_arena_loading);
		game.tap(arena.mButtons, 0);
		// The loading text shows right after the tap, before the search ends.
		assertTrue(game.texts().contains(loading));
		// The search ends when the loading text goes away; the error shown then is checked.
		game.until(() -> !game.texts().contains(loading), 15);
		assertTrue(game.texts().contains(AppContext.getString(error)));
		assertSame(arena, game.engine.getScene());
		assertEquals(stamina, Player.getPlayerStamina());
	}
}
