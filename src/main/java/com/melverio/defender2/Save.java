/*
 * Persists integer game progress and a few strings in four SharedPreferences files: three indexed
 * save slots plus one global file. It also guards gold and magic stone against edits.
 * init(Context) must run first to open the files. loadData returns a stored value or a default
 * from a lazily built table, and saveData writes values through commit. For gold and stone, each
 * write also stores an MD5 of the value joined with the device's android_id, and each read
 * recomputes it; on a mismatch the whole file is cleared and 0 is returned. loadDeviceID seeds
 * those checksums for the default amounts on first run.
 */
package com.melverio.defender2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.melverio.defender2.onlinedata.AchvData;

import java.util.HashMap;

public class Save {

	public static final String SOUND_FLAG = "soundFlag";
	public static final String MUSIC_FLAG = "musicFlag";
	public static final String HELP = "help";
	public final static String HIDE_AD = "isShowAd";

	public static final String NAME = "playerName";

	public static final String CHECK_DEVICEID = "checkDeviceID";
	public static final String DEVICEID = "deviceID";

	public static final String STAGE = "stage";
	public static final String HARD_MODE = "hardMode";

	public static final String WIN = "winGame";
	public static final String LOSE = "loseGame";

	public static final String LEVEL = "level";
	public static final String XP = "exp";
	public static final String GOLD = "gold";
	public static final String STONE = "magicStone";
	public static final String BTL_TIME = "battleTime";
	public static final String BTL_LEVEL = "battleLevel";

	public static final String BOW_GET = "bowGet";
	public static final String BOW_LOCK = "bowLock";
	public static final String SKILL_LEVEL = "skillLevel";

	public static final String EQUIPED_BOW = "equipBow";
	public static final String EQUIPED_MAGIC = "equipMagic";

	public static final String KILLS = "killMonster";

	public static final String COST_COIN = "costCoin";
	public static final String COST_STONE = "costStone";

	public static final String FIRE_CAST = "fireCast";
	public static final String ICE_CAST = "iceCast";
	public static final String LIGHT_CAST = "lightCast";

	public static final String CHECK_KEY = "checkChar";
	public static final String CHECK_VALUE = "checkValue";

	
	public static final int SAVE_INDEX_1 = 0;
	public static final int SAVE_INDEX_2 = 1;
	public static final int SAVE_INDEX_3 = 2;
	public static final int GLOBAL_DATA = 3;
	
	/**
	 * Position i in this array maps to the preferences file "save" + i, so slots 0 to 2 and
	 * GLOBAL_DATA (3) open save0 through save3; _saves is sized from its length.
	 */
	private static final int[] SaveFiles ={SAVE_INDEX_1,SAVE_INDEX_2,SAVE_INDEX_3,GLOBAL_DATA};
	
	/**
	 * Filled by newGameInit on the first getDefaultValue call; any key absent here defaults to 0.
	 */
	private static HashMap<String, Integer> _defaultValues;

	private static Context _context;

	private static SharedPreferences[] _saves = new SharedPreferences[SaveFiles.length];

	private static void addValue(String key, int value) {
		_defaultValues.put(key, Integer.valueOf(value));
	}

	/**
	 * Recomputes md5 of the value's decimal text followed by android_id, for example "100" plus
	 * the id for 100 gold, and compares it with the digest stored under CHECK_VALUE + key.
	 */
	private static boolean checkSum(int value, String cValue) {
		String deviceId = Settings.System.getString(Save._context.getContentResolver(), "android_id");
		return (Game.md5(new StringBuilder(String.valueOf(value)).append(deviceId).toString()).equals(cValue));
	}

	public static void clearData() {
		clearData(GLOBAL_DATA);
	}

