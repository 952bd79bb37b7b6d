/*
 * Builds a lookup table from integer log-event codes to LogTypeProperties display records, and
 * returns one record per code on request. The constructor fills a HashMap in a single pass: each
 * entry gets three texts from BundleUtil.getString plus fixed image paths. The text is read once,
 * at construction, and kept inside the stored records. getLogTypeProperties then does a plain map
 * lookup, so callers must construct the list before querying it. Codes are grouped by the CAR,
 * PROX and TOUCH comments, with a few shared codes at the end, and any code not listed yields
 * null.
 */
package com.brivonix.gigautil.constant;

import com.brivonix.gigautil.util.BundleUtil;
import com.brivonix.gigautil.vo.LogTypeProperties;

import java.util.HashMap;

/**
 * Holds one map per instance. Each new LogTypePropertiesList rebuilds the whole table and repeats
 * three BundleUtil lookups for every entry, so reusing one instance avoids that repeated work.
 */
public class LogTypePropertiesList {

	/**
	 * Starts as null and is replaced with a filled map by the constructor. It is not final and has
	 * package access, so getLogTypeProperties checks it for null instead of assuming it is set.
	 */
	HashMap<Integer,LogTypeProperties> _hashMap = null;
	
	/**
	 * Equals the key of the entry put at 0x82 further down, so callers can fetch that record by
	 * name instead of by a raw number. If the key below changes, this value must change with it or
	 * lookups through the constant will return null.
	 */
	public static int LOG_OPEN_DOOR_SW = 0x82;
	
