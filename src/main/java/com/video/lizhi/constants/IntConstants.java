/*
 * Holds a flat set of int constants with no methods or shared state. Each name is CODE_ followed
 * by the number it holds, so callers read IntConstants.CODE_x to compare against or pass on a
 * code. Every field is static final and set from a literal, so the Java compiler copies each value
 * into any class that reads it. A changed value therefore reaches callers only once they are
 * recompiled too. Three fields with the suffix _ALIAS repeat another field's value. No other two
 * fields share a value, since each other name spells out its own distinct number.
 */
package com.video.lizhi.constants;

/**
 * Nothing here needs an instance, and the class has only the implicit no-arg constructor. A name
 * states its value, so a changed value needs a matching rename, or every caller reading the name
 * is misled.
 */
public class IntConstants {
		public static final int CODE_20481 = 20481;
		public static final int CODE_20484 = 20484;
		public static final int CODE_20482 = 20482;
		public static final int CODE_20483 = 20483;
		/**
		 * Same value as CODE_20484, so an == test against either matches the same code. Both
		 * cannot be case labels in one switch, because Java rejects duplicate case constants.
		 */
		public static final int CODE_20484_ALIAS = 20484;
		public static final int CODE_20485 = 20485;
		public static final int CODE_20486 = 20486;
		/**
		 * Repeats the value of CODE_20485 two lines up. As with CODE_20484_ALIAS, the two are
		 * interchangeable in comparisons but can never sit together as labels in one switch.
		 */
		public static final int CODE_20485_ALIAS = 20485;
		public static final int CODE_20487 = 20487;
		public static final int CODE_20488 = 20488;
		public static final int CODE_20489 = 20489;
		public static final int CODE_20496 = 20496;
		public static final int CODE_36864 = 36864;
		public static final int CODE_36865 = 36865;
		public static final int CODE_36866 = 36866;
		public static final int CODE_36867 = 36867;
		public static final int CODE_36869 = 36869;
		/**
		 * Declared out of numeric order, between 36869 and 36870. Lookups by name are unaffected,
		 * but anyone scanning for a value by position should not assume the list is sorted.
		 */
		public static final int CODE_37017 = 37017;
		public static final int CODE_36870 = 36870;
		public static final int CODE_36873 = 36873;
		public static final int CODE_36882 = 36882;
		public static final int CODE_36883 = 36883;
		public static final int CODE_4097 = 4097;
		public static final int CODE_4098 = 4098;
		public static final int CODE_4099 = 4099;
		public static final int CODE_4101 = 4101;
		public static final int CODE_4102 = 4102;

		/**
		 * From here on the values jump between magnitudes, and blank lines are the only grouping.
		 * Nothing in the class ties a field to a group beyond where it is written.
		 */
		public static final int CODE_16386 = 16386;
		public static final int CODE_6240 = 6240;
		public static final int CODE_6256 = 6256;
		public static final int CODE_6257 = 6257;

	public static final int CODE_6153 = 6153;
	public static final int CODE_6229 = 6229;
	public static final int CODE_6230 = 6230;
	public static final int CODE_6231 = 6231;

	public static final int CODE_2374 = 2374;
	public static final int CODE_2375 = 2375;
	public static final int CODE_2377 = 2377;
	public static final int CODE_2384 = 2384;
	public static final int CODE_2385 = 2385;
	public static final int CODE_2386 = 2386;
	public static final int CODE_2387 = 2387;
	public static final int CODE_2388 = 2388;
	public static final int CODE_2389 = 2389;
	/**
	 * These seven-digit values still fit easily in a Java int, whose maximum is 2147483647, so no
	 * field here needs a long.
	 */
	public static final int CODE_9782548 = 9782548;
	public static final int CODE_9782550 = 9782550;
	public static final int CODE_2400 = 2400;
	public static final int CODE_2401 = 2401;
	public static final int CODE_2402 = 2402;
	/**
	 * CODE_2408 sits between CODE_2402 and CODE_2403, another place where declaration order and
	 * numeric order differ.
	 */
	public static final int CODE_2408 = 2408;
	public static final int CODE_2403 = 2403;
	public static final int CODE_2404 = 2404;
	public static final int CODE_2405 = 2405;
	public static final int CODE_2406 = 2406;
	public static final int CODE_2407 = 2407;
	public static final int CODE_615509 = 615509;
	public static final int CODE_615510 = 615510;




		public static final int CODE_21876 = 21876;
		public static final int CODE_2354 = 2354;
		public static final int CODE_2355 = 2355;
		public static final int CODE_2352 = 2352;
		public static final int CODE_2353 = 2353;




		public static final int CODE_615511 = 615511;
		public static final int CODE_615512 = 615512;
		public static final int CODE_6244 = 6244;
		public static final int CODE_615525 = 615525;
		public static final int CODE_615529 = 615529;


	public static final int CODE_2356 = 2356;
	public static final int CODE_2357 = 2357;
	public static final int CODE_2358 = 2358;
	public static final int CODE_2359 = 2359;
	public static final int CODE_2360 = 2360;
	public static final int CODE_2361 = 2361;
	public static final int CODE_2368 = 2368;
	public static final int CODE_2369 = 2369;
	public static final int CODE_2370 = 2370;
	public static final int CODE_2371 = 2371;
	public static final int CODE_2372 = 2372;

