/*
 * Runs the cover scene: it draws a background and a set of buttons, and turns touches into
 * settings changes, handler messages or a scene change. The four buttons in btList are drawn
 * between camera.draw and camera.drawCancel, while the audio, gift, sign and VIP buttons are drawn
 * after it. Touch handling works in two phases: ACTION_DOWN handles toggles and gift or sign
 * buttons at once and only records which main button was pressed in _pressedID; ACTION_UP then
 * fires that button's action. reset() loads the saved audio flags into Param and sets the toggle
 * buttons to match.
 */
package com.melverio.defender2.game;

import android.os.Handler;
import android.view.MotionEvent;

import com.melverio.defender2.GLTextures;
import com.melverio.defender2.Game;
import com.melverio.defender2.GameActivity;
import com.melverio.defender2.Param;
import com.melverio.defender2.PreferencesUtil;
import com.melverio.defender2.Save;
import com.melverio.defender2.Sounds;
import com.melverio.defender2.sprite.GLCamera;
import com.melverio.defender2.sprite.GlButton;
import com.melverio.defender2.sprite.Scene;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Scene {

	/**
	 * Static, so every Cover shares one camera, and each new instance replaces it.
	 */
	public static GLCamera camera;

	private GLTextures _textures;
	private Game _game;
	private Handler _handler;

	private Bitmap _bg;
	private GlButton _startButton;
	private GlButton _honorButton;
	private GlButton _moreButton;
	private GlButton _shareButton;
	private GlButton _soundButton;
	private GlButton _musicButton;
	private GlButton _gift1Button;
	private GlButton _gift2Button;
	private GlButton _gift3Button;
	private GlButton _signButton;
	private GlButton _vipButton;
	private GlButton[] btList;

	private static final int START = 0;
	private static final int ACHIEVE = 1;
	private static final int MORE = 2;
	private static final int SHARE = 3;

	/**
	 * Index into btList of the main button held since ACTION_DOWN, or -1 when none is held.
	 */
	private int _pressedID = -1;

	private boolean _moreHighLight;

	public Cover(Game game, GLTextures textures, Handler handler) {
		_handler = handler;
		_game = game;
		_textures = textures;

		_bg = new Bitmap(textures, 131, ScaleType.FitScreen);
		
		/**
		 * Start button
		 */
		_startButton = new GlButton(textures, 139,
				138, ScaleType.FitScreen, 654, 230);
		
		/**
		 * Honor button
		 */
		_honorButton = new GlButton(textures, 133,
				132, ScaleType.FitScreen, 607, 134);
		
		_moreButton = new GlButton(textures, 135,
				134, ScaleType.FitScreen, 560,32);

		_shareButton = new GlButton(textures, 137,
				136, ScaleType.FitScreen, 724,31);

		_soundButton = new GlButton(textures, 127,
				126, ScaleType.FitScreen, 66,156);
		
		_musicButton = new GlButton(textures, 104,
				103, ScaleType.FitScreen, 25,208);
		
		_gift1Button =new GlButton(textures, 633,
				632, ScaleType.FitScreen, 150,10);
		
		_gift2Button =new GlButton(textures, 634,
				633, ScaleType.FitScreen, 270,40);
		
		_gift3Button =new GlButton(textures, 635,
				634, ScaleType.FitScreen, 365,75);
		_signButton =new GlButton(textures, 636,
				635, ScaleType.FitScreen, 714,400);
		
		_vipButton =new GlButton(textures, 637,
				636, ScaleType.FitScreen, 40,362);

		camera = new GLCamera();

		// The order here must match START, ACHIEVE, MORE and SHARE, because touch() switches on
		// the index into this array.
		btList = new GlButton[] { _startButton, _honorButton, _moreButton,
				_shareButton};
	}

	@Override
	public void draw(GL10 gl) {
		camera.draw(gl);
		_bg.draw(gl);
		// Triangle wave with a period of 800 game-time units: at time 0 alpha is 1.0, at 400 it is
		// 0.0, and at 600 it is |200-400|/400 = 0.5.
		float alpha = Math.abs((Game.getGameTime() % 800) - 400) / 400f;
		for (int i = 0; i < (btList.length); i++) {

			// Index 2 is the MORE button, which pulses only while Param.isMoreHighLight is set.
			if (i == 2 && Param.isMoreHighLight) {
						gl.glColor4f(1f, 1f, 1f, alpha);
				}

			btList[i].draw(gl);
			// The colour is reset after each button so the pulsing alpha does not carry over to
			// later draws.
			gl.glColor4f(1f, 1f, 1f, 1f);
		}
		camera.drawCancel(gl);
		
		_soundButton.draw(gl);
		_musicButton.draw(gl);
		
		// Until the "gif1" preference is set, the first gift button is drawn; after that the VIP
		// button is drawn in its place.
		if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif1"+GameActivity.class.getName(), false)==false)
		_gift1Button.draw(gl);
		else
    	_vipButton.draw(gl);
		if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif2"+GameActivity.class.getName(), false)==false)
		_gift2Button.draw(gl);
		if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif3"+GameActivity.class.getName(), false)==false)
		_gift3Button.draw(gl);
		_signButton.draw(gl);
	}

	public void reset() {
		Save.loadDeviceID();
		Game.resume();
		
        // The stored value is 0 for on and 1 for off, matching what touch() saves, so only 0 turns
        // the flag on.
        Param.MUSIC_FLAG = Save.loadData("musicFlag", 3) == 0;
        Param.SOUND_EFFECT_FLAG = Save.loadData("soundFlag", 3) == 0;
		
        // A released button shows the setting as on and a pressed one shows it as off.
        if(Param.MUSIC_FLAG)_musicButton.release();
            
        else _musicButton.press();
        if(Param.SOUND_EFFECT_FLAG)_soundButton.release();
        else _soundButton.press();
        
        // The cover track is restarted only when another track is current, so calling reset()
        // again while it plays does not restart it.
        if (Param.CURRENT_MUSIC != Sounds.COVER_BGM) {
			Game.sound.stopAll();
			Param.CURRENT_MUSIC = Sounds.COVER_BGM;
			Game.sound.playSound(Param.CURRENT_MUSIC);
		}
	}

	@Override
	public boolean touch(MotionEvent event, float deviceX, float deviceY,
			float glX, float glY) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			
			// Besides the button's own bounds, the touch is tested at points shifted by 20 scaled
			// units, which stretches the hit area 20 units past the button along x and along y.
			if(_musicButton.contains(deviceX, deviceY)||_musicButton.contains(deviceX - Scene.getX(20), deviceY - Scene.getY(20))||
					_musicButton.contains(deviceX, deviceY -Scene.getY(20))||_musicButton.contains(deviceX - Scene.getX(20), deviceY)){
				// The toggle fires on ACTION_DOWN and does not return, so the same touch goes on
				// to the checks below.
				Param.MUSIC_FLAG = !Param.MUSIC_FLAG;
            	Save.saveData("musicFlag", Param.MUSIC_FLAG ? 0 : 1, 3);
                if(Param.MUSIC_FLAG){
                	Game.sound.playSound(Sounds.COVER_BGM);
                	_musicButton.release();
                    }
                else {Game.sound.stopAll();
                     _musicButton.press();
            	
                     }
            	
			}
			// Here y is shifted by +40, so the area grows toward smaller y, and x grows by 40 as
			// in the music check.
			if(_soundButton.contains(deviceX, deviceY)||_soundButton.contains(deviceX - Scene.getX(40), deviceY + Scene.getY(40))||
					_soundButton.contains(deviceX, deviceY + Scene.getY(40))||_soundButton.contains(deviceX - Scene.getX(40), deviceY)){
				Param.SOUND_EFFECT_FLAG = !Param.SOUND_EFFECT_FLAG;
				Save.saveData("soundFlag", Param.SOUND_EFFECT_FLAG ? 0 : 1, 3);
                if(Param.SOUND_EFFECT_FLAG){
                	_soundButton.release();
                	Game.sound.playSound(Sounds.BUTTON_CLICK);
                      }
                else {
                   _soundButton.press();    	
                    }
            	
			}
			// A gift is clickable only while its preference flag is unset, which is the same test
			// draw() uses. All offsets are 0, so the four tests reduce to the button's plain
			// bounds.
			if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif1"+GameActivity.class.getName(), false)==false)
			if(	_gift1Button.contains(deviceX, deviceY)||_gift1Button.contains(deviceX - Scene.getX(0), deviceY + Scene.getX(0))||
				_gift1Button.contains(deviceX, deviceY + Scene.getY(0))||_gift1Button.contains(deviceX - Scene.getX(0), deviceY) ){
				Game.sound.playSound(Sounds.BUTTON_CLICK);
				Game.getHandler().sendMessage(Game.getHandler().obtainMessage(20));
				// Returning false marks the touch as handled and skips the main buttons.
				return false;
			}
			if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif2"+GameActivity.class.getName(), false)==false)
			if(	_gift2Button.contains(deviceX, deviceY)||_gift2Button.contains(deviceX - Scene.getX(0), deviceY + Scene.getX(0))||
					_gift2Button.contains(deviceX, deviceY + Scene.getY(0))||_gift2Button.contains(deviceX - Scene.getX(0), deviceY) ){
					Game.sound.playSound(Sounds.BUTTON_CLICK);
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(21));
					return false;
				}
			
			if(PreferencesUtil.getBoolean(GameActivity.getContext(), "gif3"+GameActivity.class.getName(), false)==false){
				if(	_gift3Button.contains(deviceX, deviceY)||_gift3Button.contains(deviceX - Scene.getX(0), deviceY + Scene.getX(0))||
						_gift3Button.contains(deviceX, deviceY + Scene.getY(0))||_gift3Button.contains(deviceX - Scene.getX(0), deviceY) ){
						Game.sound.playSound(Sounds.BUTTON_CLICK);
						Game.getHandler().sendMessage(Game.getHandler().obtainMessage(22));
						return false;
					}
				}
			if(	_signButton.contains(deviceX, deviceY)||_signButton.contains(deviceX - Scene.getX(0), deviceY + Scene.getX(0))||
					_signButton.contains(deviceX, deviceY + Scene.getY(0))||_signButton.contains(deviceX - Scene.getX(0), deviceY) ){
					Game.sound.playSound(Sounds.BUTTON_CLICK);
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(23));
					return false;
				}
			for (int i = 0; i < btList.length; i++) {
				// Only the first main button containing the point is pressed. Its action waits for
				// ACTION_UP.
				if (btList[i].contains(deviceX, deviceY)) {
					btList[i].press();
					_pressedID = i;
					Game.sound.playSound(Sounds.BUTTON_CLICK);
					return false;
				}
			}
			// Returns true when no button on the cover took the touch.
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// An up event with no pressed main button, such as after a toggle or gift tap, is not
			// handled.
			if (_pressedID == -1) {
				return true;
			}
			btList[_pressedID].release();
			// The button is always released, but its action runs only if the finger lifts inside
			// it, so sliding off cancels the press.
			if (btList[_pressedID].contains(deviceX, deviceY)) {

				switch (_pressedID) {
				case START:
					Game.tranScene(6, 0);
				 	 Game.resetGameTime();
					break;
						
				case ACHIEVE:
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(4));
					break;
				case MORE:
				
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(0));
					break;		
				case SHARE:
					Game.getHandler().sendMessage(Game.getHandler().obtainMessage(1));
					break;
				default:
					break;
				}
			}
			// Cleared so that a later up event without a new press does nothing.
			_pressedID = -1;
			return false;
		}

		// Other actions, such as moves, are not handled here.
		return true;
	}

	@Override
	public void update() {
		// Advances the camera once per frame; draw() then applies its state to the main buttons.
		camera.update();
	}

}
