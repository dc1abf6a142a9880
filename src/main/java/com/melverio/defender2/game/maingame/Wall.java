/*
 * Tracks the wall's life and mana, draws the wall with crack overlays and a mana-refill indicator,
 * and ends the game when life reaches zero. Hits and refills only change pending or real values,
 * and update applies the damage, regenerates mana and records or replays actions against game
 * time. The shown getters return on-screen values (_drawLife, _drawMana), which update moves step
 * by step toward the real ones. reset must run before update or draw, because it sets the maxima,
 * the regeneration interval and the front bitmap _bgF.
 */
package com.melverio.defender2.game.maingame;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.data.SkillData;
import com.melverio.defender2.game.MainGame;
import com.melverio.defender2.report.Report;
import com.melverio.defender2.sprite.GLCamera;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleFactory;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Wall {
    private int _lifePoint;
    private int _manaPoint;
    private int _drawLife;
    private int _drawMana;

    private int _recTime;
    private int recSingleTime;

    private int _lifeDic;
    private int _manaDic;


    private int _manaCostTime;

    private int fullLife;
    private int fullMana;
    private MainGame _game;
    private GLTextures _textures;
    private GLCamera _cam;
    private float _ballX;
    private float _ballY1;
    private float _ballY2;

    private boolean _isHeavyAttack;
    private boolean _beHit;

    private int _hitPoint;

    private Bitmap _broke1;
    private Bitmap _broke2;
    private Bitmap _bg,_bgF;
    private Bitmap manaCost1;

    private float _colorScale = 1;

    public Wall(GLTextures textures, GLCamera camera, MainGame game) {
        _game = game;
        _textures = textures;
        _cam = camera;

        _ballX = ScaleFactory.COORD_MAPPER.genGameLengthX(90);
        _ballY1 = ScaleFactory.COORD_MAPPER.genGameLengthY(182);
        _ballY2 = ScaleFactory.COORD_MAPPER.genGameLengthY(262);

        this._isHeavyAttack = false;
        this._beHit = false;
        _broke1 = new Bitmap(textures, 504, ScaleType.FitScreen);
        _broke2 = new Bitmap(textures, 505, ScaleType.FitScreen);
        _bg = new Bitmap(_textures, 462, ScaleType.FitScreen);
        manaCost1 = new Bitmap(textures, 495, ScaleType.FitScreen);
        reset();
    }

    /**
     * Refills 40% of fullMana plus Param.extraMana percent, clamped to fullMana. For example,
     * fullMana 200 and extraMana 10 give 80 + 20 = 100. Setting _manaCostTime to 1500 starts the
     * 1.5-second indicator shown in draw.
     */
    private void addManaAct() {
        _manaCostTime = 1500;
        _manaPoint += fullMana * 0.4f;
        _manaPoint += fullMana * Param.extraMana/100;
        Game.sound.playSound(Sounds.MANA_REC);
        if (_manaPoint>fullMana) {
            _manaPoint = fullMana;
        }
    }

    /**
     * Damage adds up in _hitPoint until the next update subtracts it. Only the most recent hit
     * decides the heavy flag. _colorScale drops to 0.85, and update raises it back toward 1.
     */
    private void beHitAct(int damage, boolean isHever) {
        _beHit = true;
        _hitPoint += damage;
        _isHeavyAttack = isHever;
        _colorScale = 0.85f;
    }

    /**
     * Spends one stone only when a stone is left and mana is not full, so a full wall keeps its
     * stones. In recording mode the refill is logged with the game time so a replay can repeat it.
     */
    public boolean addMana() {
        if (Param.stone > 0 && _manaPoint < fullMana) {
            Param.stone--;
            Param.costStone++;
            // add mana
            Param.addManaData++;
            if (_game.needRec()) {
                Report.getRecRep().manaRep.in(Game.getGameTime());
            }
            addManaAct();
            return true;
        }
        return false;
    }
    
    /**
     * Ignored during replay, where update replays hits from the recorded wall log instead.
     */
    public void beHit(int damage, boolean isHever) {
        if (_game.isRep()) return;
        beHitAct(damage, isHever);
    }
    
    public void bgDraw(GL10 gl){
    	
        // Translating by half the height, scaling, then translating back scales the background by
        // 1.03 around its vertical midpoint instead of around the origin.
        gl.glPushMatrix();
        gl.glTranslatef(0,_bg.getHeight()/2f,0);
        gl.glScalef(1.03f, 1.03f, 1);
        gl.glTranslatef(0,-_bg.getHeight()/2f,0);
        _bg.draw(gl);
        gl.glPopMatrix();
    }
    
    /**
     * Leaves mana unchanged and returns false when there is not enough, so callers can use the
     * result to decide whether to act.
     */
    public boolean costMana(int cost) {
        if (_manaPoint < cost) return false;
        _manaPoint -= cost;
        return true;
    }

    public void draw(GL10 gl) {
    	
        gl.glPushMatrix();
        gl.glTranslatef(0,_bg.getHeight()/2f,0);
        gl.glScalef(1.03f, 1.03f, 1);
        gl.glTranslatef(0,-_bg.getHeight()/2f,0);
        _bgF.draw(gl);
        
        // Draw percent is per mille: below 300 shows the heavier crack overlay, and 300 to 599
        // shows the lighter one.
        if (getHpDrawPercent() < 300) {
            _broke2.draw(gl);
        }
        else if (getHpDrawPercent() < 600) {
            _broke1.draw(gl);
        }
        gl.glPopMatrix();
        // Over 1500 ms the indicator rises from Scene.getY(70) to Scene.getY(120). Its colour and
        // alpha go 0 → 2.5 → 0 and peak at 750 ms.
        if (_manaCostTime > 0) {
            _manaCostTime -= Game.getLastSpanTime();
            float y = Scene.getY(120 - _manaCostTime / 30);
            float color = (750 - Math.abs(_manaCostTime - 750)) / 300f;
            gl.glPushMatrix();
            gl.glTranslatef(Scene.getX(10), y, 0);
            gl.glColor4f(color, color, color,color );
            manaCost1.draw(gl);
            gl.glPopMatrix();
        }
    }

	public int getFullLife() {
		return fullLife;
	}


	public int getFullMana() {
		return fullMana;
	}

	/**
	 * Returns per-mille (0–1000) of the displayed life. For example, 450 of 1500 gives 300.
	 */
	public int getHpDrawPercent() {
		return _drawLife * 1000 / fullLife;
	}

	public int getHpPoint() {
		return _drawLife;
	}


	public int getManaDrawPercent() {
		return _drawMana * 1000 / fullMana;
	}

	public int getManaPoint() {
		return _drawMana;
	}


    /**
     * Compares real mana, not the animated value, so it is true as soon as mana is refilled.
     */
    public boolean isFullMana() {
        return (_manaPoint == fullMana);
    }


    public void reset() {
        _hitPoint = 0;
        int bgLevel;
        if (_game.isRep()) {
        	// In replay, the maxima come from the difference between the recorded item level and
        	// the current one.
        	fullLife = SkillData.getValue(0,Report.getReadRep().itemLv[0] - ItemParam.getLevel(0));
        	fullMana = SkillData.getValue(14,Report.getReadRep().itemLv[14] - ItemParam.getLevel(14));
        	bgLevel = Report.getReadRep().itemLv[0]/4;
        }else{
        	fullLife = SkillData.getValue(0);
        	fullMana = SkillData.getValue(14);
        	bgLevel = ItemParam.getLevel(0)/4;
        }
        
        _drawLife = _lifePoint = fullLife;
        
        _drawMana = _manaPoint = fullMana;
        _recTime = 0;
        // Milliseconds per regenerated mana point, so a full refill takes about 100 s. For
        // example, fullMana 200 gives 500 ms. fullMana must be non-zero here and in the percent
        // getters.
        recSingleTime = 100000 / fullMana;
        
        // The level divided by 4 is capped at 2, so the front texture id is 76, 77 or 78.
        if(bgLevel>2)
        	bgLevel = 2;       
    	bgLevel += 76;

        _bgF = new Bitmap(_textures, bgLevel, ScaleType.FitScreen);
        Param.lifePercent = 100;
    }

    public void update() {
        if (!_game._isGameOver){
            if (_game.isRep()) {
                // Replays recorded hits and refills at the game time they were logged.
                if (Report.getReadRep().wallRep.checkAction(Game.getGameTime())) {
                    beHitAct(Report.getReadRep().wallRep.getDamage(), false);
                }
                if (Report.getReadRep().manaRep.checkAction(Game.getGameTime())) {

                    addManaAct();
                }
            }

            _recTime += Game.getLastSpanTime();
            // Gains at most one point per call and carries the remainder over, so long frames
            // regenerate slowly rather than in bursts.
            if (_recTime > recSingleTime) {
                _manaPoint++;
                if (_manaPoint > fullMana) {
                    _manaPoint = fullMana;
                }
                _recTime -= recSingleTime;
            }
            if (_colorScale < 1) {
                _colorScale += Game.getLastSpanTime() / 500f;
            }
	        if (_beHit) {
	            _lifePoint -= _hitPoint;
	            if (_game.needRec()) {
	                Report.getRecRep().wallRep.in(Game.getGameTime(), _hitPoint);
	            }
	            _hitPoint = 0;
	            
	            // Integer percentage of the remaining life, for example 100*750/1000 = 75.
	            Param.lifePercent = 100*_lifePoint / fullLife;
	            _beHit = false;
	            if (_isHeavyAttack) {
	                _cam.cameraShake(5);
	            	Game.sound.playSound(Sounds.DEVIL_FIREBALL_BLAST);
	            }else{
	                _cam.cameraShake(2);
                    Game.sound.playSound(Sounds.WALL_BEHIT);
	            }

	            // Life is clamped at zero. Outside replay, ending the game stores the time, posts
	            // a handler message and switches the audio to the game-over sound. In replay, only
	            // the replay HP values are zeroed.
	            if (_lifePoint <= 0) {
	                _lifePoint = 0;
	                Param.lifePercent = 0;
	                _game._isGameOver = true;
	                if (!_game.isRep()) {
                        Param.time = (int) Game.getGameTime();
                        Game.getHandler().sendMessage(Game.getHandler().obtainMessage(
                                3, 4, 0));
                        Game.sound.stopAll();
                        Game.sound.playSound(Sounds.GAME_OVER);
                        Param.CURRENT_MUSIC = null;
		            }
                    else {
			            Param.repHp = 0;
                        Param.repHpPercent =0;
                    }
	            }
	        }
        }
        // draw ani



        if (_lifePoint != _drawLife) {
            // Moves by sign times (1 + distance/10), so the step never exceeds the distance and
            // there is no overshoot. For example, life 1000 and drawn 1050 give a step of −6. This
            // runs even after game over, so the bars keep settling.
            _drawLife += 
            		Math.abs(_lifePoint - _drawLife) 
            		/ (_lifePoint - _drawLife) 
            		* (1 + Math.abs(_lifePoint - _drawLife) / 10);
        }
        if (_drawMana != _manaPoint) {
            _drawMana += 
            		Math.abs(_manaPoint - _drawMana) 
            		/ (_manaPoint - _drawMana)
            		* (1 + Math.abs(_manaPoint - _drawMana) / 10);
        }
    }

}
