/*
 * Static holder for the replay being recorded and the replay being read. uploadReport stamps the
 * recording with battle settings and item levels and queues it. downloadReport queues a fresh
 * object for the worker to fill and sets the flags the worker later clears.
 */
package com.melverio.defender2.report;

import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.defender2.data.ItemParam;

public class Report {

	private static SingleRep _recRep;

	private static SingleRep _readRep;

	public static boolean isLoading = false;
	public static boolean isSuccess = false;

	public static void downloadReport() {
		_readRep = new SingleRep();
		_readRep.act = 1; // download
		Report.isSuccess = false;
		Report.isLoading = true;
		RepMng.getInstance().addRep(_readRep);
	}

	public static SingleRep getReadRep() {
		return _readRep;
	}

	public static SingleRep getRecRep() {
		return _recRep;
	}

	/**
	 * True once a loaded replay carries a positive time, which uploads store in whole seconds; for
	 * example, Param.time 95000 becomes 95.
	 */
	public static boolean hasReport() {
		return _readRep.time > 0;
	}

	public static void init() {
		_recRep = new SingleRep();
		_readRep = new SingleRep();
	}

	public static void recRepReset() {
		// Replacing the object rather than clearing it leaves one already queued for upload
		// untouched by later recording.
		_recRep = new SingleRep();
	}

	public static void uploadReport() {
		_recRep.act = 0; // upload
		_recRep.version = 250;
		_recRep.repLevel = (short) Param.btLevel;
		_recRep.time = (short) (Param.time / 1000);
		_recRep.deviceID = Save.loadDeviceID();
		_recRep.name = Save.loadName();
		_recRep.randomSeed1 = Param.randomSeed1;
		_recRep.randomSeed2 = Param.randomSeed2;
		_recRep.randomSeed3 = Param.randomSeed3;
		// Copies item levels 0 to 27, so itemLv must hold at least 28 entries; upload and download
		// both walk its full length.
		for (int i = 0; i < 28; i++) {
			_recRep.itemLv[i] = ItemParam.getLevel(i);
		}
		RepMng.getInstance().addRep(_recRep);
	}
}
