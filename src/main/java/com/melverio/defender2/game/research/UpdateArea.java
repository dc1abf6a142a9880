/*
 * Shows the action area for the selected research item or bow. setType picks one of five show
 * states from ItemZone data, stores the cost, cost icon and active button, and builds requirement
 * text for locked or maxed items. draw renders either that text or the active button with its
 * price for the current state. touch turns a press and release on the active button into an
 * upgrade, buy or equip call back on ItemZone. draw and touch act on whatever setType last stored.
 */
package com.melverio.defender2.game.research;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.data.BowData;
import com.melverio.defender2.data.ItemCost;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.GLText;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class UpdateArea {

	/**
	 * The three button states UPGRADE, EQUIP and BUY are numbered above MAX_LEVEL and LOCKED, so
	 * touch can test for them with one >= UPGRADE comparison.
	 */
	private final static int MAX_LEVEL = 0;
	private final static int LOCKED = 1;
	private final static int UPGRADE = 2;
	private final static int EQUIP = 3;
	private final static int BUY = 4;
	
	private ItemZone _iz;
	private GlButton _upgradeBtn;
	private GlButton _buyBtn;
	private GlButton _equipBtn;
	private GlButton _showBtn;
	private BitmapTiles _num;
	private Bitmap _coin;
	private Bitmap _stone;
	private GLText _text;
	private Bitmap _costType;
	private float _textX;
	private float _textY;	
	private int _itemType;
	private int _showType;
	private int _cost;
	private boolean _isBow;

	public UpdateArea(GLTextures glTextures, ItemZone itemZone){
		_iz = itemZone;
		// All three buttons share one screen position; only the one held in _showBtn is drawn and
		// hit-tested, so swapping that reference switches the visible button.
		_upgradeBtn = new GlButton(glTextures, 129, 128, ScaleType.FitScreen, 619f, 25f);
		_buyBtn = new GlButton(glTextures, 233, 232, ScaleType.FitScreen, 619f, 25f);
		_equipBtn = new GlButton(glTextures, 235, 234, ScaleType.FitScreen, 619f, 25f);
		_text = new GLText(145, 70);
		_text.setFont("Cooper.otf");
		_text.setAligh(AlignType.CENTER);
		_text.setFontSize(17);
		_text.setShadow(true);
		_textX = Scene.getX(618f);
		_textY = Scene.getY(25f);
		_coin = new Bitmap(glTextures, 130, ScaleType.KeepRatio);
		_stone = new Bitmap(glTextures, 368, ScaleType.KeepRatio);
		_num = new BitmapTiles(glTextures, 594, 10);
		_costType = _coin;
		_showBtn = _upgradeBtn;
		_showType = UPGRADE;
		_isBow = false;
	}
	
	/**
	 * Rebuilds the message only for LOCKED and MAX_LEVEL; other states show no text, so setType
	 * calls this only for those two.
	 */
	private void setText(){
		_text.resetText();
		switch(_showType){
			case LOCKED:
                if (_isBow) {
                    // Required level for a locked bow: type 1 gives 2 through the first branch,
                    // type 5 gives ((5-1)%9)*5 = 20, type 10 gives 2 since 10%9 is 1, and type 11
                    // gives 5.
                    int level = _itemType % 9 == 1 ? 2 : ((_itemType - 1) % 9) * 5;
                    _text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("等级 " + level + '\n');
                    _text.setFontColor(Color.WHITE).addText("以解锁");
                    break;
                }
				// Item types without a case here, such as 7 or 8, leave the text empty after the
				// reset above.
				switch(_itemType){
					case 1: 						
					case 4:
						_text.setFontColor(Color.WHITE).addText("需求\n\n").setFontColor(Color.RED).addText("城墙 等级.3");
						break;
					case 2: 
					case 3: 
						_text.setFontColor(Color.WHITE).addText("需求\n\n").setFontColor(Color.RED).addText("熔岩防御 等级.1");
						break;
					case 5: 
					case 6: 
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔法塔 等级.1");
						break;
					case 9: 							
						_text.setFontColor(Color.WHITE).addText("需求\n\n").setFontColor(Color.RED).addText("力量 等级.5\n");
						break;
					case 10:
						_text.setFontColor(Color.WHITE).addText("需求\n\n").setFontColor(Color.RED).addText("敏捷 等级.5\n");
						break;
					case 11:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("强力击 等级.3\n致命一击 等级.3\n");
						break;
					case 12:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("多 重 箭 等级.2");
						break;
					case 13:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("力量 等级.10\n敏捷 等级.10\n");
						break;
					case 16:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.4\n火球 等级.3");
						break;
					case 17:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.6\n流星 等级.3");
						break;
					case 18:
					case 21:
						_text.setFontColor(Color.WHITE).addText("需求\n\n").setFontColor(Color.RED).addText("魔力研究 等级.2");
						break;
					case 19:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.4\n冰锥 等级.3");
						break;
					case 20:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.6\n冰霜新星 等级.3");
						break;
					case 22:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.4\n闪电 等级.3");
						break;
					case 23:
						_text.setFontColor(Color.WHITE).addText("需求\n").setFontColor(Color.RED).addText("魔力研究 等级.6\n雷电风暴 等级.3");
						break;
				}
				break;
			case MAX_LEVEL:
				_text.setFontColor(Color.RED).addText("\n最高级");
				break;
		}
	}
	
	private void textDraw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(_textX, _textY, 0f);
		_text.draw(gl);
		gl.glPopMatrix();
	}
	
	private void upgradeDraw(GL10 gl){
		_showBtn.draw(gl);
		gl.glPushMatrix();
		// The icon starts one icon width plus 0.3 of the number width left of x 695; because the
		// number is drawn at 0.6 scale, 0.3 is half its drawn width.
		gl.glTranslatef(Scene.getX(695f) - _num.getWidth()*0.3f - _costType.getWidth(), Scene.getY(62f), 0f);
		_costType.draw(gl);
		gl.glTranslatef(_costType.getWidth()*1.1f, Scene.getY(3f), 0f);
		gl.glScalef(0.6f, 0.6f, 1f);
		gl.glColor4f(0.75f, 0.75f, 0.8f, 1f);
		_num.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
	}
	
	public void draw(GL10 gl){
		// A locked bow shows text, an unbought bow the buy button with its price, and an owned bow
		// only the equip button; items show text when locked or maxed, and the upgrade button with
		// its price otherwise.
		if(_isBow){			
			if(_showType == LOCKED){
				textDraw(gl);
			}
			if(_showType == BUY){
				upgradeDraw(gl);
			}
			if(_showType == EQUIP){
				_equipBtn.draw(gl);
			}
		}else{
			if(_showType == LOCKED || _showType == MAX_LEVEL){
				textDraw(gl);
			}
			if(_showType == UPGRADE){
				upgradeDraw(gl);
			}
		}
	}
	
	public void setType(int type, boolean isBow){
		_itemType = type;
		_isBow = isBow;
		if(isBow){
			if(_iz.getBow(type).isLock()){
				_showType = LOCKED;
				setText();
			}else {
				if(_iz.getBow(type).isGet()){
					_showBtn = _equipBtn;
					_showType = EQUIP;
				}else{
					_showType = BUY;
					_showBtn = _buyBtn;
					_cost = BowData.getCost(_itemType);
					_num.setNumber(_cost);
					// bows from type 19 on are paid with stones
					_costType = _itemType < 19 ? _coin : _stone;					
				}
			}
		}else{
			// Max level is checked before lock, so a maxed item never shows lock text.
			if(_iz.getItem(type).isMaxLevel()){
				_showType = MAX_LEVEL;
				setText();
			}else if(_iz.getItem(type).isLocked()){
				_showType = LOCKED;
				setText();
			}else{
				_showType = UPGRADE;
				_showBtn = _upgradeBtn;
				_cost = ItemCost.getCost(type);
				_num.setNumber(_cost);
				_costType = ItemCost.isGoldPay(type) ? _coin : _stone;
			}
		}
	}
	
	/**
	 * Returns false when a down press lands on an active button, marking the event consumed; every
	 * other case returns true.
	 */
	public boolean touch(MotionEvent event, float x, float y, float scaleX, float scaleY){
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			if(_showType >= UPGRADE && _showBtn.contains(x, y)){
				_showBtn.press();
				return false;
			}break;
		case MotionEvent.ACTION_UP:
			// The action fires only if the finger lifts inside the button, while release runs on
			// every up event, so a press dragged off the button cancels without acting.
			if(_showBtn.contains(x, y)){
				if(_showType == UPGRADE){
					// The last argument is true when the price is in coins and false when it is in
					// stones.
					_iz.upgrade(_itemType, _cost, _costType == _coin);
				}else if(_showType == BUY){
					_iz.buyBow(_itemType, _cost, _costType == _coin);
				}else if(_showType == EQUIP){
					_iz.equipBow(_itemType);
				}
			}_showBtn.release();break;
		}
		return true;
	}

}
