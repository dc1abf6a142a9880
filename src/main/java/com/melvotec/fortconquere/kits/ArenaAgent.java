/*
 * Sends a match request describing a player and their chosen cards to an arena server, then turns
 * the reply into an opponent's cards for the arena scene. Both `requestBattle` variants fill a
 * parameter map and queue it on a single worker thread. There, `NetworkService` builds a GET
 * query, parses the JSON reply, and calls `receiveNetworkData` or `receiveNetworkError` on
 * `GameActivity.mArenaScene`. The `int` variant generates random test players, and the static
 * `bUploadTestData` flag switches the worker into logging-only mode.
 */
package com.melvotec.fortconquere.kits;

import com.melvotec.fortconquere.AppContext;
import com.melvotec.fortconquere.GameActivity;
import com.melvotec.fortconquere.stages.StageDataConstants;
import com.melvotec.fortconquere.units.Card;
import com.melvotec.fortconquere.units.Player;
import com.melvotec.fortconquere.units.Unit;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.anddev.andengine.util.MathUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ArenaAgent {
	public static final ArenaAgent INSTANCE = new  ArenaAgent();
	/**
	 * A single-thread executor runs queued requests one at a time, in the order they were added.
	 */
	private final transient ExecutorService pool = Executors.newSingleThreadExecutor();
	
	public static final String REPORT_URL = "http://arena.example/FortConquer/game/Main.php";
	public static final String ARENA_PREFIX = "matchBattlePlayer";
	private static final int SUCCESS = 0;
	/**
	 * Shared by all requests and read by the worker when a request runs, not when it is queued, so
	 * a later `requestBattle` call changes the mode of requests still waiting.
	 */
	private static boolean bUploadTestData;
	
	private void addRequest(Map<String,String> params){
		this.pool.execute(new NetworkService(params));
	}

	public static ArenaAgent getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds the query string: the first pair gets '?', later pairs get '&', and keys and values
	 * are UTF-8 URL-encoded. A null or empty map yields an empty string, so the bare report URL is
	 * requested.
	 */
	private static String toParamStr(Map<String,String> params) throws IOException {
		StringBuffer sb = new StringBuffer();
		if(params != null ){
			boolean sp = true;
			for(Map.Entry<String, String> entry: params.entrySet()){
				sb.append(sp ? '?' : '&');
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				sb.append('=');
				sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				sp = false;
			}
		}
		return sb.toString();
	}

	class NetworkService implements Runnable {
		Map<String,String> _params;

		public NetworkService(Map<String,String> params) {
			_params = params;
		}

		@Override
		public void run() {
			HttpClient httpClient = new DefaultHttpClient();
			// 设置超时时长
			httpClient.getParams().setIntParameter(
					HttpConnectionParams.SO_TIMEOUT, 5000);
			httpClient.getParams().setIntParameter(
					HttpConnectionParams.CONNECTION_TIMEOUT, 5000);
			try {
				HttpGet httpGet = new HttpGet(
						REPORT_URL + toParamStr(_params));
				// The query string is built a second time here only so it can be logged.
				if(bUploadTestData){
					System.out.println("battle request:"+
							REPORT_URL + toParamStr(_params));
				}
				HttpResponse httpResponse = httpClient.execute(httpGet);

				int code = httpResponse.getStatusLine().getStatusCode();

				if (code == HttpStatus.SC_OK) {
					HttpEntity entity = httpResponse.getEntity();
					if (entity != null) {
						byte[] bytes = EntityUtils.toByteArray(entity);
						JSONObject jo = new JSONObject(
								new String(bytes));
						// A missing `errorCode` reads as 0, which is treated as success.
						int errorCode = jo.optInt("errorCode");
						if(errorCode == SUCCESS){
							// In live mode, a reply is dropped silently if the arena scene is gone
							// or is no longer the engine's current scene.
							if(!bUploadTestData){
								if(GameActivity.mArenaScene == null || AppContext.getActivity() == null){
									return;
								}
								if(AppContext.getActivity().getEngine().getScene() != GameActivity.mArenaScene){
									return;
								}
							}
							String ext = jo.optString("data");
							if(bUploadTestData){
								System.out.println("server response:" + new String(bytes));
							}
							
							// The `data` field is itself parsed as a JSON object. It holds
							// numbered per-card keys starting at 1, such as q1, h1, hp1, atk1.
							JSONObject jo2 = new JSONObject(ext);
							int level = jo2.optInt("userLevel");
							// If no `userName` is present, a random name like "Player4821" is made
							// up.
							String nickName = jo2.optString("userName", "Player" + MathUtils.random(0, 100000));
							int cardNum = jo2.optInt("cardNum");

							ArrayList<Card> acards = new ArrayList<Card>();
							for(int i=0; i<cardNum; i++){
								int quality = jo2.optInt("q"+(i+1));
								int head = jo2.optInt("h"+(i+1));
								int chest = jo2.optInt("c"+(i+1));
								int limbs = jo2.optInt("l"+(i+1));
								int hp = jo2.optInt("hp"+(i+1));
								int atk = jo2.optInt("atk"+(i+1));
								// Cards with hp or atk below 10 are skipped, so the list passed on
								// may be shorter than `cardNum`.
								if(hp < 10 || atk < 10){
									continue;
								}
								Unit unit = new Unit(head, chest, limbs, true);
								// Only hp and attack come from the server. Speed keeps the value
								// the new `Unit` computed from its parts.
								unit.setKeyValues(hp, atk, unit.getSpeed());
								unit.setQuality(quality);
								Card card = new Card(unit);
								acards.add(card);
							}
							if(!bUploadTestData){
								if(GameActivity.mArenaScene != null){
									GameActivity.mArenaScene.receiveNetworkData(level, nickName, acards);
								}
							}
						}else{
							if(bUploadTestData){
								System.out.println("server response:" + new String(bytes));
							}
							System.err.println("match failed:" + errorCode);
							String errorTips = jo.optString("errorTips");
							System.err.println("errorTips:" + errorTips);
							if(!bUploadTestData){
								if(GameActivity.mArenaScene != null){
									GameActivity.mArenaScene.receiveNetworkError(errorCode);
								}
							}
						}
					}
				} else {
					System.out.println("network error:" + code);
					if(!bUploadTestData){
						if(GameActivity.mArenaScene != null){
							GameActivity.mArenaScene.receiveNetworkError(code);
						}
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				System.out.println("network error:" + 10);
				if(GameActivity.mArenaScene == null){
					return;
				}
				GameActivity.mArenaScene.receiveNetworkError(10);
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println("network error:" + 10);
				if(GameActivity.mArenaScene == null){
					return;
				}
				GameActivity.mArenaScene.receiveNetworkError(10);
			} catch (JSONException e) {
				e.printStackTrace();
				System.out.println("network error:" + 10);
				if(GameActivity.mArenaScene == null){
					return;
				}
				GameActivity.mArenaScene.receiveNetworkError(10);
			}
		}
	}

	// fake data
	static final String fakeNames[] = {"Iron Falcon", "Blue Pebble", "Sunny Knight", "Moss Rider", "Red Lantern",
"Quiet Otter", "Storm Baker", "Copper Fox", "Maple Shield", "Night Gull", 
"Amber Wolf", "Tin Soldier", "Cloud Hopper", "Pixel Bard", "Frost Archer", 
"Lucky Clover", "Silver Kite", "Mud Lark", "Green Tower", "Ruby Sparrow", 
"Brave Turnip", "Velvet Owl", "Stone Gate", "Wild Thistle", "Jade Lynx", 
"Echo Runner", "Crimson Oak", "Paper Dragon", "Rusty Anchor", "Golden Pear", 
"Shadow Fern", "Lemon Drop", "Brick Layer", "Ocean Drift", "Candle Keeper", 
"Tidy Badger", "Hill Walker", "Dusty Boots", "Plum Blossom", "Misty Vale", 
"Thunder Cub", "Sleepy Koala", "Ember Heart", "River Stone", "Coral Reef", 
"Hazel Nut", "North Star", "Pine Cone", "Snow Drop", "Wind Mill"
};
	
	/**
	 * Estimates a level from the first chosen card by comparing it with a freshly generated
	 * reference card, dragon or normal, using the matching average power. With 2 cards the
	 * estimate drops by 2, with 1 card by 4, and the result is raised to at least 1. For example,
	 * an estimate of 7 with one card gives 3. A null or empty list returns the player level
	 * without clamping.
	 */
	protected int calcCardLevel(ArrayList<Card> acards) {
		int level = Player.getPlayerLevel();
		if(acards != null && acards.size() != 0){
			Card c0 = acards.get(0);
			// camp 2 is the dragon camp
			if(c0.getUnit().getCamp() == 2){
				Card dc = Card.genDragonCard(0);
				level = getCardLevel(c0, dc,  StageDataConstants.UNIT_POWER_AVERAGE_DRAGON);
			}else{
				Card dc = Card.genRandomCard();
				level = getCardLevel(c0, dc,  StageDataConstants.UNIT_POWER_AVERAGE);
			}
			if(acards.size() == 2){
				level -= 2;
			}else if(acards.size() == 1){
				level -= 4;
			}
			if(level < 1){
				level = 1;
			}
		}
		return level;
	}

	/**
	 * Makes a random opponent deck and, as a side effect, overwrites `GameActivity.sCurrentStage`
	 * with 5 or 6 times `fakeStage` minus 1. For example, `fakeStage` 4 gives 19 or 23.
	 */
	ArrayList<Card> genFakeCards(int fakeStage){
		fakeStage = (fakeStage < 1) ? 1 : fakeStage;
		GameActivity.sCurrentStage = MathUtils.random(5, 6) * fakeStage - 1;
		int num = 6;
		// Deck size grows with stage. Below 3 it is 3 cards, and at stage 60 or more it stays at
		// the initial 6.
		if(fakeStage < 3){
			num = 3;
		}else if(fakeStage >= 3 && fakeStage < 5){
			num = MathUtils.random(3, 4);
		}else if(fakeStage < 15){
			num = 4;
		}else if(fakeStage >= 15 && fakeStage < 20){
			num = MathUtils.random(4, 5);
		}else if(fakeStage < 50){
			num = 5;
		}else if(fakeStage >= 50 && fakeStage < 60){
			num = MathUtils.random(5, 6);
		}
		// The first `dcn` cards are dragon cards. `dcn` ranges from 0 to num-2, so at least two
		// cards are always ordinary random cards.
		int dcn = MathUtils.random(0, num- 2);
		ArrayList<Card> cards = new ArrayList<Card>();
		for(int i=0; i<num; i++){
			Card card = (i < dcn) ? Card.genDragonCard(MathUtils.random(0, 2)) : Card.genRandomCard();
			cards.add(card);
		}
		return cards;
	}
	
	public int getCardLevel(Card c0, Card c1, float unitPower) {
		if (c0 == null || c1 == null) {
			return Player.getPlayerLevel();
		}
		int v0 = c0.getUnit().getBasicValue();
		int v1 = c1.getUnit().getBasicValue();
		int increaseLevel = 0;
		// Walks the thresholds from the last index down, so the lowest index whose stage threshold
		// is exceeded gives the final `increaseLevel`.
		for (int i = StageDataConstants.INCREASE_CHANGE_STAGE.length; --i>=0;) {
			if (GameActivity.sCurrentStage > StageDataConstants.INCREASE_CHANGE_STAGE[i]){
				// The basic-value gap between the two cards, scaled by the step and the unit power
				// and then halved, becomes extra stages.
				increaseLevel = (int) ((v0 - v1)/(StageDataConstants.INCREASE_VALUE_STEP[i] * unitPower)/2);
			}
		}
		// Stages are divided by a random 5 or 6 to get a level. For example, with no increase and
		// stage 11, (0+11-1)/5+1 = 3 or (0+11-1)/6+1 = 2.
		return (increaseLevel + GameActivity.sCurrentStage - 1)
				/MathUtils.random(5, 6) + 1;
	}
	
    /**
     * Queues a live match request from the real player's profile and chosen cards. The reply is
     * delivered to the arena scene.
     */
    public  void requestBattle(){
		bUploadTestData = false;
    	Map<String,String> map = new HashMap<String,String>();
    	
    	// The request time is sent in whole seconds.
    	String time = ""+System.currentTimeMillis()/1000;
    	
    	Player mPlayer = AppContext.getActivity().mPlayer;
    	ArrayList<Card> acards = mPlayer.getChosenCards();
    	int cardNum = (mPlayer == null || acards == null) ? 0 : acards.size();

    	map.put("function", ArenaAgent.ARENA_PREFIX);

    	map.put("deviceid", "000000000000000");

    	map.put("time", time);

    	map.put("userLevel", ""+ Player.getPlayerLevel());

    	map.put("userName", Player.getPlayerName());

    	map.put("levelScore", ""+ Player.getPlayerExp());

    	map.put("curStage", ""+ GameActivity.sCurrentStage);

    	map.put("cardNum", ""+ cardNum);

    	/**Calculate the actual level of the system */
    	map.put("actualLevel", ""+ calcCardLevel(acards));

    	if(mPlayer != null && mPlayer.getChosenCards()!=null){
    		// Card keys are numbered from 1, the same scheme the reply uses.
    		for(int i=0; i<cardNum; i++){
    				Card card = acards.get(i);
    				Unit unit = card.getUnit();
    				map.put("atk"+(i+1),""+ Math.round(unit.getAttack()));
    				map.put("hp"+(i+1), ""+Math.round(unit.getHealth()) );
    				map.put("h"+(i+1),  ""+unit.mUnitPartHead.mRace);
    				map.put("c"+(i+1), ""+unit.mUnitPartChest.mRace);
    				map.put("l"+(i+1),""+ unit.mUnitPartLimbs.mRace);
    				map.put("q"+(i+1), ""+unit.getQuality());
    		}
    	}

    	this.addRequest(map);
	}
    
    /**
     * Queues a test request from a generated player at level `fakeStage`. Replies are only printed
     * and are not delivered to the scene, except on exceptions.
     */
    public  void requestBattle(int fakeStage){
		bUploadTestData = true;
    	Map<String,String> map = new HashMap<String,String>();
    	String time = ""+System.currentTimeMillis()/1000;
    	Player mPlayer = AppContext.getActivity().mPlayer;
    	// This must run before `curStage` is added, because `genFakeCards` rewrites
    	// `sCurrentStage`.
    	ArrayList<Card> acards = genFakeCards(fakeStage);
    	int cardNum = (mPlayer == null || acards == null) ? 0 : acards.size();
    	map.put("function", ArenaAgent.ARENA_PREFIX);
    	map.put("deviceid", "" + fakeStage + "000000000000000" + MathUtils.random(0, 999999));
    	map.put("time", time);
    	map.put("userLevel", ""+ fakeStage + "");
    	map.put("userName", fakeNames[MathUtils.random(0, fakeNames.length - 1)]);
    	// Score is 100 per level past the first plus a random 0–99. For example, `fakeStage` 3
    	// gives 200 to 299.
    	map.put("levelScore", ""+ ((fakeStage - 1) * 100 + MathUtils.random(0, 99)));
    	map.put("curStage", ""+ GameActivity.sCurrentStage);
    	map.put("cardNum", ""+ cardNum);
    	/**Calculate the actual level of the system */
    	map.put("actualLevel", ""+ fakeStage);
    	// Cards sent here are the generated ones, not the player's own chosen cards.
    	if(mPlayer != null && mPlayer.getChosenCards()!=null){
    		for(int i=0; i<cardNum; i++){
    				Card card = acards.get(i);
    				Unit unit = card.getUnit();
    				map.put("atk"+(i+1),""+ Math.round(unit.getAttack()));
    				map.put("hp"+(i+1), ""+Math.round(unit.getHealth()) );
    				map.put("h"+(i+1),  ""+unit.mUnitPartHead.mRace);
    				map.put("c"+(i+1), ""+unit.mUnitPartChest.mRace);
    				map.put("l"+(i+1),""+ unit.mUnitPartLimbs.mRace);
    				map.put("q"+(i+1), ""+unit.getQuality());
    		}
    	}

    	this.addRequest(map);
	}

}
