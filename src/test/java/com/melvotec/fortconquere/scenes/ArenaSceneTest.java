package com.melvotec.fortconquere.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.R;
import com.melvotec.fortconquere.kits.ArenaAgent;
import com.melvotec.fortconquere.server.ArenaServer;
import com.melvotec.fortconquere.units.Lane;
import com.melvotec.fortconquere.units.Player;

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
		game = FortGame.toMenu();
		game.chooseCards(3);
	}

	@After
	public void tearDown() {
		ArenaServer.stop();
		game.finish();
	}

	@Test
	public void arenaFindsARivalFromTheServerAndFights() throws Exception {
		ArenaServer.start();
		// the test upload the game has: a made-up player the server keeps as a rival
		ArenaAgent.getInstance().requestBattle(3);
		game.until(() -> ArenaServer.getPlayerCount() == 1, 10);
		FortGame.sleep(1000); // the agent reads that answer while its upload flag is still set
		int stamina = Player.getPlayerStamina();
		game.tap(GameActivity.mStartMenuScene.mButtons, 5);
		ArenaScene arena = GameActivity.mArenaScene;
		game.tap(arena.mButtons, 0);
		assertEquals(stamina - Player.getStamCost(), Player.getPlayerStamina());
		game.until(() -> game.engine.getScene() == GameActivity.mGameScene, 15);
		GameScene battle = GameActivity.mGameScene;
		assertTrue(battle.isArena());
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
		battle.pause();
		game.tap(270, 268); // the pause dialog's quit button
		assertEquals(lost + 1, Player.getArenaLost());
		assertSame(arena, game.engine.getScene());
	}

	@Test
	public void withoutServerTheArenaShowsTheNetworkError() {
		ArenaServer.stop(); // a stopped server drops requests as an unreachable one
		game.tap(GameActivity.mStartMenuScene.mButtons, 5);
		ArenaScene arena = GameActivity.mArenaScene;
		game.tap(arena.mButtons, 0);
		assertEquals(AppContext.getString(R.string.gzcb_arena_loading), arena.getTip());
		game.until(() -> !arena.getTip().equals(AppContext.getString(R.string.gzcb_arena_loading)), 15);
		assertEquals(AppContext.getString(R.string.gzcb_arena_net_err), arena.getTip());
		assertSame(arena, game.engine.getScene());
	}
}
