/*
 * Groups the four values that register one atlas: the resolution set and folder it belongs to, and
 * the image and plist to read.
 */
package com.melverio.game.opengl;

/**
 * One atlas to register: its image and plist file names in a resolution set and folder.
 */
public class PListInitData {
	public int resolutionId;
	public int folderId;
	public String imageName;
	public String confName;

	public PListInitData(int resolutionId, int folderId, String imageName, String confName) {
		this.resolutionId = resolutionId;
		this.folderId = folderId;
		this.imageName = imageName;
		this.confName = confName;
	}
}
