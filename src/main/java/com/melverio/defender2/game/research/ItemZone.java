/*
 * Shows the research screen's four tabs: three tabs of upgradeable research buttons and one of
 * bows. It scrolls the shown tab sideways with drag and fling, and handles taps that select a
 * button. Buying a bow or an upgrade spends gold or stone, saves progress through Save and
 * ItemParam, and refreshes the EquipZone, Description and UpdateArea it shares state with.
 * setItemType only records the wanted tab; draw applies it on the next frame, resetting scroll and
 * selection. reset must run after the constructor, because it reloads levels, locks, owned bows
 * and the equipped bow from saved data.
 */
package com.melverio.defender2.game.research;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemParam;
import com.melverio.defender2.game.Help;
import com.melverio.defender2.game.Research;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class ItemZone {
    /**
     * Tab ids, used both as cases in draw/setItemTypeInDraw and, for the first three, as indexes
     * into showLine, _lineX and _lineY.
     */
    public static final int DEFENDER = 0;
    public static final int MAGIC = 1;
    public static final int WALL = 2;
    public static final int BOW = 3;
    
    private static final int NORMAL = 0;
    
    /**
     * Bow slots are grouped in columns of nine: POW=1, AGI=10, MUL=19, so BOW_SIZE=29 covers
     * indices 0..28, with FINAL as the last slot.
     */
    private static final int POW = 1;
    private static final int AGI = 9 + POW;
    private static final int MUL = 9 + AGI;
    private static final int BOW_SIZE = 10 + MUL;
    private static final int FINAL = 28;
    
    
    

    private static float ORIGIN_X;
    private static float ORIGIN_Y;
    
    /**
     * Exactly 24 entries, indices 0..23, and the constructor fills every one; reset and
     * unlockCheck rely on none being null.
     */
    private static ResearchButton[] _itemList = new ResearchButton[24];
    private static Bitmap itemCover;
    private static Bitmap[] showLine;
    
    private static Bitmap defenderLine;
    private static Bitmap magicLine;
    private static Bitmap wallLine;
    /**
     * Per-tab offset of the connector-line image, applied after the buttons are drawn inside the
     * scrolled frame.
     */
    private float[] _lineX;
    private float[] _lineY;
    
    /**
     * Screen-space area where a touch down may start a drag or a selection.
     */
    private static RectF itemZone;
    private static BowButton[] _bowList = new BowButton[BOW_SIZE];
    
    
	/**
	 * Button positions are design coordinates that ResearchButton scales through Scene; static
	 * images and lists are replaced each time an ItemZone is built.
	 */
	public ItemZone(GLTextures textures, EquipZone eqZone){
		ORIGIN_X = Scene.getX(80);
		ORIGIN_Y = Scene.getY(100);
		_eqZone = eqZone;
		_des = new Description(this);
		_upArea = new UpdateArea(textures, this);
		
		itemCover = new Bitmap(textures, 201);
		defenderLine = new Bitmap(textures, 503);
		magicLine = new Bitmap(textures, 409);
		wallLine = new Bitmap(textures, 306);
		showLine = new Bitmap[]{defenderLine, magicLine, wallLine};
		
		_lineX = new float[]{Scene.getX(242), Scene.getX(242), Scene.getX(242)};
		_lineY = new float[]{Scene.getY(56), Scene.getY(54), Scene.getY(36)};
		
		itemZone= new RectF(Scene.getX(80), Scene.getY(100),Scene.getX(800), Scene.getY(400));
		
		//DEFENDER tab: ids 7-13
		_itemList[7] = new ResearchButton(textures, 342, 30,175, 150);
		_itemList[8] = new ResearchButton(textures, 324, 30,65, 30);
		
		_itemList[9] = new ResearchButton(textures, 340, 300,210, 9);
		_itemList[13] = new ResearchButton(textures, 321, 300,120, 9);
		_itemList[10] = new ResearchButton(textures, 327, 300,30, 9);
		_itemList[11] = new ResearchButton(textures, 339, 570,120, 9);
		_itemList[12] = new ResearchButton(textures, 322, 840,120, 9);
		
		//MAGIC tab: ids 14-23
		_itemList[14] = new ResearchButton(textures, 320, 30,120, 11);
		
		_itemList[15] = new ResearchButton(textures, 328, 300,30, 9);
		_itemList[18] = new ResearchButton(textures, 331, 300,120, 9);
		_itemList[21] = new ResearchButton(textures, 334, 300,210, 9);
		
		_itemList[16] = new ResearchButton(textures, 329, 570,30, 9);
		_itemList[19] = new ResearchButton(textures, 332, 570,120, 9);
		_itemList[22] = new ResearchButton(textures, 335, 570,210, 9);
		
		_itemList[17] = new ResearchButton(textures, 330, 840,30, 9);
		_itemList[20] = new ResearchButton(textures, 333, 840,120, 9);
		_itemList[23] = new ResearchButton(textures, 336, 840,210, 9);
		
		//WALL tab: ids 0-6
		_itemList[0] = new ResearchButton(textures, 325, 30, 120, 21);
        
		_itemList[4] = new ResearchButton(textures, 338, 300,185, 2);
		_itemList[5] = new ResearchButton(textures, 319, 570,228, 99);
		_itemList[6] = new ResearchButton(textures, 323, 570,156, 20);
		
		_itemList[1] = new ResearchButton(textures, 433, 300, 55, 3);
		_itemList[2] = new ResearchButton(textures, 431, 570,84, 99);
		_itemList[3] = new ResearchButton(textures, 432, 570,12, 20);
        
        
        //BOWS
        _bowList[0] = new BowButton(textures, 239, 30,110);
        
        _bowList[AGI] = new BowButton(textures, 391, 140,110);
        _bowList[1+AGI] = new BowButton(textures, 392, 250,110);
        _bowList[2+AGI] = new BowButton(textures, 393, 360,110);
        _bowList[3+AGI] = new BowButton(textures, 394, 470,110);
        _bowList[4+AGI] = new BowButton(textures, 395, 580,110);
        _bowList[5+AGI] = new BowButton(textures, 396, 690,110);
        _bowList[6+AGI] = new BowButton(textures, 397, 800,110);
        _bowList[7+AGI] = new BowButton(textures, 398, 910,110);
        _bowList[8+AGI] = new BowButton(textures, 399, 1020,110);
        
        _bowList[POW] = new BowButton(textures, 240, 140,205);
        _bowList[1+POW] = new BowButton(textures, 241, 250,205);
        _bowList[2+POW] = new BowButton(textures, 242, 360,205);
        _bowList[3+POW] = new BowButton(textures, 243, 470,205);
        _bowList[4+POW] = new BowButton(textures, 244, 580,205);
        _bowList[5+POW] = new BowButton(textures, 245, 690,205);
        _bowList[6+POW] = new BowButton(textures, 246, 800,205);
        _bowList[7+POW] = new BowButton(textures, 247, 910,205);
        _bowList[8+POW] = new BowButton(textures, 248, 1020,205);
        
        _bowList[MUL] = new BowButton(textures, 259, 140,15);
        _bowList[1+MUL] = new BowButton(textures, 260, 250,15);
        _bowList[2+MUL] = new BowButton(textures, 261, 360,15);
        _bowList[3+MUL] = new BowButton(textures, 262, 470,15);
        _bowList[4+MUL] = new BowButton(textures, 263, 580,15);
        _bowList[5+MUL] = new BowButton(textures, 264, 690,15);
        _bowList[6+MUL] = new BowButton(textures, 265, 800,15);
        _bowList[7+MUL] = new BowButton(textures, 266, 910,15);
        _bowList[8+MUL] = new BowButton(textures, 267, 1020,15);
        
        _bowList[FINAL] = new BowButton(textures, 268, 1140,110);
        
        // _itemType is still 0 here, so this selects item 7 in the item list rather than a bow.
        setTargetId(7);
	}

	public int getAddLevel(int id) {
		return _itemList[id].getAddLevel();
	}
	
	/**
	 * Clamps the scroll offset to [_showXmin, _showXmax], so drags and flings never show content
	 * past either end.
	 */
	private void addShowX(float showX) {
		_showX += showX;
		if(_showX < _showXmin)
			_showX = _showXmin;
		if(_showX > _showXmax)
			_showX = _showXmax;
	}

	private int _bowPressID;
	
	/**
	 * If the chosen currency is short, switches to scene 5 and buys nothing; otherwise it marks
	 * the bow owned, saves "bowGet"+id, deducts the cost and equips the bow at once.
	 */
	public void buyBow(int id, int cost, boolean gold) {
		if(gold){
			if(Param.gold<cost){
				Game.tranScene(5, 0);//no gold
			}else{
				_bowList[id].setGet(true);
				Game.sound.playSound(Sounds.BUTTON_UPGREADE);
				Save.saveData("bowGet"+id, 1);
				costAct(cost, true);
				equipBow(id);
			}
		}else{
			if(Param.stone<cost){
				Game.tranScene(5, 0);//no gem
			}else{
				_bowList[id].setGet(true);
				Game.sound.playSound(Sounds.BUTTON_UPGREADE);
				Save.saveData("bowGet"+id, 1);
				costAct(cost, false);
				equipBow(id);
			}
		}
		// Runs on success or failure, so the update panel always redraws for this bow.
		_upArea.setType(id, true);
		
	}
	
	
	/**
	 * Applies any pending tab change first, so the loops below never run with a stale
	 * _showStartID/_showEndID range.
	 */
	public void draw(GL10 gl) {
		if(_targetType != _itemType){
			setItemTypeInDraw(_targetType);
		}
		
		gl.glPushMatrix();
		// Content shifts left as _showX grows; touch undoes the same offset with _showX + sx -
		// ORIGIN_X when it hit-tests.
		gl.glTranslatef(ORIGIN_X - _showX, ORIGIN_Y, 0);
		
		switch(_itemType){
		case 0:
		case 1:
		case 2:
			for(int i = _showStartID; i <= _showEndID; i++){
				_itemList[i].draw(gl);
			}
			gl.glTranslatef(_lineX[_itemType], _lineY[_itemType], 0);
			showLine[_itemType].draw(gl);
			break;
		case 3:
			for(int i = _showStartID; i <= _showEndID; i++){
				_bowList[i].draw(gl);
			}
			break;
			
		}

		gl.glPopMatrix();

		// Cover, description and update panel are drawn after the pop, so scrolling does not move
		// them.
		itemCover.draw(gl);

		_des.draw(gl);
		_upArea.draw(gl);
	}

	/**
	 * Slot 24 of ItemParam holds the equipped bow id; each of the bow's five abilities becomes the
	 * green bonus number on items 7 to 11.
	 */
	public void equipBow(int bowT) {
		Save.saveData("equipBow", bowT);
		ItemParam.initLevel(24, bowT);
        _eqZone.equipBow(bowT);
        _itemList[7].setAddLevel(BowData.getAbility(bowT, 0));
        _itemList[8].setAddLevel(BowData.getAbility(bowT, 1));
        _itemList[9].setAddLevel(BowData.getAbility(bowT, 2));
        _itemList[10].setAddLevel(BowData.getAbility(bowT, 3));
        _itemList[11].setAddLevel(BowData.getAbility(bowT, 4));
        
		Game.sound.playSound(Sounds.BUTTON_CLICK);
        
	}

	public BowButton getBow(int id) {
		return _bowList[id];
	}

	public ResearchButton getItem(int id) {
		return _itemList[id];
	}

	/**
	 * Levels are loaded and zero-level items locked before unlockCheck runs, because unlockCheck
	 * only ever unlocks and bases its choices on those levels.
	 */
	public void reset() {
		for (int i = 0; i < _itemList.length; i++) {
		    _itemList[i].setLevel(ItemParam.getLevel(i));
		    if(_itemList[i].getLevel() <= 0)_itemList[i].setLock(true);
		}
		
        bowReset();
        unlockCheck();
        // Re-equips the saved bow, which also restores the bonus numbers on items 7 to 11.
        equipBow(ItemParam.getLevel(24));//record
        setItemType(DEFENDER);
        // Setting both the target and the current tab means draw sees no difference and does not
        // switch again.
        setItemTypeInDraw(DEFENDER);
	}

	public void setItemType(int type){
		_targetType = type;
	}

	/**
	 * Returns false when the event was consumed: by the update panel, by a tap on a button, or by
	 * a drag move; returns true otherwise.
	 */
	public boolean touch(MotionEvent event, float sx, float sy, float x, float y) {
		if (!_upArea.touch(event,sx,sy,x,y)){
			return false;
		}
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			if(!itemZone.contains(sx,sy))break;
			_moveFlag = true;
			_curX = sx;
			_pasX = sx;
			_pasTime = System.currentTimeMillis();
			
			if(_itemType == BOW){
				for(int i = _showStartID; i <= _showEndID; i++){
					// Converts the screen point into scrolled content space; e.g. with ORIGIN_X
					// 80, _showX 100 and sx 200 the test point is x=220.
					if(_bowList[i].contains(_showX + sx - ORIGIN_X, sy - ORIGIN_Y)){
						_bowList[_bowPressID].release();
						setTargetId(i);
						_bowList[i].press();
						return false;
					}
				}
			}else{
				for(int i = _showStartID; i <= _showEndID; i++){
					if(_itemList[i].contains(_showX + sx - ORIGIN_X, sy - ORIGIN_Y)){
						_itemList[_pressID].release();
						setTargetId(i);
						_itemList[i].press();
						return false;
					}
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if(_moveFlag){
				_curTime = System.currentTimeMillis();
				// A release more than 300 ms after the last move cancels the fling, so lifting a
				// finger that has been held still does not scroll.
				if(_curTime - _pasTime > 300){
					_moveSpeed = 0;
				}
				_moveFlag = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(_moveFlag){
				_curX = sx;
				_curTime = System.currentTimeMillis();
				addShowX(_pasX - _curX);
				if(_curTime - _pasTime > 0){
					// Speed in pixels per second from the last step: moving 30 px left in 20 ms
					// gives 30*1000/20 = 1500.
					_moveSpeed = (_pasX - _curX)*1000/(_curTime - _pasTime);
				}
				_pasTime = _curTime;
				_pasX = _curX;
				return false;
			}
			break;

		}
		return true;
	}

	/**
	 * Fling scrolling runs only while no finger is dragging.
	 */
	public void update() {
		if(!_moveFlag && _moveSpeed!=0){
			// Abs/value gives the sign, so speed always falls toward zero at 1500 per second per
			// second; e.g. 1500 with a 16 span drops by 24 to 1476 and scrolls about 23.6 px.
			_moveSpeed -= Math.abs(_moveSpeed)/_moveSpeed* 1500* Game.getLastSpanTime()/1000;
			addShowX(_moveSpeed * Game.getLastSpanTime()/1000);
			// Cuts the fling once under 100 instead of letting it decay forever.
			if(Math.abs(_moveSpeed)<100)
				_moveSpeed = 0;
		}
		Help.update();
	}

	/**
	 * Ignored while the button's upgrade fade is still running, so a quick double tap cannot buy
	 * two levels.
	 */
	public void upgrade(int id, int cost, boolean gold) {
		if (!_itemList[id].isShowUpgrade()) {
			if(gold) {
				if (!(Param.gold < cost)) {

					_itemList[id].upgrade();
					ItemParam.initLevel(id, ItemParam.getLevel(id)+1);
					Game.sound.playSound(Sounds.BUTTON_UPGREADE);
					Save.saveData("skillLevel" + id, ItemParam.getLevel(id));
					costAct(cost, true);
				}else{
					Game.tranScene(5, 0);//no gold
					return;
				}
			}else{
				if (!(Param.stone < cost)) {
					_itemList[id].upgrade();
					ItemParam.initLevel(id, ItemParam.getLevel(id)+1);
					Game.sound.playSound(Sounds.BUTTON_UPGREADE);
					Save.saveData("skillLevel" + id, ItemParam.getLevel(id));
					costAct(cost, false);
				}else{
					Game.tranScene(5, 0);//no gem
					return;
				}
			}
			// The first level of 16, 19 or 22 shows help 14, offset by column: id 16 gives twice
			// Scene.getX(65), 19 gives once, 22 gives zero.
			if((id==19 || id==16 || id==22)&&_itemList[id].getLevel()==1){
				Help.fixWidth = Scene.getX(65)*(22-id)/3;
				Help.setHelp(14);
			}
			else if(id==18 && _itemList[id].getLevel()==1){
				 // The first level of 18 or 21 equips default magic 0 into slot 1 or 2 and records
				 // it in ItemParam slots 26 or 27.
				 _eqZone.equipMagic(1, 0);
				 Save.saveData("equipMagic" + 1, 0);
				 ItemParam.initLevel(26, 0);
				}
			else if(id==21 && _itemList[id].getLevel()==1){
				 _eqZone.equipMagic(2, 0);
				 Save.saveData("equipMagic" + 2, 0);
				 ItemParam.initLevel(27, 0);
				}
			// Lock states are refreshed after every purchase, so a newly met requirement shows as
			// unlocked at once.
			_eqZone.resetMagicLock();
			unlockCheck();
			setTargetId(id);
		}
	}
	
	/**
	 * _itemType must be set before setTargetId, because setTargetId picks the bow or item list
	 * from it.
	 */
	private void setItemTypeInDraw(int type){
		_itemType = type;
		// Scroll, highlight and fling are all reset, so a new tab always starts at its left edge
		// with one default selection.
		_showX = 0;
		_itemList[_pressID].release();
		_bowList[_bowPressID].release();
		_moveSpeed = 0;
		switch(_itemType){
		case DEFENDER:
			_showStartID = 7;
			_showEndID = 13;
			_showXmin = 0;
			_showXmax = Scene.getX(450);
			setTargetId(7);
			_itemList[_pressID].press();
			break;
		case MAGIC:
			_showStartID = 14;
			_showEndID = 23;
			_showXmin = 0;
			_showXmax = Scene.getX(450);
			setTargetId(14);
			_itemList[_pressID].press();
			break;
			
		case WALL:
			_showStartID = 0;
			_showEndID = 6;
			_showXmin = 0;
			_showXmax = Scene.getX(180);
			setTargetId(0);
			_itemList[_pressID].press();
			break;
			
		case BOW:
			_showStartID = 0;
			_showEndID = FINAL;
			_showXmin = 0;
			_showXmax = Scene.getX(550);
			// The bow tab opens on the equipped bow.
			setTargetId(ItemParam.getLevel(24));
			_bowList[_bowPressID].press();
			break;

		}
	}
	
	/**
	 * Loads owned flags, locks every bow from 1 to 27, and then unlocks by player level; slots 0
	 * and FINAL are never locked here.
	 */
	private void bowReset(){
		for(int i = 0; i < _bowList.length; i++){
			if(Save.loadData("bowGet"+i)==1) _bowList[i].setGet(true);
			// Indices from 1 to 27 are locked, leaving index 0 and FINAL open.
			if(i > 0 && i < FINAL) _bowList[i].setLock(true);
		}
		if(Param.level >= 2) {
			_bowList[1].setLock(false);
			_bowList[AGI].setLock(false);
			_bowList[MUL].setLock(false);
		}
		// Level 5*i opens the next bow in each column; e.g. level 10 opens indices 2, 3, 11, 12,
		// 20 and 21.
		for(int i = 1; i < 9; i++){
			if(Param.level>=i*5){
				_bowList[i+1].setLock(false);
				_bowList[i+AGI].setLock(false);
				_bowList[i+MUL].setLock(false);
			}
		}
		// At level 2 and each multiple of 5 up to 40, raises the flash flag once; the saved
		// "bowLock"+level key stops it repeating.
		if(Param.level <=40 && (Param.level==2 ||(Param.level % 5)==0) && (Save.loadData("bowLock"+Param.level))==0){//for flashing...
			Research.bowFlashFlag = true;
			Save.saveData("bowLock"+Param.level, 1);
		}
	}

	/**
	 * Gold spending also adds to the running costCoin total; stone is saved under "magicStone".
	 */
	private void costAct(int cost, boolean gold) {
		if(gold) {
			Param.gold -= cost;
			Param.costCoin += cost;
			Save.saveData("gold", Param.gold);
			Save.saveData("costCoin", Param.costCoin);
		}else{
			Param.stone -= cost;
			Save.saveData("magicStone", Param.stone);
		}
	}
	
	/**
	 * Keeps the press id, description and update panel pointing at the same entry of whichever
	 * list the current tab uses.
	 */
	private void setTargetId(int id){
		if(_itemType == BOW){
			_bowPressID = id;
			_des.setDesType(id, true);
			_upArea.setType(id,true);
		}else{
			_pressID = id;
			_des.setDesType(id, false);
			_upArea.setType(id,false);
		}
	}

	/**
	 * Unlocks items whose requirements are met and never relocks one; the defender chain opens 9,
	 * 10, 13, 11 and 12 from levels of 7, 8, 9, 10 and 11.
	 */
	private void unlockCheck() {
		if(_itemList[7].getLevel()>=5){
			_itemList[9].setLock(false);
		}
		if(_itemList[8].getLevel()>=5){
			_itemList[10].setLock(false);
		}
		if(_itemList[7].getLevel()>=10 && _itemList[8].getLevel()>=10){
			_itemList[13].setLock(false);
		}
		if(_itemList[9].getLevel()>=3 && _itemList[10].getLevel()>=3){
			_itemList[11].setLock(false);
		}
		
		if(_itemList[11].getLevel()>=2){
			_itemList[12].setLock(false);
		}
		
		// Magic items 16, 19 and 22 need item 14 at 4 or more and the item before them at 3 or
		// more; 17, 20 and 23 need item 14 at 6 or more.
		if(_itemList[14].getLevel()>=6){
			if(_itemList[16].getLevel()>=3)			_itemList[17].setLock(false);
			if(_itemList[19].getLevel()>=3)			_itemList[20].setLock(false);
			if(_itemList[22].getLevel()>=3)			_itemList[23].setLock(false);
		}
		
		if(_itemList[14].getLevel()>=4){
			if(_itemList[15].getLevel()>=3)			_itemList[16].setLock(false);
			if(_itemList[18].getLevel()>=3)			_itemList[19].setLock(false);
			if(_itemList[21].getLevel()>=3)			_itemList[22].setLock(false);
		}
		
		if(_itemList[14].getLevel()>=2){
			_itemList[18].setLock(false);
			_itemList[21].setLock(false);
		}
		
		// Wall item 0 at level 3 opens 4 and 1, which in turn each open a pair.
		if(_itemList[0].getLevel()>=3){
			_itemList[4].setLock(false);
			_itemList[1].setLock(false);
		}
		
		
		if(_itemList[4].getLevel()>=1){
			_itemList[5].setLock(false);
			_itemList[6].setLock(false);
		}
		
		
		if(_itemList[1].getLevel()>=1){
			_itemList[2].setLock(false);
			_itemList[3].setLock(false);
		}
		
		
		
	}

	private Description _des;
	
    /**
     * Inclusive range of list indices drawn and hit-tested for the current tab.
     */
    private int _showStartID, _showEndID;
	private float _showX;
	private float _showXmin, _showXmax;
    
    /**
     * Tab asked for by setItemType; draw compares it with _itemType and switches when they differ.
     */
    private int _targetType;
    private int _itemType;
    private int _pressID;
    
	private float _curX;

	/**
	 * Finger x and time at the previous touch step, used to compute each move's delta and speed.
	 */
	private float _pasX;
	private long _pasTime ;
	private long _curTime;
	/**
	 * Fling speed in pixels per second; the sign is the scroll direction.
	 */
	private float _moveSpeed;
	private boolean _moveFlag;
	private UpdateArea _upArea;
	private EquipZone _eqZone;
}
