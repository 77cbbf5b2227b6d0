/*
 * Holds one set of ad settings as a plain record. The public fields and the empty public
 * constructor let Firebase's getValue(AdConfig.class) fill an instance from a snapshot, and
 * WallpaperActivity also sets the fields directly. Each getter/setter pair exposes one field under
 * a readable name; for example chance() reads initiation, limit() reads unicef and changeUrl sets
 * gajanan.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

public class AdConfig {

	// Field names are the keys of the remote configuration record.
	public String drought;
	public String gajanan;
	public long initiation;
	public long marlin;
	public String padmesh;
	public long pioneers;
	public String proteins;
	public long radhakanta;
	public String speciality;
	public String terminals;
	public long unicef;
	/**
	 * Must stay public and take no arguments, or the snapshot conversion in WallpaperActivity
	 * cannot build instances.
	 */
	public AdConfig() {

	}
	
	public String title() {
		return padmesh;
	}

	public void changeTitle(String title) {
		this.padmesh = title;
	}

	public String url() {
		return gajanan;
	}

	public void changeUrl(String url) {
		this.gajanan = url;
	}

	public long chance() {
		return initiation;
	}

	public void changeChance(long chance) {
		this.initiation = chance;
	}

	public long limit() {
		return unicef;
	}

	public void changeLimit(long limit) {
		this.unicef = limit;
	}

	public long threshold() {
		return radhakanta;
	}

	public void changeThreshold(long threshold) {
		this.radhakanta = threshold;
	}

	public long quota() {
		return pioneers;
	}

	public void changeQuota(long quota) {
		this.pioneers = quota;
	}

	public long interval() {
		return marlin;
	}

	public void changeInterval(long interval) {
		this.marlin = interval;
	}

	public String message() {
		return terminals;
	}

	public void changeMessage(String message) {
		this.terminals = message;
	}
	public String label() {
		return speciality;
	}

	public void changeLabel(String label) {
		this.speciality = label;
	}
	public String token() {
		return drought;
	}

	public void changeToken(String token) {
		this.drought = token;
	}
	public String code() {
		return proteins;
	}

	public void changeCode(String code) {
		this.proteins = code;
	}
	

}
