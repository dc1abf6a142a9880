/*
 * Owns the BasalMonster sprites of one battle. Each frame, update first advances every monster. It
 * then tests each flying arrow against the monsters in list order, and last drops monsters whose
 * status shows a finished death. draw sorts the same list by depth before drawing. reset clears
 * the list and restarts ids from 0.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.sprite.BasalArrow;
import com.melverio.defender2.sprite.BasalMonster;
import com.melverio.defender2.sprite.CriticalEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The monsters on the field: spawns them, moves them, lets flying arrows hit them and removes
 * those whose death has played out.
 */
public class Monster {

	/** Status of an arrow still in flight, and of a monster whose death has finished. */
	private static final int ARROW_FLYING = 10;
	private static final int DEATH_DONE = 3;

	/** Farther (higher) monsters first, so nearer ones are drawn over them. */
	private static final Comparator<BasalMonster> BY_DEPTH = new Comparator<BasalMonster>() {
		@Override
		public int compare(BasalMonster a, BasalMonster b) {
			// b is compared before a, so a larger y sorts first.
			return Float.compare(b.getY(), a.getY());
		}
	};

	/**
	 * The depth sort in draw reorders this list, so after a draw the hit test in update meets the
	 * farthest monsters first; monsters added since then sit at the end.
	 */
	private final ArrayList<BasalMonster> _monList = new ArrayList<BasalMonster>();
	private final MainGame _game;
	private final Arrow _arrow;
	private final CriticalEffect _cri;
	private final Wall _wall;

	/** Ids count from 0 each round; a replay's death times are keyed on them. */
	private int _nextId;

	public Monster(MainGame game, GLTextures textures, Arrow arrow, CriticalEffect cri, Wall wall) {
		_game = game;
		_arrow = arrow;
		_cri = cri;
		_wall = wall;
	}

	/**
	 * y is in design units; -10 picks a random row.
	 */
	public void addMonster(int type, int waitTime, int y) {
		// The post-increment gives the first monster of a round id 0, then 1 and so on, in the
		// order they are added.
		_monList.add(new BasalMonster(_nextId++, type, waitTime, y, _cri, this, _wall, _game));
	}

	public void draw(GL10 gl) {
		Collections.sort(_monList, BY_DEPTH);
		for (int i = 0; i < _monList.size(); i++) {
			_monList.get(i).draw(gl);
		}
	}

	public List<BasalMonster> getMonList() {
		return _monList;
	}

	public void reset() {
		_monList.clear();
		_nextId = 0;
	}

	public void update() {
		// Monsters added while updating (summons) are updated in the same pass.
		for (int i = 0; i < _monList.size(); i++) {
			_monList.get(i).update();
		}

		// Each flying arrow hits the first monster whose body holds its tip.
		List<BasalArrow> arrows = _arrow.getArrowList();
		for (int a = 0; a < arrows.size(); a++) {
			BasalArrow arrow = arrows.get(a);
			if (arrow.getStatus() != ARROW_FLYING) {
				continue;
			}
			float x = arrow.getRecPointX();
			float y = arrow.getRecPointY();
			for (int i = 0; i < _monList.size(); i++) {
				BasalMonster m = _monList.get(i);
				// If beHit refuses the hit, the arrow goes on to test the remaining monsters.
				if (m.getRect().contains(x, y) && m.beHit(arrow.getPower(), arrow.getType())) {
					arrow.setStatusGone();
					break;
				}
			}
		}

		// Walks backwards, so removing index i does not shift entries that are still to be
		// checked.
		for (int i = _monList.size() - 1; i >= 0; i--) {
			if (_monList.get(i).getStatus() == DEATH_DONE) {
				_monList.remove(i);
			}
		}
	}
}