	/**
	 * Removes every key of one file; for GLOBAL_DATA that includes the device ID, its flag, the
	 * player name and the gold and stone checksums.
	 */
	public static void clearData(int index) {
		SharedPreferences.Editor editor = _saves[index].edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Writes digests matching the default 100 gold and 5 stones, into the global file only. A load
	 * made before any save falls back to those defaults, and without these digests it would fail
	 * checkSum and wipe the file.
	 */
	private static void encrypt() {

		String deviceId = Settings.System.getString(_context.getContentResolver(), "android_id");

		SharedPreferences.Editor editor = _saves[GLOBAL_DATA].edit();
		editor.putString(new StringBuilder(CHECK_VALUE).append(GOLD).toString(),
				Game.md5(new StringBuilder(String.valueOf(100)).append(deviceId).toString()));
		editor.putString(new StringBuilder(CHECK_VALUE).append(STONE).toString(),
				Game.md5(new StringBuilder(String.valueOf(5)).append(deviceId).toString()));

		editor.commit();
	}

	/**
	 * Lazily builds the defaults table on first use, so it works even before init(Context).
	 */
	public static int getDefaultValue(String key) {
		if (_defaultValues == null) {
			_defaultValues = new HashMap<String, Integer>();
			newGameInit();
		}
		Integer v = _defaultValues.get(key);
		if (v == null)
			return 0;
		else
			return v.intValue();
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE; opening every file here is what lets later reads and writes
	 * index _saves.
	 */
	private static void init() {
		for (int i = 0; i < SaveFiles.length; i++)
			_saves[i] = _context.getSharedPreferences((new StringBuilder("save")).append(i).toString(), 0);
	}

	public static void init(Context context) {
		_context = context;
		init();
	}

	public static int loadData(String param) {
		return loadData(param, GLOBAL_DATA);
	}


	/**
	 * Reads the stored int, or the default when the key is absent. The == test compares
	 * references, so the check runs when the caller passes the GOLD or STONE constant itself.
	 * Example: stored gold 250 with checkValuegold holding md5("250" + id) returns 250. If the int
	 * was changed to 9999, the digest no longer matches, so the entire file is cleared and 0 is
	 * returned.
	 */
	public static int loadData(String param, int index) {
		int value = getDefaultValue(param);

		int result = _saves[index].getInt(param, value);

		if ((param == GOLD || param == STONE) && !checkSum(result,
				_saves[index].getString(new StringBuilder(CHECK_VALUE).append(param).toString(), ""))) {
			clearData(index);
			return 0;
		} else {
			return result;
		}

	}

	public static String loadDeviceID() {
		String deviceid = "";
		// CHECK_DEVICEID has no default and reads 0 until set, so this branch runs only while that
		// flag is unset. It stores android_id followed by a random int, sets the flag to 1, then
		// seeds the checksums.
		if (Save.loadData(Save.CHECK_DEVICEID) == 0 && _saves[GLOBAL_DATA] != null) {

			deviceid = (new StringBuilder(String.valueOf(Settings.System.getString(_context.getContentResolver(),
							"android_id")))).append(Game.Random.nextInt()).toString();

			SharedPreferences.Editor editor = _saves[GLOBAL_DATA].edit();
			editor.putString(DEVICEID, deviceid);

			editor.commit();
			Save.saveData(Save.CHECK_DEVICEID, 1);
			encrypt();
		}
		// Returns the stored ID, or the value built just above when none is stored.
		return _saves[GLOBAL_DATA].getString(DEVICEID, deviceid);

	}

	public static String loadName() {
		return _saves[GLOBAL_DATA].getString(NAME, "player");

	}

	/**
	 * BOW_GET0 through BOW_GET9 start at 1. Magic slot 0 starts at 0 and slots 1 and 2 at -1. Only
	 * skill indices 0, 7, 8, 14 and 15 start at level 1; other skills fall back to 0.
	 */
	private static void newGameInit() {

		addValue(STAGE, 1);

		addValue(WIN, 0);
		addValue(LOSE, 0);

		addValue(LEVEL, 1);
		addValue(XP, 0);

		
		// These amounts must match the ones encrypt hashes (100 and 5). Changing one without the
		// other makes a first load fail checkSum and clear the global file.
		addValue(GOLD, 100);
		addValue(STONE, 5);

		addValue(BTL_LEVEL, 1);

		
		for (int i = 0; i < 10; i++) {
			addValue(BOW_GET + i, 1);
		}

		addValue(EQUIPED_BOW, 0);
		addValue(EQUIPED_MAGIC + "0", 0);
		addValue(EQUIPED_MAGIC + "1", -1);
		addValue(EQUIPED_MAGIC + "2", -1);

		addValue(KILLS, 0);
		addValue(COST_COIN, 0);
		addValue(COST_STONE, 0);

		addValue(FIRE_CAST, 0);
		addValue(ICE_CAST, 0);
		addValue(LIGHT_CAST, 0);

		addValue(SKILL_LEVEL + "7", 1);
		addValue(SKILL_LEVEL + "8", 1);
		addValue(SKILL_LEVEL + "0", 1);
		addValue(SKILL_LEVEL + "14", 1);
		addValue(SKILL_LEVEL + "15", 1);

	}

	/**
	 * Flushes the in-memory Param gold and stone, each with a fresh checksum, then saves the
	 * achievement data.
	 */
	public static void pauseSaveData() {

		Save.saveData(Save.GOLD, Param.gold);
		Save.saveData(Save.STONE, Param.stone);

		AchvData.saveAchvData();
	}

	public static void saveData(String param, int value) {
		saveData(param, value, GLOBAL_DATA);
	}

	/**
	 * Silently does nothing before init. The checksum goes into the same editor, so one commit
	 * writes the value and its digest together.
	 */
	public static void saveData(String param, int value, int index) {
		if(_saves[index]==null)return;
		
		SharedPreferences.Editor editor = _saves[index].edit();
		editor.putInt(param, value);

		if ((param == GOLD || param == STONE)) {

			String deviceId = Settings.System.getString(_context.getContentResolver(), "android_id");
			String check = Game.md5(new StringBuilder(String.valueOf(value)).append(deviceId).toString());
			editor.putString(new StringBuilder(CHECK_VALUE).append(param).toString(), check);

		}
		editor.commit();

	}

	/**
	 * Ignored before init; loadName returns "player" until a name has been saved.
	 */
	public static void saveName(String name) {
		if(_saves[GLOBAL_DATA]==null)return;
		
		SharedPreferences.Editor editor = _saves[GLOBAL_DATA].edit();
		editor.putString(NAME, name);
		editor.commit();

	}
}