	/**
	 * Every entry follows the same call shape: new LogTypeProperties(titleText, descriptionText,
	 * int, detailsText, image, image0, image60x35, iconA, iconB). The order of the put calls does
	 * not affect lookups because the keys are distinct and HashMap keeps no insertion order. A
	 * repeated key would silently replace the earlier entry, since put overwrites.
	 */
	public LogTypePropertiesList() {
		// The map is created here and filled in the same call, so a finished object never holds a
		// half-built table unless a BundleUtil call fails part way.
		_hashMap = new HashMap<Integer, LogTypeProperties>();

		//CAR LOGS
		_hashMap.put(0x01, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.car.invalid.control"),
				2,
				BundleUtil.getString("ipass.log.details.car.invalid.remote.control"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		// The three image paths share one base name, and only the suffix changes: for example
		// "/images/access-denied.png", then "access-denied0.png", then "access-denied60x35.png".
		// When a new entry is added, these three should stay in step with each other.
		_hashMap.put(0x02, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.car.blocked.control"),
				2,
				BundleUtil.getString("ipass.log.details.car.blocked.remote.control"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		// Across the table, entries that use the access-authorized images pass 1 as the third
		// argument, while the access-denied ones pass 2. The int values that appear range from 0
		// to 5.
		_hashMap.put(0x03, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.car.granted.access.control"),
				1,
				BundleUtil.getString("ipass.log.details.car.granted.access.remote.control"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		// This entry has the same title key, int and images as 0x01 and 0x02. Only the description
		// and details keys differ, so the visible text is what tells these codes apart.
		_hashMap.put(0x04, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.car.denied.access.timezone"),
				2,
				BundleUtil.getString("ipass.log.details.car.denied.access.timezone"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		_hashMap.put(0x05, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.car.denied.access.holiday"),
				2,
				BundleUtil.getString("ipass.log.details.car.denied.access.holiday"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		// From here on, some entries set the eighth argument to null and give the ninth a specific
		// event image. Checked entry by entry, each record in this table sets exactly one of the
		// last two arguments. The eighth is used for the log-type-* images, and the ninth for the
		// others.
		_hashMap.put(0x06, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.car.granted.access.exit.button"),
				1,
				BundleUtil.getString("ipass.log.details.car.granted.access.exit.button"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				null,
				"/images/open-door-button.png"
				));
		// Configuration start and end entries, here and at 0x49/0x4a and 0x73/0x74, are the only
		// ones passing 0. They use the alert image family with the settings-controller image.
		_hashMap.put(0x07, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.car.start.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.car.start.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		_hashMap.put(0x08, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.car.end.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.car.end.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		// Entries that use the sirene image family pass 4 or 5. The panic, break-port and
		// vandalism codes in each group pass 5.
		_hashMap.put(0x09, new LogTypeProperties(
				BundleUtil.getString("ipass.log.panic.access"),
				BundleUtil.getString("ipass.log.car.panic.access"),
				5,
				BundleUtil.getString("ipass.log.details.car.panic.access"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		_hashMap.put(0x0a, new LogTypeProperties(
				BundleUtil.getString("ipass.log.break.port"),
				BundleUtil.getString("ipass.log.car.break.port"),
				5,
				BundleUtil.getString("ipass.log.details.car.break.port"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-port.png"
				));
		_hashMap.put(0x0b, new LogTypeProperties(
				BundleUtil.getString("ipass.log.vandalism"),
				BundleUtil.getString("ipass.log.car.vandalism"),
				5,
				BundleUtil.getString("ipass.log.details.car.vandalism"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-controller.png"
				));
		// The open-door codes pass 4 with the sirene images. The close-door code at 0x0f uses the
		// alert images and 3 instead.
		_hashMap.put(0x0c, new LogTypeProperties(
				BundleUtil.getString("ipass.log.open.port"),
				BundleUtil.getString("ipass.log.car.open.door"),
				4,
				BundleUtil.getString("ipass.log.details.car.open.door"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/open-door.png"
				));
		_hashMap.put(0x0d, new LogTypeProperties(
				BundleUtil.getString("ipass.log.clone.remote.control"),
				BundleUtil.getString("ipass.log.car.clone.remote.control"),
				4,
				BundleUtil.getString("ipass.log.details.car.clone.remote.control"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				"/images/log-type-remote-control.png",
				null
				));
		_hashMap.put(0x0e, new LogTypeProperties(
				BundleUtil.getString("ipass.log.ride"),
				BundleUtil.getString("ipass.log.car.ride"),
				4,
				BundleUtil.getString("ipass.log.details.car.ride"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/ride.png"
				));
		// 0x0f is the last code in the contiguous run 0x01 through 0x0f, so every value in that
		// range returns a record.
		_hashMap.put(0x0f, new LogTypeProperties(
				BundleUtil.getString("ipass.log.close.port"),
				BundleUtil.getString("ipass.log.car.close.door"),
				3,
				BundleUtil.getString("ipass.log.details.car.close.door"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/close-door.png"
				));
		// 0x81 falls outside the 0x01–0x0f run but is stored with the car entries. It uses the
		// same denied-access pattern as 0x01, with int 2 and the remote-control log-type image.
		_hashMap.put(0x81, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.car.blocked.rele"),
				2,
				BundleUtil.getString("ipass.log.details.car.denied.access.blocked.rele"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-remote-control.png",
				null
				));

		//PROX LOGS
		_hashMap.put(0x30, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.invalid.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.invalid.card"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		// The PROX codes are not contiguous. For example, 0x36, 0x3a, 0x3b, 0x3d, 0x3e and 0x4b
		// have no put here, so getLogTypeProperties returns null for them.
		_hashMap.put(0x31, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.blocked.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.blocked.card"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x32, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.invalid.user"),
				2,
				BundleUtil.getString("ipass.log.details.prox.invalid.user"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x33, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.blocked.user"),
				2,
				BundleUtil.getString("ipass.log.details.prox.blocked.user"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x34, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.invalid.password.user"),
				2,
				BundleUtil.getString("ipass.log.details.prox.invalid.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x35, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.invalid.password.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.invalid.card.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		// Within PROX, the log-type image follows the entry's key names. Card-related keys use
		// log-type-card.png, and user-related keys use log-type-password.png.
		_hashMap.put(0x37, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.prox.granted.access.card.pass"),
				1,
				BundleUtil.getString("ipass.log.details.prox.granted.access.card.pass"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x38, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.prox.granted.access.user.pass"),
				1,
				BundleUtil.getString("ipass.log.details.prox.granted.access.user.pass"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x39, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.prox.granted.access.word.access"),
				1,
				BundleUtil.getString("ipass.log.details.prox.granted.access.word.access"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-card.png",
				null
				));
		// This is the denied counterpart of the 0x39 granted entry. It keeps the same card
		// log-type image but switches to the access-denied images and int 2.
		_hashMap.put(0x3c, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.word.access"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.word.acess"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x3f, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.timezone.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.timezone.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x40, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.timezone.card.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.timezone.card.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x41, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.timezone.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.timezone.card"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x42, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.holiday.card.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.holiday.card.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x43, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.holiday.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.holiday.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x44, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.holiday.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.holiday.card"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x45, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.passback.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.passback.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x46, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.passback.card.pass"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.passback.card.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		_hashMap.put(0x47, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.prox.denied.access.passback.card"),
				2,
				BundleUtil.getString("ipass.log.details.prox.denied.access.passback.card"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-card.png",
				null
				));
		// Exit-button entries exist in all three groups (0x06, 0x48, 0x72) with identical images
		// and int 1. Only their text keys differ.
		_hashMap.put(0x48, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.prox.granted.access.exit.button"),
				1,
				BundleUtil.getString("ipass.log.details.prox.granted.access.exit.button"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				null,
				"/images/open-door-button.png"
				));
		_hashMap.put(0x49, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.prox.start.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.prox.start.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		_hashMap.put(0x4a, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.prox.end.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.prox.end.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		// 0x4b is skipped between the configuration-end entry at 0x4a and this panic entry, so
		// that code has no record.
		_hashMap.put(0x4c, new LogTypeProperties(
				BundleUtil.getString("ipass.log.panic.access"),
				BundleUtil.getString("ipass.log.prox.panic.access.user.pass"),
				5,
				BundleUtil.getString("ipass.log.details.prox.panic.access.user.pass"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x4d, new LogTypeProperties(
				BundleUtil.getString("ipass.log.break.port"),
				BundleUtil.getString("ipass.log.prox.break.port"),
				5,
				BundleUtil.getString("ipass.log.details.prox.break.port"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-port.png"
				));
		_hashMap.put(0x4e, new LogTypeProperties(
				BundleUtil.getString("ipass.log.vandalism"),
				BundleUtil.getString("ipass.log.prox.vandalism"),
				5,
				BundleUtil.getString("ipass.log.details.prox.vandalism"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-controller.png"
				));
		_hashMap.put(0x4f, new LogTypeProperties(
				BundleUtil.getString("ipass.log.open.port"),
				BundleUtil.getString("ipass.log.prox.open.door"),
				4,
				BundleUtil.getString("ipass.log.details.prox.open.door"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/open-door.png"
				));
		
		//TOUCH LOGS
		_hashMap.put(0x60, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.invalid.fingerprint"),
				2,
				BundleUtil.getString("ipass.log.details.touch.invalid.fingerprint"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		// The TOUCH range also has gaps: 0x61, 0x65, 0x67, 0x6a, 0x6d and 0x70 are not stored, so
		// a lookup of any of them returns null.
		_hashMap.put(0x62, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.invalid.user"),
				2,
				BundleUtil.getString("ipass.log.details.touch.invalid.user"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x63, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.blocked.user"),
				2,
				BundleUtil.getString("ipass.log.details.touch.blocked.user"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x64, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.touch.invalid.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		// Touch entries use log-type-fingerprint.png or log-type-password.png as the eighth
		// argument, depending on the entry.
		_hashMap.put(0x66, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.touch.granted.access.fingerprint"),
				1,
				BundleUtil.getString("ipass.log.details.touch.granted.access.fingerprint"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x68, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.touch.granted.access.user.pass"),
				1,
				BundleUtil.getString("ipass.log.details.touch.granted.access.user.pass"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x69, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.timezone.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.timezone.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x6b, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.timezone.fingerprint"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.timezone.fingerprint"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x6c, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.holiday.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.holiday.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x6e, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.holiday.fingerprint"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.holiday.fingerprint"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x6f, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.passback.user.pass"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.passback.user.pass"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x71, new LogTypeProperties(
				BundleUtil.getString("ipass.log.denied.access"),
				BundleUtil.getString("ipass.log.touch.denied.access.passback.fingerprint"),
				2,
				BundleUtil.getString("ipass.log.details.touch.denied.access.passback.fingerprint"),
				"/images/access-denied.png",
				"/images/access-denied0.png",
				"/images/access-denied60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x72, new LogTypeProperties(
				BundleUtil.getString("ipass.log.granted.access"),
				BundleUtil.getString("ipass.log.touch.granted.access.exit.button"),
				1,
				BundleUtil.getString("ipass.log.details.touch.granted.access.exit.button"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				null,
				"/images/open-door-button.png"
				));
		_hashMap.put(0x73, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.touch.start.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.touch.start.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		_hashMap.put(0x74, new LogTypeProperties(
				BundleUtil.getString("ipass.log.configuration"),
				BundleUtil.getString("ipass.log.touch.end.configuration"),
				0,
				BundleUtil.getString("ipass.log.details.touch.end.configuration"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/settings-controller.png"
				));
		// 0x75 and 0x76 share the title key, int 5 and sirene images. They differ in their
		// description and details keys and in the log-type image, fingerprint versus password.
		_hashMap.put(0x75, new LogTypeProperties(
				BundleUtil.getString("ipass.log.panic.access"),
				BundleUtil.getString("ipass.log.touch.panic.access.fingerprint"),
				5,
				BundleUtil.getString("ipass.log.details.touch.panic.access.fingerprint"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				"/images/log-type-fingerprint.png",
				null
				));
		_hashMap.put(0x76, new LogTypeProperties(
				BundleUtil.getString("ipass.log.panic.access"),
				BundleUtil.getString("ipass.log.touch.panic.access.user.pass"),
				5,
				BundleUtil.getString("ipass.log.details.touch.panic.access.user.pass"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				"/images/log-type-password.png",
				null
				));
		_hashMap.put(0x77, new LogTypeProperties(
				BundleUtil.getString("ipass.log.break.port"),
				BundleUtil.getString("ipass.log.touch.break.port"),
				5,
				BundleUtil.getString("ipass.log.details.touch.break.port"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-port.png"
				));
		_hashMap.put(0x78, new LogTypeProperties(
				BundleUtil.getString("ipass.log.vandalism"),
				BundleUtil.getString("ipass.log.touch.vandalism"),
				5,
				BundleUtil.getString("ipass.log.details.touch.vandalism"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/break-controller.png"
				));
		_hashMap.put(0x79, new LogTypeProperties(
				BundleUtil.getString("ipass.log.open.port"),
				BundleUtil.getString("ipass.log.touch.open.door"),
				4,
				BundleUtil.getString("ipass.log.details.touch.open.door"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/open-door.png"
				));
		
		// This key is the one exposed as LOG_OPEN_DOOR_SW. It uses the granted-style int 1 and
		// authorized images, but it carries an event image in the ninth argument rather than a
		// log-type image.
		_hashMap.put(0x82, new LogTypeProperties(
				BundleUtil.getString("ipass.log.open.sw.port"),
				BundleUtil.getString("ipass.log.all.open.sw.port"),
				1,
				BundleUtil.getString("ipass.log.details.all.open.sw.port"),
				"/images/access-authorized.png",
				"/images/access-authorized0.png",
				"/images/access-authorized60x35.png",
				null,
				"/images/open-door-software.png"
				));
		// This passes 3 with the alert images, the same pairing used by the close-door entry at
		// 0x0f.
		_hashMap.put(0x90, new LogTypeProperties(
				BundleUtil.getString("ipass.log.restore.password"),
				BundleUtil.getString("ipass.log.all.restore.default.password"),
				3,
				BundleUtil.getString("ipass.log.details.all.restore.pass"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/password.png"
				));
		// Unlike the other entries, all three text keys here come from the
		// ipass.log.details.keyboard.blocked prefix. That includes the title and description,
		// which elsewhere use plain ipass.log.* keys.
		_hashMap.put(0x91, new LogTypeProperties(
				BundleUtil.getString("ipass.log.details.keyboard.blocked.title"),
				BundleUtil.getString("ipass.log.details.keyboard.blocked.description"),
				4,
				BundleUtil.getString("ipass.log.details.keyboard.blocked"),
				"/images/alert.png",
				"/images/alert0.png",
				"/images/alert60x35.png",
				null,
				"/images/controladora-bloqueada.png"
				));

		// 0x01F4 is 500 in decimal, the only key above 0xFF. The map takes any int, so lookups for
		// 500 work the same way as for single-byte codes.
		_hashMap.put(0x01F4, new LogTypeProperties(
				BundleUtil.getString("ipass.log.fail.communication"),
				BundleUtil.getString("ipass.log.all.fail.communication"),
				4,
				BundleUtil.getString("ipass.log.details.all.fail.communication"),
				"/images/sirene.png",
				"/images/sirene0.png",
				"/images/sirene60x35.png",
				null,
				"/images/fail-communication.png"
				));
	}

	/**
	 * Returns the record stored for the given code, or null when no entry exists. For example,
	 * 0x03 returns the granted remote-control record, while 0x36 returns null. The int argument is
	 * autoboxed to Integer, which matches the autoboxed keys used in put, so equal values find
	 * each other.
	 */
	public LogTypeProperties getLogTypeProperties(int id){
		// The constructor always assigns the map, but the field can be reassigned within the
		// package, so this guard turns a null map into a null result rather than a
		// NullPointerException.
		if (_hashMap != null){
			// HashMap.get returns null for an absent key. Because no entry stores a null value, a
			// null here always means the code is not in the table.
			return _hashMap.get(id);
		}

		// This is reached only when the field has been set to null after construction, and it
		// gives the same result as an unknown code.
		return null;
	}

}
