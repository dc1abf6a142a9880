/*
 * Holds one replay as plain public fields that other code fills and reads: the transfer direction,
 * version and level, battle length, device and name, three seed values, 28 item levels, and one
 * recorder per kind of action.
 */
package com.melverio.defender2.report;

/**
 * One battle replay: the header RepMng sends, the item levels, and the recorded actions.
 */
public class SingleRep {

	/** 0 upload, 1 download */
	public int act;
	public short version;
	public short repLevel;
	/** length of the battle in seconds; 0 means no replay */
	public short time;
	public String deviceID;
	public String name;
	public long randomSeed1;
	public long randomSeed2;
	public long randomSeed3;
	/** ItemParam levels 0..27 */
	public int[] itemLv = new int[28];

	public WallRep wallRep = new WallRep();
	public ManaRep manaRep = new ManaRep();
	public MagicRep magicRep = new MagicRep();
	public ArrowRep arrowRep = new ArrowRep();
	public MonsterRep monsterRep = new MonsterRep();
}