	public static final int CODE_615536 = 615536;
	public static final int CODE_615537 = 615537;
	public static final int CODE_615538 = 615538;
	public static final int CODE_615539 = 615539;
	public static final int CODE_615540 = 615540;
	public static final int CODE_615541 = 615541;
	public static final int CODE_615542 = 615542;
	public static final int CODE_6241 = 6241;
	public static final int CODE_6246 = 6246;
	public static final int CODE_6247 = 6247;
	public static final int CODE_6248 = 6248;
	public static final int CODE_6249 = 6249;
	/**
	 * Third alias, equal to CODE_6256 near the top. Code that maps values back to field names, for
	 * example by reflecting over these fields, finds two names for 6256, just as for 20484 and
	 * 20485.
	 */
	public static final int CODE_6256_ALIAS = 6256;
	public static final int CODE_6265 = 6265;
	public static final int CODE_100242 = 100242;
	public static final int CODE_1603447 = 1603447;
	public static final int CODE_1603720 = 1603720;


	public static final int CODE_4103 = 4103;
	public static final int CODE_4104 = 4104;
	public static final int CODE_4112 = 4112;
	public static final int CODE_4113 = 4113;
	public static final int CODE_4114 = 4114;
	public static final int CODE_4115 = 4115;
	public static final int CODE_12290 = 12290;
	public static final int CODE_12294 = 12294;
	public static final int CODE_12304 = 12304;
	public static final int CODE_12308 = 12308;
	public static final int CODE_12310 = 12310;



	public static final int CODE_12311 = 12311;
	public static final int CODE_12328 = 12328;
	public static final int CODE_12336 = 12336;
	public static final int CODE_12337 = 12337;
	public static final int CODE_12321 = 12321;
	public static final int CODE_12338 = 12338;
	public static final int CODE_12340 = 12340;
	public static final int CODE_6242 = 6242;
	public static final int CODE_6233 = 6233;
	public static final int CODE_16385 = 16385;

	public static final int CODE_4370 = 4370;
	/**
	 * CODE_6180 is placed among the 43xx values rather than beside CODE_6153 or CODE_6145. To
	 * check whether a code already exists, search by value rather than by position.
	 */
	public static final int CODE_6180 = 6180;
	public static final int CODE_4371 = 4371;
	public static final int CODE_4385 = 4385;
	public static final int CODE_4386 = 4386;
	public static final int CODE_4387 = 4387;
	public static final int CODE_6145 = 6145;
	public static final int CODE_6146 = 6146;
	public static final int CODE_21793 = 21793;
	public static final int CODE_21794 = 21794;

	public static final int CODE_20516 = 20516;
	public static final int CODE_20517 = 20517;
	public static final int CODE_20518 = 20518;
	public static final int CODE_20519 = 20519;
	public static final int CODE_328293 = 328293;
	public static final int CODE_328294 = 328294;
	public static final int CODE_10349 = 10349;
	public static final int CODE_10350 = 10350;
	public static final int CODE_10351 = 10351;
	public static final int CODE_21880 = 21880;


	public static final int CODE_36887 = 36887;
	public static final int CODE_36888 = 36888;
	public static final int CODE_36889 = 36889;
	public static final int CODE_36899 = 36899;
	public static final int CODE_32774 = 32774;
	public static final int CODE_32777 = 32777;
	/**
	 * Like many codes above 32767 earlier in the class, these do not fit in a short, and values
	 * above 65535 do not fit in a char either. Keep them in int fields and parameters.
	 */
	public static final int CODE_65537 = 65537;
	public static final int CODE_65539 = 65539;
	public static final int CODE_65540 = 65540;
	public static final int CODE_65543 = 65543;
	public static final int CODE_65553 = 65553;
	public static final int CODE_65554 = 65554;
	public static final int CODE_65555 = 65555;
	public static final int CODE_65556 = 65556;
	public static final int CODE_65558 = 65558;
	public static final int CODE_65559 = 65559;

	public static final int CODE_21795 = 21795;
	public static final int CODE_21796 = 21796;
	public static final int CODE_21797 = 21797;
	public static final int CODE_21798 = 21798;
	public static final int CODE_21799 = 21799;
	public static final int CODE_21800 = 21800;
	public static final int CODE_21801 = 21801;
	public static final int CODE_21808 = 21808;
	public static final int CODE_21760 = 21760;
	public static final int CODE_21761 = 21761;
	public static final int CODE_21762 = 21762;
	public static final int CODE_21763 = 21763;
	public static final int CODE_21764 = 21764;
	public static final int CODE_21765 = 21765;
	public static final int CODE_21766 = 21766;
	public static final int CODE_21767 = 21767;
	/**
	 * CODE_348262 breaks the run of 217xx values around it. Before adding a code, check the whole
	 * class for a field with the same value, or it becomes one more alias that compiles silently.
	 */
	public static final int CODE_348262 = 348262;
	public static final int CODE_67585 = 67585;
	public static final int CODE_67586 = 67586;
	public static final int CODE_67587 = 67587;
	public static final int CODE_21768 = 21768;
	public static final int CODE_21769 = 21769;
	public static final int CODE_21776 = 21776;
	public static final int CODE_21873 = 21873;
	public static final int CODE_21888 = 21888;
	public static final int CODE_21874 = 21874;
}
