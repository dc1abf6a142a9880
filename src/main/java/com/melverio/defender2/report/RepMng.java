/*
 * Moves battle replays between the game and a server on a single background thread. addRep queues
 * a SingleRep, and the worker takes jobs in order. An upload job serializes a recorded replay into
 * gzipped binary and posts it; a download job fetches one and parses it back into the given
 * object's sub-records. The write order in the upload branch and the read order in the download
 * branch must stay identical, since the format has no field tags. Download results reach callers
 * only through Report's static isLoading and isSuccess flags.
 */
package com.melverio.defender2.report;

import com.melverio.defender2.Param;
import com.melverio.defender2.Save;
import com.melverio.utils.net.AbstractPostRequest;
import com.melverio.utils.net.FileUploadRequest;
import com.melverio.utils.net.SimplePostRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RepMng {

	private static RepMng _instance;

	private RepThread _repThread;

	private String url = "http://api.example/game/Battle.php";
	private String downloadurl = "http://static.api.example/r/d/";

	/**
	 * Building the manager starts the worker, so the first getInstance call also launches the
	 * thread that serves every later job.
	 */
	private RepMng() {

		_repThread = new RepThread();

		_repThread.start();

	}

	public static RepMng getInstance() {
		if (_instance == null) {
			_instance = new RepMng();
		}
		return _instance;
	}

	public void addRep(SingleRep rep) {
		_repThread.addRep(rep);
	}

	/**
	 * Drops jobs still waiting; a job the worker has already taken runs to its end.
	 */
	public void clearTask() {
		_repThread.clearTask();
	}

	/**
	 * Shared by download and upload and touched only from the worker thread. Each call overwrites
	 * just the keys it needs, so entries from an earlier call stay in the map.
	 */
	Map<String, String> params = new HashMap<String, String>();

	public class RepThread extends Thread {

		private BlockingQueue<SingleRep> _queue = new LinkedBlockingQueue<SingleRep>();

		public RepThread() {

		}

		private void addRep(SingleRep rep) {
			try {
				_queue.put(rep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		private void clearTask() {
			_queue.clear();
		}

		/**
		 * Lets a finishing download tell whether another download is still waiting in the queue.
		 */
		private boolean noDownloadQueued() {
			for (SingleRep r : _queue) {
				if (r.act == 1) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Reads exactly size bytes, looping because read may return fewer than asked. The buffer
		 * starts at no more than 8192, so a large declared size allocates only as data arrives;
		 * 20000 bytes arrive as reads of 8192, 8192 and 3616. A negative size or an early end of
		 * stream throws.
		 */
		private byte[] readBytes(DataInputStream in, int size)
				throws IOException {
			if (size < 0) {
				throw new IOException("Invalid size: " + size);
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(
					size, 8192));
			byte[] chunk = new byte[8192];
			int remaining = size;
			while (remaining > 0) {
				int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
				if (n < 0) {
					throw new EOFException();
				}
				buf.write(chunk, 0, n);
				remaining -= n;
			}
			return buf.toByteArray();
		}

		/**
		 * Checks a declared count against the capacity of the array it will fill. For example, a
		 * magic count of 1200 against 1000-slot arrays throws and fails the whole job.
		 */
		private void checkLength(short length, short[] list)
				throws IOException {
			if (length < 0 || length > list.length) {
				throw new IOException("Invalid length: " + length);
			}
		}

		/**
		 * Works in two steps. First, a POST with function 1 asks for a battle id matching
		 * Param.btTime and Param.btLevel, and a non-zero errorCode returns null. Then a GET on the
		 * download address plus that id returns the body bytes. A failed request or any status
		 * other than 200 also gives null.
		 */
		private byte[] download() {

			String deviceId = Save.loadDeviceID();

			params.put("function", "1");
			params.put("deviceid", deviceId);
			params.put("version", "250");
			params.put("time", Param.btTime + "");
			params.put("level", Param.btLevel + "");

			AbstractPostRequest apr = new SimplePostRequest(url, params);

			String battleid = null;
			try {
				JSONObject obj = new JSONObject(apr.sendRequest());
				int errorCode = obj.optInt("errorCode");
				if (errorCode != 0) {
					String tips = obj.optString("tips");
					return null;
				} else {
					battleid = obj.optString("battleid");
				}

			} catch (MalformedURLException e) {
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HttpGet httpget = new HttpGet(downloadurl + battleid);
			HttpClient httpclient = new DefaultHttpClient();

			// Read and connect timeouts of 8000 ms each stop a stalled server from holding the
			// worker, which every queued job waits behind.
			httpclient.getParams().setIntParameter(
					CoreConnectionPNames.SO_TIMEOUT, 8000);
			httpclient.getParams().setIntParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 8000);

			HttpResponse response;
			try {

				response = httpclient.execute(httpget);
			} catch (ClientProtocolException e) {
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			byte[] retData = null;
			int state = response.getStatusLine().getStatusCode();

			if (state == HttpStatus.SC_OK) {

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						retData = EntityUtils.toByteArray(entity);

					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			return retData;
		}

		/**
		 * Posts the bytes with function 2. The response and any IOException are dropped, so a
		 * failed upload is neither retried nor reported.
		 */
		private void upload(byte[] data) {

			String deviceId = Save.loadDeviceID();

			params.put("function", "2");
			params.put("deviceid", deviceId);

			AbstractPostRequest apr = new FileUploadRequest(url, data, params);

			try {
				apr.sendRequest();
			} catch (IOException e) {
			}
		}

		@Override
		public void run() {
			// take blocks until a job arrives; an interrupt is printed and the loop keeps serving.
			while (true) {
				try {
					SingleRep rep = _queue.take();
					switch (rep.act) {
					case 0: // upload
						try {
							ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
							GZIPOutputStream zipOut = new GZIPOutputStream(
									byteOut);
							DataOutputStream out = new DataOutputStream(zipOut);

							// The header holds version, level and time as shorts, then the device
							// ID's length as a short and its bytes. After that come the name's
							// byte count as an int and its bytes, three long seeds and one int per
							// item level.
							out.writeShort(rep.version);
							out.writeShort(rep.repLevel);
							out.writeShort(rep.time);
							byte[] bytes = rep.deviceID.getBytes();
							out.writeShort((short) rep.deviceID.length());
							out.write(bytes);
							bytes = rep.name.getBytes();
							out.writeInt(bytes.length);
							out.write(bytes);
							out.writeLong(rep.randomSeed1);
							out.writeLong(rep.randomSeed2);
							out.writeLong(rep.randomSeed3);

							for (int i = 0; i < rep.itemLv.length; i++) {
								out.writeInt(rep.itemLv[i]);
							}

							// Each sub-record follows as a short count and that many entries, with
							// each entry's fields interleaved in the order the download branch
							// reads them.
							short wallRepLength = rep.wallRep.getLength();
							out.writeShort(wallRepLength);
							for (int i = 0; i < wallRepLength; i++) {
								out.writeShort(rep.wallRep.getTimelist()[i]);
								out.writeShort(rep.wallRep.getDamagelist()[i]);

							}

							short mangaRepLength = rep.manaRep.getLength();
							out.writeShort(mangaRepLength);
							for (int i = 0; i < mangaRepLength; i++) {
								out.writeShort(rep.manaRep.getTimeList()[i]);
							}

							short magicRepLength = rep.magicRep.getLength();
							out.writeShort(magicRepLength);
							for (int i = 0; i < magicRepLength; i++) {
								out.writeShort(rep.magicRep.getTimeList()[i]);
								out.writeShort(rep.magicRep.getTypeList()[i]);
								out.writeShort(rep.magicRep.getXList()[i]);
								out.writeShort(rep.magicRep.getYList()[i]);
							}

							short arrowRepLength = rep.arrowRep.getLength();
							out.writeShort(arrowRepLength);
							for (int i = 0; i < arrowRepLength; i++) {
								out.writeShort(rep.arrowRep.getTimeList()[i]);
								out.writeShort(rep.arrowRep.getXList()[i]);
								out.writeShort(rep.arrowRep.getYList()[i]);
							}

							short monsterRepLength = rep.monsterRep.getLength();
							out.writeShort(monsterRepLength);
							for (int i = 0; i < monsterRepLength; i++) {
								out.writeShort(rep.monsterRep.getTimeList()[i]);
							}

							out.flush();
							// Closing the data stream closes the gzip stream, which writes its
							// trailer. byteOut is read only after that, so the upload holds a
							// complete archive.
							out.close();

							zipOut.flush();
							zipOut.close();

							byteOut.flush();
							byteOut.close();

							byte[] data = byteOut.toByteArray();
							upload(data);

						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					case 1: // download
						try {
							// A null result makes the ByteArrayInputStream constructor throw, so
							// failed fetches end in the catch below, the same as parse errors.
							byte[] data = download();
							ByteArrayInputStream byteIn = new ByteArrayInputStream(
									data);
							GZIPInputStream zipIn = new GZIPInputStream(byteIn);
							DataInputStream in = new DataInputStream(zipIn);

							rep.version = in.readShort();
							rep.repLevel = in.readShort();
							rep.time = in.readShort();
							// readShort is signed, so a length with its high bit set comes out
							// negative and readBytes rejects it.
							int size = in.readShort();
							byte[] b = readBytes(in, size);
							rep.deviceID = new String(b);
							size = in.readInt();
							b = readBytes(in, size);
							rep.name = new String(b);
							rep.randomSeed1 = in.readLong();
							rep.randomSeed2 = in.readLong();
							rep.randomSeed3 = in.readLong();

							for (int i = 0; i < rep.itemLv.length; i++) {
								rep.itemLv[i] = in.readInt();
							}

							// Each count is checked against every array it will fill before
							// setLength, so a bad count aborts before this record's length
							// changes.
							short wallRepLength = in.readShort();
							checkLength(wallRepLength, rep.wallRep.getTimelist());
							checkLength(wallRepLength, rep.wallRep.getDamagelist());
							rep.wallRep.setLength(wallRepLength);

							for (int i = 0; i < wallRepLength; i++) {
								rep.wallRep.getTimelist()[i] = in.readShort();
								rep.wallRep.getDamagelist()[i] = in.readShort();
							}

							short mangaRepLength = in.readShort();
							checkLength(mangaRepLength, rep.manaRep.getTimeList());
							rep.manaRep.setLength(mangaRepLength);

							for (int i = 0; i < mangaRepLength; i++) {
								rep.manaRep.getTimeList()[i] = in.readShort();
							}

							short magicRepLength = in.readShort();
							checkLength(magicRepLength, rep.magicRep.getTimeList());
							checkLength(magicRepLength, rep.magicRep.getTypeList());
							checkLength(magicRepLength, rep.magicRep.getXList());
							checkLength(magicRepLength, rep.magicRep.getYList());
							rep.magicRep.setLength(magicRepLength);

							for (int i = 0; i < magicRepLength; i++) {
								rep.magicRep.getTimeList()[i] = in.readShort();
								rep.magicRep.getTypeList()[i] = in.readShort();
								rep.magicRep.getXList()[i] = in.readShort();
								rep.magicRep.getYList()[i] = in.readShort();
							}

							short arrowRepLength = in.readShort();
							checkLength(arrowRepLength, rep.arrowRep.getTimeList());
							checkLength(arrowRepLength, rep.arrowRep.getXList());
							checkLength(arrowRepLength, rep.arrowRep.getYList());
							rep.arrowRep.setLength(arrowRepLength);

							for (int i = 0; i < arrowRepLength; i++) {
								rep.arrowRep.getTimeList()[i] = in.readShort();
								rep.arrowRep.getXList()[i] = in.readShort();
								rep.arrowRep.getYList()[i] = in.readShort();
							}

							short monsterRepLength = in.readShort();
							checkLength(monsterRepLength, rep.monsterRep.getTimeList());
							rep.monsterRep.setLength(monsterRepLength);

							for (int i = 0; i < monsterRepLength; i++) {
								rep.monsterRep.getTimeList()[i] = in.readShort();

							}

							in.close();
							zipIn.close();
							byteIn.close();

							// Flags change only when no newer download is waiting, so an earlier job
							// cannot end the loading state of a later one.
							if (noDownloadQueued()) {
								Report.isSuccess = true;
								Report.isLoading = false;
							}

						} catch (Exception e) {
							e.printStackTrace();
							if (noDownloadQueued()) {
								Report.isLoading = false;
							}
						}
						break;
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
