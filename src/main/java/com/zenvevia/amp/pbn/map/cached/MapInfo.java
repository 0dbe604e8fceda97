/*
 * A plain record with public mutable fields and a constructor that takes all ten in declaration
 * order. MapInfoActivity creates it with zero size and tile counts and a null path.
 */
package com.zenvevia.amp.pbn.map.cached;

/**
 * One cached map area as kept in MapIndexDb: its name, tile counts, zoom range, storage path, and
 * the circle it covers (center in degrees, radius in meters).
 */
public class MapInfo {

	public String name;
	/**
	 * An int, so sizes above about 2 GB do not fit.
	 */
	public int bytesOnDisk;
	public int numTiles;
	public int numTilesDownloaded;
	public int minZoom;
	public int maxZoom;
	public String path;
	public float centerLat;
	public float centerLon;
	public float radius;

	public MapInfo(String name, int bytesOnDisk, int numTiles, int numTilesDownloaded, int minZoom, int maxZoom, String path, float centerLat, float centerLon, float radius) {
		this.name = name;
		this.bytesOnDisk = bytesOnDisk;
		this.numTiles = numTiles;
		this.numTilesDownloaded = numTilesDownloaded;
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.path = path;
		this.centerLat = centerLat;
		this.centerLon = centerLon;
		this.radius = radius;
	}
}
